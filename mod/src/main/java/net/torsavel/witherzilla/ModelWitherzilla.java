package net.torsavel.witherzilla;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The boss's model. Its art is missing: a placeholder body of one 16-unit box, standing on the
 * model's ground (y 24).
 */
@SideOnly(Side.CLIENT)
public class ModelWitherzilla extends ModelBase {
	private final ModelRenderer body;

	public ModelWitherzilla() {
		body = new ModelRenderer(this);
		body.field_78804_l.add(new ModelBox(body, 0, 0, -8.0F, 8.0F, -8.0F, 16, 16, 16, 0.0F, false));
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scale) {
		body.func_78785_a(scale);
	}
}
