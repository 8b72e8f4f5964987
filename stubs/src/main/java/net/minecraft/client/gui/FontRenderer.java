// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.gui;

/** Measures text at six pixels a character; it draws nothing. */
public class FontRenderer {
	public int field_78288_b = 9;

	public int func_78256_a(String text) { return text == null ? 0 : text.length() * 6; }
}
