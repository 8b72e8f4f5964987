/*
 * Registers a brief lightning-like weather entity and the client renderer that draws it. The
 * entity picks a random seed when it is built, plays a sound on its first update and removes
 * itself on its fourth. Each frame the renderer rebuilds a jagged bolt from that seed, so the
 * shape holds still while the colour cycles through hues with world time via hsvToRgb. The bolt is
 * a main path from height 128 down to the entity plus two short side branches, drawn as stacked
 * square tubes in four widths, each as a bright core and a faint halo.
 */
package net.torsavel.witherzilla;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.effect.EntityWeatherEffect;
import net.minecraft.init.SoundEvents;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;
import net.minecraftforge.fml.client.registry.IRenderFactory;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@ElementsWitherzillaMod.ModElement.Tag
public class EntityGammaLightning extends ElementsWitherzillaMod.ModElement {
	public static final int ENTITYID = 12;
	public static final int ENTITYID_RANGED = 13;

	public EntityGammaLightning(ElementsWitherzillaMod instance) {
		super(instance, 426);
	}

	@Override
	public void initElements() {
		// Tracker arguments are range 10240000, updates every tick, and velocity updates sent.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("witherzilla", "gamma_lightning"), ENTITYID).name("gamma_lightning")
				.tracker(10240000, 1, true).build());
	}

	@Override
	public void preInit(FMLPreInitializationEvent event) {
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, new IRenderFactory<EntityCustom>() {
			@Override
			public Render<? super EntityCustom> createRenderFor(RenderManager manager) {
				return new RenderGammaLightning(manager);
			}
		});
	}

	@SideOnly(Side.CLIENT)
	public static class RenderFactory implements IRenderFactory<EntityCustom> {
		@Override
		public Render<EntityCustom> createRenderFor(RenderManager manager) {
			return new RenderGammaLightning(manager);
		}
	}

	@SideOnly(Side.CLIENT)
	public static class RenderGammaLightning extends Render<EntityCustom> {
		public RenderGammaLightning(RenderManager mgr) {
			super(mgr);
		}

		@Override
		public void func_76986_a(EntityCustom e, double x, double y, double z, float yaw, float partialTicks) {
			Tessellator tess = Tessellator.func_178181_a();
			BufferBuilder buf = tess.func_178180_c();

			GlStateManager.func_179090_x();
			GlStateManager.func_179140_f();
			GlStateManager.func_179119_h();
			GlStateManager.func_179117_G();
			GlStateManager.func_179103_j(GL11.GL_SMOOTH);
			GlStateManager.func_179147_l();
			// Colour is added onto the scene scaled by source alpha, so overlapping tubes brighten
			// rather than cover each other.
			GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE,
					GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
			// Depth writes are off so the four nested layers and halos do not hide each other.
			GlStateManager.func_179132_a(false);

			// The hue wraps every 1 / 0.03 ≈ 33.3 ticks; at a scaled time of 10.3 the hue is 0.3.
			float time = (Minecraft.func_71410_x().field_71441_e.func_82737_E() + partialTicks) * 0.03f;
			float hue = time % 1.0f;
			float[] rgb = hsvToRgb(hue, 1f, 1f);
			// The 1.4 boost, clamped at 1, saturates the mid channels: 0.8 becomes 1.12, then 1.0.
			float r = Math.min(rgb[0] * 1.4f, 1f);
			float g = Math.min(rgb[1] * 1.4f, 1f);
			float b = Math.min(rgb[2] * 1.4f, 1f);

			// Seeding from the entity's stored value repeats the same offsets every frame, which
			// keeps the shape stable.
			Random rand = new Random(e.boltVertex);
			double[] xs = new double[8], zs = new double[8];

			double dx = 0, dz = 0;
			// Walks from the top segment down; xs[i] holds the sum of steps taken before segment
			// i, each step in -5..5, and dx ends as the total drift.
			for (int i = 7; i >= 0; i--) {
				xs[i] = dx;
				zs[i] = dz;
				dx += rand.nextInt(11) - 5;
				dz += rand.nextInt(11) - 5;
			}

			for (int layer = 0; layer < 4; layer++) {
				// Reseeding for each layer gives all four widths identical offsets, so the layers
				// stack on one path.
				Random r2 = new Random(e.boltVertex);
				for (int branch = 0; branch < 3; branch++) {
					// Branch 0 covers segments 7 to 0, branch 1 covers 6 to 4, and branch 2 covers
					// 5 to 3.
					int start = 7 - branch;
					int end = branch == 0 ? 0 : start - 2;
					double ox = xs[start] - dx, oz = zs[start] - dz;
					for (int i = start; i >= end; i--) {
						double px = ox, pz = oz;
						// Main path steps lie in -5..5 and side branches in -15..15, so the
						// branches splay wider.
						ox += (branch == 0 ? r2.nextInt(11) : r2.nextInt(31)) - (branch == 0 ? 5 : 15);
						oz += (branch == 0 ? r2.nextInt(11) : r2.nextInt(31)) - (branch == 0 ? 5 : 15);
						// Each segment is drawn twice: a core at alpha 0.85 and width factor 1.0,
						// and a halo at alpha 0.25 and width factor 1.7.
						drawBolt(buf, tess, x, y, z, ox, oz, px, pz, i, layer, r, g, b, 0.85f, 1.0);
						drawBolt(buf, tess, x, y, z, ox, oz, px, pz, i, layer, r, g, b, 0.25f, 1.7);
					}
				}
			}

			GlStateManager.func_179132_a(true);
			GlStateManager.func_179103_j(GL11.GL_FLAT);
			GlStateManager.func_179142_g();
			GlStateManager.func_179084_k();
			GlStateManager.func_179145_e();
			GlStateManager.func_179098_w();
		}

		private void drawBolt(BufferBuilder buf, Tessellator tess, double x, double y, double z, double dx, double dz,
				double px, double pz, int i, int layer, float r, float g, float b, float alpha, double scale) {
			// A triangle strip; 5 corner pairs close a square tube segment 16 blocks
			// high.
			buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
			// Half-width grows by 0.2 per layer; layer 3's halo is (0.12 + 0.6) * 1.7 = 1.224.
			double w = (0.12 + layer * 0.2) * scale;
			for (int k = 0; k < 5; k++) {
				// For k = 0..4 the corners run (-w,-w), (w,-w), (w,w), (-w,w), (-w,-w); the last
				// repeats the first to close the tube, and 0.5 centres it in the block.
				double x1 = x + 0.5 + (k == 1 || k == 2 ? w : -w);
				double z1 = z + 0.5 + (k == 2 || k == 3 ? w : -w);
				buf.func_181662_b(x1 + dx, y + i * 16, z1 + dz).func_181666_a(r, g, b, alpha).func_181675_d();
				buf.func_181662_b(x1 + px, y + (i + 1) * 16, z1 + pz).func_181666_a(r, g, b, alpha).func_181675_d();
			}
			// Each segment is flushed on its own, since every call starts a new strip.
			tess.func_78381_a();
		}

		@Override
		protected ResourceLocation func_110775_a(EntityCustom entity) {
			// No texture is bound for this renderer; texturing is disabled for the whole draw.
			return null;
		}
	}

	public static class EntityCustom extends EntityWeatherEffect {
		/**
		 * Seed for the bolt shape, read directly by the renderer; the NBT hooks below are empty,
		 * so it is never saved.
		 */
		public long boltVertex;
		private int life = 3;

		public EntityCustom(World world) {
			super(world);
			boltVertex = field_70146_Z.nextLong();
		}

		@Override
		public void func_70071_h_() {
			super.func_70071_h_();
			// The check runs before the decrement, so 3, 2 and 1 pass and the entity is removed on
			// its fourth update, when life is 0.
			if (life-- <= 0)
				this.func_70106_y();

			// The super call increments the age first, so this runs on the first update; the
			// volume is 10000 and the pitch is in 0.8..1.0.
			if (field_70173_aa == 1) {
				field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v,
						SoundEvents.field_187754_de, SoundCategory.WEATHER, 10000f, 0.8f + field_70146_Z.nextFloat() * 0.2f);
			}
		}

		@Override
		protected void func_70088_a() {
		}

		@Override
		protected void func_70037_a(NBTTagCompound nbt) {
		}

		@Override
		protected void func_70014_b(NBTTagCompound nbt) {
		}
	}

	@SideOnly(Side.CLIENT)
	private static float[] hsvToRgb(float h, float s, float v) {
		// i is the sixth of the hue circle and f the position inside it; for h = 0.3, i = 1 and f
		// = 0.8, which gives r = 0.2, g = 1, b = 0. At h = 1, i is 6 and i % 6 wraps it to red.
		int i = (int) (h * 6);
		float f = h * 6 - i;
		float p = v * (1 - s), q = v * (1 - f * s), t = v * (1 - (1 - f) * s);
		float r = 0, g = 0, b = 0;
		switch (i % 6) {
		case 0:
			r = v;
			g = t;
			b = p;
			break;
		case 1:
			r = q;
			g = v;
			b = p;
			break;
		case 2:
			r = p;
			g = v;
			b = t;
			break;
		case 3:
			r = p;
			g = q;
			b = v;
			break;
		case 4:
			r = t;
			g = p;
			b = v;
			break;
		case 5:
			r = v;
			g = p;
			b = q;
			break;
		}
		return new float[] { r, g, b };
	}
}
