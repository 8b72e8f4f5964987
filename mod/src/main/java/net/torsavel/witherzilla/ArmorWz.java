/*
 * Draws a glowing, scrolling aura over the model of the renderer it is built with, as a layer of
 * that renderer. Each call redraws the same model with additive blending, full brightness and a
 * texture whose coordinates slide with the entity's age, which makes the pattern drift. Around
 * that draw it changes lighting, blending, depth writes, culling, the lightmap and the texture
 * matrix, then sets them back. The texture matrix has to be reset and the matrix mode returned to
 * modelview, or everything drawn later would inherit the scroll.
 */
package net.torsavel.witherzilla;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.torsavel.witherzilla.entity.EntityWitherzilla;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class ArmorWz implements LayerRenderer<EntityWitherzilla.EntityCustom> {
	private final RenderLivingBase<?> renderer;

	public ArmorWz(RenderLivingBase<?> renderer) {
		this.renderer = renderer;
	}

	@Override
	public void func_177141_a(EntityWitherzilla.EntityCustom entity, float limbSwing, float limbSwingAmount,
			float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {

		// Age in ticks plus the fraction of the current tick, so the scroll moves smoothly between
		// ticks.
		float time = (entity.field_70173_aa + partialTicks);
		// U wraps every 100 ticks and V every 200; at time 250, U is 2.5 % 1 = 0.5 and V is 1.25 %
		// 1 = 0.25.
		float scrollU = (time * 0.01F) % 1.0F;
		float scrollV = (time * 0.005F) % 1.0F;

		GlStateManager.func_179094_E();

		// Lighting off, ONE/ONE additive blend so the aura only brightens, no depth writes so the
		// overlay does not hide itself, and no culling so back faces glow too.
		GlStateManager.func_179140_f();
		GlStateManager.func_179147_l();
		GlStateManager.func_187401_a(GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);
		GlStateManager.func_179132_a(false);
		GlStateManager.func_179129_p();

		// Lightmap coordinates 240, 240 make the aura full-bright whatever the light level around
		// it.
		OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);

		Minecraft.func_71410_x().func_110434_K()
				.func_110577_a(new ResourceLocation("witherzilla:textures/wither_aura.png"));

		// Only the texture matrix gets the offset; switching back to modelview is needed before
		// the model draws, so vertex positions are not shifted.
		GlStateManager.func_179128_n(GL11.GL_TEXTURE);
		GlStateManager.func_179096_D();
		GlStateManager.func_179109_b(scrollU, scrollV, 0.0F);
		GlStateManager.func_179128_n(GL11.GL_MODELVIEW);

		GlStateManager.func_179131_c(0.3F, 0.6F, 0.6F, 0.6F);
		// The model is drawn again with the same animation arguments, so the aura follows the pose
		// exactly.
		renderer.func_177087_b().func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch,
				scale);

		GlStateManager.func_179128_n(GL11.GL_TEXTURE);
		GlStateManager.func_179096_D();
		GlStateManager.func_179128_n(GL11.GL_MODELVIEW);

		// The entity's own lightmap coordinates are set back for what is drawn after the aura.
		int brightness = entity.func_70070_b();
		// The packed value holds one coordinate in the low 16 bits and the other in the high bits;
		// 15728880 splits into 240 and 240.
		OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, brightness % 65536, brightness / 65536);

		GlStateManager.func_179132_a(true);
		GlStateManager.func_179084_k();
		GlStateManager.func_179145_e();
		GlStateManager.func_179089_o();

		GlStateManager.func_179131_c(0.6F, 0.6F, 0.6F, 0.6F);

		GlStateManager.func_179121_F();
	}

	@Override
	public boolean func_177142_b() {
		return false;
	}
}
