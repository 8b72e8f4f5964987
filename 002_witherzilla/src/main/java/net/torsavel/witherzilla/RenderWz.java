/*
 * Draws the Witherzilla entity at the configured size with an extra ArmorWz layer, after first
 * drawing a separate Ray effect under its own transform. ModConfig.witherzillaSize drives the body
 * scale, the ray's height offset and the ray scale, so all three stay in proportion when the
 * setting changes.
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
    private final ModelBase modelNormal;

    public RenderWz(RenderManager renderManager) {
        super(renderManager, new ModelWitherzilla(), 1f);
        this.modelNormal = new ModelWitherzilla();
        this.func_177094_a(new ArmorWz(this));
    }

    @Override
    protected void func_77041_b(EntityWitherzilla.EntityCustom entity, float partialTickTime) {
        GlStateManager.func_179091_B();

        float scale = ModConfig.witherzillaSize;
        GlStateManager.func_179152_a(scale, scale, scale);
    }
    @Override
    protected ResourceLocation func_110775_a(EntityWitherzilla.EntityCustom entity) {
        return TEXTURE;
    }
    @Override
    public void func_76986_a(EntityWitherzilla.EntityCustom entity, double x, double y, double z, float yaw, float partialTicks) {
        // The model built in the constructor is set as the main model before each draw.
        this.field_77045_g = this.modelNormal;



        GlStateManager.func_179094_E();



        // Offset and ray scale grow linearly with the size: at the default 85 the ray sits 250
        // units above the entity position and is scaled by 70.
        float dynamicYOffset = ModConfig.witherzillaSize * 2.9411764F;

        GlStateManager.func_179109_b((float) x, (float) y + dynamicYOffset, (float) z);

        float rayScale = ModConfig.witherzillaSize * (70f / 85f);
        GlStateManager.func_179152_a(rayScale, rayScale, rayScale);

        // Drawn between push and pop, so its translation and scale do not affect the body drawn
        // next.
        Ray.Render(entity, partialTicks);
        GlStateManager.func_179121_F();

        super.func_76986_a(entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public boolean func_177071_a(EntityWitherzilla.EntityCustom livingEntity, ICamera camera, double camX, double camY, double camZ) {
        return true;
    }
}
