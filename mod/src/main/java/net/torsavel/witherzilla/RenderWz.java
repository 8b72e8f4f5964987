/*
 * Renders EntityWitherzilla.EntityCustom with a fixed texture at a size taken from
 * ModConfig.witherzillaSize, first drawing Ray in its own transform above the entity, then the
 * model through the base RenderLiving path. The culling check depends only on the entity's
 * func_70089_S result, not on the camera.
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
	private final ModelBase modelNormal = new ModelWitherzilla();

	public RenderWz(RenderManager renderManager) {
		super(renderManager, new ModelWitherzilla(), 1.0F);
		func_177094_a(new ArmorWz(this));
	}

	@Override
	protected void func_77041_b(EntityWitherzilla.EntityCustom entity, float partialTickTime) {
		GlStateManager.func_179091_B();
		float scale = ModConfig.witherzillaSize;
		// Uniform scaling by the configured size, so a size of 2 doubles the model on every axis.
		GlStateManager.func_179152_a(scale, scale, scale);
	}

	@Override
	protected ResourceLocation func_110775_a(EntityWitherzilla.EntityCustom entity) { return TEXTURE; }

	@Override
	public void func_76986_a(EntityWitherzilla.EntityCustom entity, double x, double y, double z, float yaw, float partialTicks) {
		this.field_77045_g = this.modelNormal;
		GlStateManager.func_179094_E();
		// Offset and ray scale both grow linearly with the size: at 2.0 the ray sits about 5.88
		// units up and is scaled by about 1.65.
		float dynamicYOffset = ModConfig.witherzillaSize * 2.9411764f;
		GlStateManager.func_179109_b((float) x, (float) y + dynamicYOffset, (float) z);
		float rayScale = ModConfig.witherzillaSize * 0.8235294f;
		GlStateManager.func_179152_a(rayScale, rayScale, rayScale);
		Ray.Render(entity, partialTicks);
		// Popping before super keeps the ray's translate and scale out of the model's own
		// transform.
		GlStateManager.func_179121_F();
		super.func_76986_a(entity, x, y, z, yaw, partialTicks);
	}

	@Override
	public boolean func_177071_a(EntityWitherzilla.EntityCustom entity, ICamera cam, double camX, double camY, double camZ) {
		return entity.func_70089_S();
	}
}
