/*
 * Draws a spinning burst of additive light cones around the current origin, then a small
 * glowstone-textured cube at its centre. RenderWz calls it after translating and scaling, so all
 * sizes here are in those scaled units. The number of rays is driven by wall-clock time held in a
 * static start time that every caller shares. It climbs from 0 to 40 over 20 seconds, holds for 80
 * seconds, then starts again. Because the ray directions come from a fixed seed, every frame shows
 * the same pattern, turned only by the clock-driven spin.
 */
package net.torsavel.witherzilla;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@ElementsWitherzillaMod.ModElement.Tag
public class Ray {

    private static final ResourceLocation GLOWSTONE_TEXTURE = new ResourceLocation("minecraft:textures/blocks/glowstone.png");
    public static final ResourceLocation END_PORTAL_TEXTURE = new ResourceLocation("textures/entity/end_portal.png");

    /**
     * -1 marks the cycle as not yet started; being static, one cycle is shared by every entity
     * drawn.
     */
    private static long dragonLightStartTime = -1;

    public static void Render(EntityLivingBase entity, float partialTicks) {
		Tessellator tessellator = Tessellator.func_178181_a();
		BufferBuilder buffer = tessellator.func_178180_c();
		// Standard item lighting is turned off here and turned back on at the end of the method.
		RenderHelper.func_74518_a();

		// One full turn every 27 seconds; at 13500 ms into the period the angle is 180 degrees.
		float spinSpeed = (System.currentTimeMillis() % 27000L) / 75.0F;
		// A fixed seed gives the same sequence of rotations, lengths and widths on every call.
		Random random = new Random(432L);

		GlStateManager.func_179094_E();
		GlStateManager.func_179114_b(spinSpeed, 0.0F, 8.0F, 0.0F);
		GlStateManager.func_179090_x();
		GlStateManager.func_179103_j(GL11.GL_SMOOTH);
		GlStateManager.func_179147_l();
		// SRC_ALPHA with ONE for the destination is an additive glow.
		GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
		GlStateManager.func_179118_c();
		GlStateManager.func_179089_o();
		GlStateManager.func_179132_a(false);

		final int MAX_RAYS = 40;
		final long RAMP_UP_DURATION_MS = 20000;
		final long HOLD_DURATION_MS = 80000;
		final long TOTAL_DURATION_MS = RAMP_UP_DURATION_MS + HOLD_DURATION_MS;

		if (dragonLightStartTime == -1) {
			dragonLightStartTime = System.currentTimeMillis();
		}
		long elapsed = System.currentTimeMillis() - dragonLightStartTime;
		// After 100 seconds the cycle restarts from zero rays.
		if (elapsed > TOTAL_DURATION_MS) {
			dragonLightStartTime = System.currentTimeMillis();
			elapsed = 0;
		}

		int raysToRender;
		if (elapsed <= RAMP_UP_DURATION_MS) {
			// For example, 5000 ms elapsed gives a progress of 0.25, so (int)(0.25 * 40) = 10
			// rays.
			float progress = (float) elapsed / (float) RAMP_UP_DURATION_MS;
			raysToRender = (int) (progress * MAX_RAYS);
		} else {
			raysToRender = MAX_RAYS;
		}

		for (int i = 0; i < raysToRender; i++) {
			// There is no push or pop per ray, so these rotations stack; each ray's direction
			// builds on all the rays before it.
			GlStateManager.func_179114_b(random.nextFloat() * 360.0F, 1.0F, 0.0F, 0.0F);
			GlStateManager.func_179114_b(random.nextFloat() * 360.0F, 0.0F, 1.0F, 0.0F);
			GlStateManager.func_179114_b(random.nextFloat() * 360.0F, 0.0F, 0.0F, 1.0F);
			// Length falls in 10..30 and width in 1..3.
			float length = random.nextFloat() * 20.0F + 10.0F;
			float width = random.nextFloat() * 2.0F + 1.0F;

			// A triangle fan: a bright centre with three tip vertices, the first
			// repeated to close the cone.
			buffer.func_181668_a(GL11.GL_TRIANGLE_FAN, DefaultVertexFormats.field_181706_f);

			buffer.func_181662_b(0.0D, 0.0D, 0.0D).func_181669_b(200, 240, 255, 200).func_181675_d();

			int r = 0, g = 191, b = 255;
			int a = 150;

			// The tips lie at 120-degree steps on a circle of radius width, since 0.866 and 0.5
			// are cos 30° and sin 30°.
			buffer.func_181662_b(-0.866D * width, length, -0.5F * width)
					.func_181669_b(r, g, b, a).func_181675_d();
			buffer.func_181662_b(0.866D * width, length, -0.5F * width)
					.func_181669_b(r, g, b, a).func_181675_d();
			buffer.func_181662_b(0.0D, length, 1.0F * width).func_181669_b(r, g, b, a).func_181675_d();
			buffer.func_181662_b(-0.866D * width, length, -0.5F * width)
					.func_181669_b(r, g, b, a).func_181675_d();

			tessellator.func_78381_a();
		}

		GlStateManager.func_179132_a(true);
		GlStateManager.func_179129_p();
		GlStateManager.func_179084_k();
		GlStateManager.func_179103_j(GL11.GL_FLAT);
		GlStateManager.func_179098_w();
		GlStateManager.func_179141_d();
		// This pop undoes the spin and all the stacked ray rotations before the cube is drawn.
		GlStateManager.func_179121_F();
		GlStateManager.func_179145_e();

		GlStateManager.func_179094_E();
		// The unit cube becomes 0.05 units across; under RenderWz's 70x scale that is 3.5 units.
		GlStateManager.func_179152_a(0.05F, 0.05F, 0.05F);

		Minecraft.func_71410_x().func_110434_K().func_110577_a(GLOWSTONE_TEXTURE);

		GlStateManager.func_179140_f();
		GlStateManager.func_179147_l();
		GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
		// White at full alpha, because this vertex format carries no per-vertex colour.
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

		// Quads: six faces of four vertices each, textured with glowstone.
		buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
		float s = 0.5F;

		// The faces run -z, +z, -x, +x, +y, -y, each with texture corners 0 to 1.
		buffer.func_181662_b(-s, -s, -s).func_187315_a(0.0D, 0.0D).func_181675_d();
		buffer.func_181662_b(-s, s, -s).func_187315_a(0.0D, 1.0D).func_181675_d();
		buffer.func_181662_b(s, s, -s).func_187315_a(1.0D, 1.0D).func_181675_d();
		buffer.func_181662_b(s, -s, -s).func_187315_a(1.0D, 0.0D).func_181675_d();

		buffer.func_181662_b(-s, -s, s).func_187315_a(0.0D, 0.0D).func_181675_d();
		buffer.func_181662_b(-s, s, s).func_187315_a(0.0D, 1.0D).func_181675_d();
		buffer.func_181662_b(s, s, s).func_187315_a(1.0D, 1.0D).func_181675_d();
		buffer.func_181662_b(s, -s, s).func_187315_a(1.0D, 0.0D).func_181675_d();

		buffer.func_181662_b(-s, -s, -s).func_187315_a(0.0D, 0.0D).func_181675_d();
		buffer.func_181662_b(-s, s, -s).func_187315_a(0.0D, 1.0D).func_181675_d();
		buffer.func_181662_b(-s, s, s).func_187315_a(1.0D, 1.0D).func_181675_d();
		buffer.func_181662_b(-s, -s, s).func_187315_a(1.0D, 0.0D).func_181675_d();

		buffer.func_181662_b(s, -s, -s).func_187315_a(0.0D, 0.0D).func_181675_d();
		buffer.func_181662_b(s, s, -s).func_187315_a(0.0D, 1.0D).func_181675_d();
		buffer.func_181662_b(s, s, s).func_187315_a(1.0D, 1.0D).func_181675_d();
		buffer.func_181662_b(s, -s, s).func_187315_a(1.0D, 0.0D).func_181675_d();

		buffer.func_181662_b(-s, s, -s).func_187315_a(0.0D, 0.0D).func_181675_d();
		buffer.func_181662_b(-s, s, s).func_187315_a(0.0D, 1.0D).func_181675_d();
		buffer.func_181662_b(s, s, s).func_187315_a(1.0D, 1.0D).func_181675_d();
		buffer.func_181662_b(s, s, -s).func_187315_a(1.0D, 0.0D).func_181675_d();

		buffer.func_181662_b(-s, -s, -s).func_187315_a(0.0D, 0.0D).func_181675_d();
		buffer.func_181662_b(-s, -s, s).func_187315_a(0.0D, 1.0D).func_181675_d();
		buffer.func_181662_b(s, -s, s).func_187315_a(1.0D, 1.0D).func_181675_d();
		buffer.func_181662_b(s, -s, -s).func_187315_a(1.0D, 0.0D).func_181675_d();

		tessellator.func_78381_a();

		GlStateManager.func_179084_k();
		GlStateManager.func_179145_e();
		GlStateManager.func_179121_F();
		RenderHelper.func_74519_b();
	}
}
