package net.torsavel.witherzilla;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The font of the god blade's texts: the client's own font renderer.
 */
@SideOnly(Side.CLIENT)
public class GoodFont {
	/**
	 * Returns the client's shared renderer, so changes to its state affect all other text drawing.
	 */
	public static FontRenderer getFont() {
		return Minecraft.func_71410_x().field_71466_p;
	}
}
