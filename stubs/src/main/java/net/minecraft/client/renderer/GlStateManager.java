// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * No GL: state calls do nothing. The depth of the matrix stack is kept, and so are the scale,
 * translate, rotate and colour calls, in order, as text ("scale 2.0 2.0 2.0").
 */
public class GlStateManager {
	public enum SourceFactor { CONSTANT_ALPHA, CONSTANT_COLOR, DST_ALPHA, DST_COLOR, ONE, ONE_MINUS_DST_ALPHA, ONE_MINUS_SRC_ALPHA, SRC_ALPHA, SRC_COLOR, ZERO }

	public enum DestFactor { CONSTANT_ALPHA, CONSTANT_COLOR, DST_ALPHA, DST_COLOR, ONE, ONE_MINUS_DST_ALPHA, ONE_MINUS_SRC_ALPHA, SRC_ALPHA, SRC_COLOR, ZERO }

	private static int matrixDepth;
	public static final List<String> calls = new ArrayList<>();

	public static int matrixDepth() { return matrixDepth; }

	public static void func_179094_E() { matrixDepth++; }

	public static void func_179121_F() {
		// Popping an empty stack throws in this stub; in the game GL only records a
		// stack-underflow error and no exception is raised.
		if (matrixDepth == 0) throw new IllegalStateException("Stack underflow");
		matrixDepth--;
	}

	public static void func_179152_a(float x, float y, float z) { calls.add("scale " + x + " " + y + " " + z); }

	public static void func_179109_b(float x, float y, float z) { calls.add("translate " + x + " " + y + " " + z); }

	public static void func_179114_b(float angle, float x, float y, float z) { calls.add("rotate " + angle + " " + x + " " + y + " " + z); }

	public static void func_179131_c(float r, float g, float b, float a) { calls.add("color " + r + " " + g + " " + b + " " + a); }

	/**
	 * Logged as white in this stub; the game's call sets no colour and only forgets the cached
	 * one.
	 */
	public static void func_179117_G() { calls.add("color 1.0 1.0 1.0 1.0"); }

	public static void func_179128_n(int mode) {
	}

	public static void func_179096_D() {
	}

	public static void func_179084_k() {
	}

	public static void func_179147_l() {
	}

	public static void func_179089_o() {
	}

	public static void func_179129_p() {
	}

	public static void func_179090_x() {
	}

	public static void func_179098_w() {
	}

	public static void func_179091_B() {
	}

	public static void func_179103_j(int mode) {
	}

	public static void func_179112_b(int src, int dst) {
	}

	public static void func_187401_a(SourceFactor src, DestFactor dst) {
	}

	public static void func_187428_a(SourceFactor src, DestFactor dst, SourceFactor srcAlpha, DestFactor dstAlpha) {
	}

	public static void func_179118_c() {
	}

	public static void func_179141_d() {
	}

	public static void func_179119_h() {
	}

	public static void func_179142_g() {
	}

	public static void func_179132_a(boolean flag) {
	}

	public static void func_179140_f() {
	}

	public static void func_179145_e() {
	}
}
