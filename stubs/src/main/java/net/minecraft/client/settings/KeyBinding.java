// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.settings;

public class KeyBinding {
	private static int pressed;

	public static void func_74510_a(int keyCode, boolean pressed) { KeyBinding.pressed += pressed ? 1 : 0; }

	public static void func_74506_a() { pressed = 0; }

	public static int pressedKeys() { return pressed; }
}
