package net.torsavel.witherzilla;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The giant skull's small ray burst; Ray draws it, and its entity is not used there.
 */
@SideOnly(Side.CLIENT)
public class MiniRay {
	/**
	 * Passes null for the entity, which Ray.Render never reads.
	 */
	public static void Render(float partialTicks) {
		Ray.Render(null, partialTicks);
	}
}
