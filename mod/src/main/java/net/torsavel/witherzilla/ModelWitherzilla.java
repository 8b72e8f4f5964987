package net.torsavel.witherzilla;

import net.minecraft.client.model.ModelBase;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The boss's model. Its art is missing: a blank placeholder with no boxes.
 */
@SideOnly(Side.CLIENT)
public class ModelWitherzilla extends ModelBase {
}
