/*
 * Draws the Witherzilla entity at 75 times normal size with an aura layer on top, and before that
 * a burst of light rays placed 250 units above it. Each frame, doRender first draws the rays
 * through Ray.Render inside its own pushed matrix, then hands off to the living renderer. The
 * living renderer applies the 75x scale callback, draws the model and then its layers, ArmorWz
 * among them. Frustum culling is switched off so the entity is always submitted for drawing.
 */
package net.torsavel.witherzilla;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.torsavel.witherzilla.entity.EntityWitherzilla;

@SideOnly(Side.CLIENT)
public class RenderWz extends RenderLiving<EntityWitherzilla.EntityCustom> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("witherzilla:textures/witherzillavoid.png");
	/**
	 * A second model instance, separate from the one given to super; doRender installs it as the
	 * main model on every call, so the super draw and the ArmorWz layer both use it.
	 */
	private final ModelBase modelNormal = new ModelWitherzilla();

	public RenderWz(RenderManager renderManager) {
		super(renderManager, new ModelWitherzilla(), 1.0F);
		// The aura layer runs after the base model in the same pass, reusing this renderer's main
		// model.
		func_177094_a(new ArmorWz(this));
	}

	@Override
	protected void func_77041_b(EntityWitherzilla.EntityCustom entity, float partialTickTime) {
		float scale = 75.0F;
		GlStateManager.func_179152_a(scale, scale, scale);
	}

	@Override
	protected ResourceLocation func_110775_a(EntityWitherzilla.EntityCustom entity) {
		return TEXTURE;
	}

	@Override
	public void func_76986_a(EntityWitherzilla.EntityCustom entity, double x, double y, double z, float yaw,
			float partialTicks) {
		// The model must be installed before super runs, since the superclass reads this field
		// when drawing.
		this.field_77045_g = modelNormal;

		// The push and pop keep the ray translate and scale out of the super call; without them
		// the model would be drawn 250 units up and scaled 70 times before its own 75x scale,
		// giving 5250x.
		GlStateManager.func_179094_E();
		GlStateManager.func_179109_b((float) x, (float) y + 250, (float) z);
		GlStateManager.func_179152_a(70F, 70F, 70F);
		Ray.Render(entity, partialTicks);
		GlStateManager.func_179121_F();

		super.func_76986_a(entity, x, y, z, yaw, partialTicks);
	}

	@Override
	public boolean func_177071_a(EntityWitherzilla.EntityCustom entity, ICamera cam, double camX, double camY,
			double camZ) {
		// Returning true for any camera keeps the entity drawn even when its bounding box lies
		// outside the view.
		return true;
	}
}
