// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.util.text;

/**
 * Its unformatted text keeps the style's codes; the game's leaves them out.
 */
public class TextComponentString implements ITextComponent {
	private final String text;
	private final Style style = new Style();

	public TextComponentString(String text) { this.text = text; }

	@Override
	public Style func_150256_b() { return style; }

	/** The text with its style's formatting codes in front. */
	@Override
	public String func_150260_c() { return style.codes() + text; }

	@Override
	public String toString() { return func_150260_c(); }
}
