// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.Tessellator;

public class ModelRenderer {
	public final List<ModelBox> field_78804_l = new ArrayList<>();
	public float field_78800_c, field_78797_d, field_78798_e;
	public float field_78795_f, field_78796_g, field_78808_h;
	public boolean field_78806_j = true;

	public ModelRenderer(ModelBase model) {
	}

	public void func_78793_a(float x, float y, float z) {
		field_78800_c = x;
		field_78797_d = y;
		field_78798_e = z;
	}

	/** Hands each box's faces to the buffer. */
	public void func_78785_a(float scale) {
		if (!field_78806_j) return;
		// Rotation point and angles are ignored here; the game applies them.
		for (ModelBox box : field_78804_l) box.func_178780_a(Tessellator.func_178181_a().func_178180_c(), scale);
	}
}
