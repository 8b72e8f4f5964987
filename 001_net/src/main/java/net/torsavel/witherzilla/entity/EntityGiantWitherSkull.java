/*
 * Registers and draws a huge projectile that tears through terrain and anything alive near its
 * path. The element adds an entity entry with id 9. On the client it also sets up a renderer that
 * draws ModelGiantWitherSkull. EntityCustom does its gameplay work only on the server: each tick
 * it speeds up to a cap, pulls and damages living things nearby, and removes itself after 600
 * ticks. On impact it carves a sphere of blocks and pushes entities away. shouldSkipTarget is the
 * common filter for every damage and push loop.
 */
package net.torsavel.witherzilla.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.opengl.GL11;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.Blocks;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.torsavel.witherzilla.ElementsWitherzillaMod;
import net.torsavel.witherzilla.MiniRay;

@ElementsWitherzillaMod.ModElement.Tag
public class EntityGiantWitherSkull extends ElementsWitherzillaMod.ModElement {
	public static final int ENTITYID = 9;
	public static final int ENTITYID_RANGED = 10;

	public EntityGiantWitherSkull(ElementsWitherzillaMod instance) {
		super(instance, 12);
	}

	@Override
	public void initElements() {
		// The tracker arguments are the tracking range (250000), the update interval (every 3
		// ticks) and the flag for sending velocity updates, so clients see the fast skull from far
		// away.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("witherzilla", "giant_wither_skull"), ENTITYID).name("giant_wither_skull")
				.tracker(250000, 3, true).egg(-1, -1).build());
	}

	/**
	 * Copies the registry's biomes into an array in iteration order; an empty registry gives an
	 * empty array.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> registry) {
		Iterator<Biome> iterator = registry.iterator();
		ArrayList<Biome> biomes = new ArrayList<>();
		while (iterator.hasNext())
			biomes.add(iterator.next());
		return biomes.toArray(new Biome[biomes.size()]);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void preInit(FMLPreInitializationEvent event) {
		// Entity Render
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,
				renderManager -> new Render<EntityCustom>(renderManager) {
					private final ModelGiantWitherSkull model = new ModelGiantWitherSkull();
					private final ResourceLocation texture = new ResourceLocation(
							"witherzilla:textures/witherzillavoid.png");

					@Override
					public void func_76986_a(EntityCustom entity, double x, double y, double z, float entityYaw,
											 float partialTicks) {
						GlStateManager.func_179094_E();
						GlStateManager.func_179109_b((float) x, (float) y, (float) z);
						// Yaw is interpolated between the previous and current tick. For example,
						// 10 and 30 at partialTicks 0.5 give 20, then 90 is subtracted before
						// rotating about Y.
						GlStateManager.func_179114_b(
								entity.field_70126_B + (entity.field_70177_z - entity.field_70126_B) * partialTicks
										- 90,
								0, 1, 0);
						GlStateManager.func_179114_b(
								entity.field_70127_C + (entity.field_70125_A - entity.field_70127_C) * partialTicks,
								0, 0, 1);
						// Binds the texture returned by func_110775_a before the model is drawn.
						func_180548_c(entity);

						// A scale of 0.0625 turns model pixels into blocks, so the 128-pixel cube
						// is 8 blocks wide, matching the 8x8 hitbox.
						model.func_78088_a(entity, 0, 0, 0, 0, 0, 0.0625f);
						// The matrix is popped before the super call, so the base renderer does
						// not inherit the rotation.
						GlStateManager.func_179121_F();
						super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
					}

					@Override
					protected ResourceLocation func_110775_a(EntityCustom entity) {
						return this.texture;
					}
				});
	}

	public static class EntityCustom extends EntityThrowable {

		/**
		 * Incremented on both sides, but only the server reads it, for the swirl phase and the
		 * lifetime limit.
		 */
		private int ticksAlive = 0;

		public EntityCustom(World world) {
			super(world);
			this.func_70105_a(8.0F, 8.0F);
		}

		public EntityCustom(World world, EntityLivingBase thrower) {
			super(world, thrower);
			this.func_70105_a(8.0F, 8.0F);
		}

		@Override
		protected void func_70184_a(RayTraceResult result) {

			// Only the server explodes and removes the entity; the client copy goes away when the
			// server removes it.
			if (!this.field_70170_p.field_72995_K) {
				this.explode();
				this.func_70106_y();
			}
		}

		@Override
		public void func_70071_h_() {
			super.func_70071_h_();
			ticksAlive++;

			if (!this.field_70170_p.field_72995_K) {
				// Touching the ground or colliding in any way counts as an impact, and return
				// skips the pull and damage for this tick.
				if (this.field_70122_E || this.field_70124_G || this.field_70123_F) {
					explode();
					this.func_70106_y();
					return;
				}

				// Each tick multiplies speed by 1.05. From 1.0 it passes the 4.5 cap after about
				// 31 ticks, because 1.05^31 is about 4.54.
				double speedBoost = 1.05;
				this.field_70159_w *= speedBoost;
				this.field_70181_x *= speedBoost;
				this.field_70179_y *= speedBoost;

				double maxSpeed = 4.5;
				double currentSpeed = Math
						.sqrt(this.field_70159_w * this.field_70159_w + this.field_70181_x * this.field_70181_x
								+ this.field_70179_y * this.field_70179_y);
				if (currentSpeed > maxSpeed) {
					// The vector is rescaled to length 4.5 and keeps its direction; (6,0,8) at
					// speed 10 becomes (2.7,0,3.6).
					this.field_70159_w = (this.field_70159_w / currentSpeed) * maxSpeed;
					this.field_70181_x = (this.field_70181_x / currentSpeed) * maxSpeed;
					this.field_70179_y = (this.field_70179_y / currentSpeed) * maxSpeed;
				}

				// The 8-block box grows by 40 on each side. dx points from the victim to the
				// skull, so the 0.15 term pulls victims inward, while the cos/sin term adds a
				// sideways swirl that repeats about every 12.6 ticks.
				List<EntityLivingBase> targets = this.field_70170_p.func_72872_a(
						EntityLivingBase.class, this.func_174813_aQ().func_186662_g(40.0D));
				for (EntityLivingBase victim : targets) {
					if (shouldSkipTarget(this, victim))
						continue;

					double dx = this.field_70165_t - victim.field_70165_t;
					double dy = this.field_70163_u - victim.field_70163_u;
					double dz = this.field_70161_v - victim.field_70161_v;

					double dist = MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);
					// Skipping victims within 1 block avoids dividing by a near-zero distance.
					if (dist > 1.0) {
						victim.field_70159_w += (dx / dist) * 0.15 + Math.cos(ticksAlive * 0.5) * 0.2;
						victim.field_70181_x += (dy / dist) * 0.15;
						victim.field_70179_y += (dz / dist) * 0.15 + Math.sin(ticksAlive * 0.5) * 0.2;
						// Marks the motion as changed so it is sent to clients.
						victim.field_70133_I = true;
					}

					// Every victim in range takes 4 damage each tick, whether or not it was
					// pulled.
					victim.func_70097_a(DamageSource.field_76380_i.func_76348_h().func_151518_m(),
							4.0f);
				}

				// Victims within 3 blocks of the box take 10000 damage, on top of the 4 from the
				// wider pass.
				List<EntityLivingBase> nearVictims = this.field_70170_p.func_72872_a(
						EntityLivingBase.class, this.func_174813_aQ().func_186662_g(3.0D));
				for (EntityLivingBase near : nearVictims) {
					if (shouldSkipTarget(this, near))
						continue;

					near.func_70097_a(DamageSource.field_76380_i.func_76348_h().func_151518_m(),
							10000f);
				}

				// 600 ticks is 30 seconds at 20 ticks per second. The entity is removed without
				// exploding.
				if (ticksAlive > 600) {
					this.func_70106_y();
				}
			}
		}

		/**
		 * Returns true for null, the skull itself, other skulls, dead entities, creative players,
		 * Witherzilla, and the thrower. It also returns true for everything when the skull is
		 * riding Witherzilla.
		 */
		private boolean shouldSkipTarget(Entity attacker, Entity victim) {
			if (victim == null || victim == attacker)
				return true;
			if (victim instanceof EntityCustom)
				return true;

			if (victim instanceof EntityLivingBase) {
				EntityLivingBase livingVictim = (EntityLivingBase) victim;

				if (!livingVictim.func_70089_S())
					return true;

				if (livingVictim instanceof EntityPlayer) {
					EntityPlayer player = (EntityPlayer) livingVictim;
					if (player.func_184812_l_())
						return true;
				}

				if (livingVictim instanceof EntityWitherzilla.EntityCustom)
					return true;
			}

			if (attacker instanceof EntityThrowable) {
				// The owner is null for skulls built with the world-only constructor, so the
				// thrower check is skipped then.
				EntityLivingBase owner = ((EntityThrowable) attacker).func_85052_h();
				if (owner != null && victim.equals(owner))
					return true;
			}

			if (attacker.func_184187_bx() instanceof EntityWitherzilla.EntityCustom)
				return true;

			return false;
		}

		private void explode() {
			// Blocks are removed before the push, so entities standing on the carved blocks are
			// not held in place by them.
			destroyBlocksInArea(16);

			AxisAlignedBB pushBounds = this.func_174813_aQ().func_186662_g(20.0D);
			List<EntityLivingBase> list = this.field_70170_p
					.func_72872_a(EntityLivingBase.class, pushBounds);

			for (EntityLivingBase entity : list) {
				if (shouldSkipTarget(this, entity))
					continue;

				double dx = entity.field_70165_t - this.field_70165_t;
				double dz = entity.field_70161_v - this.field_70161_v;
				// Dividing by the squared horizontal distance makes the push fall off as
				// 1/distance: at 2 blocks the x push is 2.0, at 8 blocks 0.5. The 0.1 floor keeps
				// an entity at the centre from causing a division by zero. The vertical kick is
				// always 1.5.
				double distanceSq = Math.max(0.1, dx * dx + dz * dz);

				entity.func_70024_g((dx / distanceSq) * 4.0, 1.5D, (dz / distanceSq) * 4.0);
			}
		}

		private void destroyBlocksInArea(int size) {
			int r = size;
			double rSq = r * r;

			// With size 16 this checks 33^3 = 35937 positions and keeps only those within radius
			// 16.
			for (int x = -r; x <= r; x++) {
				for (int y = -r; y <= r; y++) {
					for (int z = -r; z <= r; z++) {
						if ((x * x + y * y + z * z) <= rSq) {
							BlockPos pos = new BlockPos(this.field_70165_t + x,
									this.field_70163_u + y, this.field_70161_v + z);

							IBlockState state = this.field_70170_p.func_180495_p(pos);
							// Air and bedrock are left alone; every other block in the sphere
							// becomes air.
							if (state.func_177230_c() != Blocks.field_150350_a
									&& state.func_177230_c() != Blocks.field_150357_h) {
								this.field_70170_p.func_175698_g(pos);

								// Only about one removed block in 20 spawns a particle, which
								// limits the packets sent to clients.
								if (this.field_70146_Z.nextInt(20) == 0) {
									((WorldServer) this.field_70170_p).func_175739_a(EnumParticleTypes.EXPLOSION_LARGE,
											pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
											1, 0.0D, 0.0D, 0.0D, 0.0D);
								}
							}
						}
					}
				}
			}
		}

		@Override
		protected float func_70185_h() {
			// Zero gravity keeps the skull flying in a straight line apart from its speed changes.
			return 0.0F;
		}
	}

	public static class ModelGiantWitherSkull extends ModelBase {

		private final ModelRenderer Head;
		private static final ResourceLocation WITHER_ARMOR_TEXTURE = new ResourceLocation(
				"textures/entity/wither/wither_armor.png");

		public ModelGiantWitherSkull() {
			// A 1024x1024 texture size lets the 128-pixel box map its UVs from the offset (0,559).
			field_78090_t = 1024;
			field_78089_u = 1024;

			Head = new ModelRenderer(this);
			Head.func_78793_a(0.0F, 24.0F, 0.0F);
			Head.field_78804_l.add(new ModelBox(Head, 0, 559, -68.0F, -128.0F, -61.0F, 128, 128, 128, 0.0F, false));
		}

		@Override
		public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
								 float netHeadYaw, float headPitch, float scale) {
			// The first pass uses the texture already bound by the renderer.
			Head.func_78785_a(scale);

			// The overlay reads the entity's tick count, so it is drawn only when an entity is
			// given.
			if (entity != null) {
				GlStateManager.func_179094_E();

				Minecraft.func_71410_x().func_110434_K().func_110577_a(WITHER_ARMOR_TEXTURE);

				GlStateManager.func_179147_l();
				GlStateManager.func_179140_f();
				// ONE/ONE blending adds the tinted armor texture on top of the base pass as a
				// glow.
				GlStateManager.func_187401_a(GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);
				GlStateManager.func_179131_c(0.5F, 0.5F, 0.8F, 1.0F);

				GlStateManager.func_179128_n(GL11.GL_TEXTURE);
				GlStateManager.func_179096_D();

				float partialTicks = Minecraft.func_71410_x().func_184121_ak();
				float time = (entity.field_70173_aa + partialTicks);

				// Translating the texture matrix scrolls the texture diagonally; at time 50 the
				// offset is a full texture width.
				GlStateManager.func_179109_b(time * 0.02F, time * 0.02F, 0.0F);

				GlStateManager.func_179128_n(GL11.GL_MODELVIEW);

				// The overlay grows with age: 1.2 at 20 ticks, and a fixed 1.5 from 50 ticks on.
				float dynamicScale = 1.0F + Math.min(0.5F, (float) entity.field_70173_aa / 100F);
				GlStateManager.func_179152_a(dynamicScale, dynamicScale, dynamicScale);

				Head.func_78785_a(scale);

				GlStateManager.func_179128_n(GL11.GL_TEXTURE);
				// The texture matrix is reset to identity so later drawing does not inherit the
				// scroll.
				GlStateManager.func_179096_D();
				GlStateManager.func_179128_n(GL11.GL_MODELVIEW);

				GlStateManager.func_179145_e();
				GlStateManager.func_179084_k();
				GlStateManager.func_179121_F();

				GlStateManager.func_179094_E();
				// The ray is drawn at half the overlay scale, between 0.5 and 0.75.
				float rayScale = 1.0F * (dynamicScale * 0.5F);
				GlStateManager.func_179152_a(rayScale, rayScale, rayScale);
				MiniRay.Render(partialTicks);
				GlStateManager.func_179121_F();
			}
		}

		/**
		 * Sets a part's rotation about x, y and z, in radians.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
								 float headPitch, float scaleFactor, Entity entity) {
			super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
		}
	}
}
