// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.renderer;

public class RenderHelper {
	public static void func_74518_a() {
	}

	public static void func_74519_b() {
	}
}
