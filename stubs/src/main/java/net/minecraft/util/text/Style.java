// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.util.text;

public class Style {
	private TextFormatting color;
	private boolean bold;

	public Style func_150238_a(TextFormatting color) {
		this.color = color;
		return this;
	}

	public Style func_150227_a(boolean bold) {
		this.bold = bold;
		return this;
	}

	/** The formatting codes this style puts before its text. */
	public String codes() { return (color == null ? "" : color.toString()) + (bold ? TextFormatting.BOLD : ""); }
}
