// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.settings;

public class KeyBinding {
	/** No key is held in the stand-in. */
	public static void func_74506_a() {
	}
}
