// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.renderer;

public class OpenGlHelper {
	public static int field_77476_b = 33985;

	public static void func_77475_a(int target, float x, float y) {
	}
}
