/*
 * Defines a giant skull projectile that flies without gravity, speeds up each tick, pulls in and
 * damages nearby living entities, and on hitting anything clears a sphere of blocks and knocks
 * back those around it. The mod element registers the entity entry in initElements and, on the
 * client only, binds a renderer in preInit that draws the model class below. All gameplay effects
 * run on the server inside EntityCustom. Its update method handles acceleration, the
 * pull-and-damage sweep and the lifetime limit, while the impact callback and the collision check
 * both call explode, which clears blocks and then pushes entities. shouldSkipTarget is the filter
 * that both the sweep and the push consult.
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
import net.torsavel.witherzilla.ModConfig;

@ElementsWitherzillaMod.ModElement.Tag
public class EntityGiantWitherSkull extends ElementsWitherzillaMod.ModElement {
	/**
	 * Numeric id given to the entity entry together with its registry name
	 * witherzilla:giant_wither_skull.
	 */
	public static final int ENTITYID = 9;
	public static final int ENTITYID_RANGED = 10;

	public EntityGiantWitherSkull(ElementsWitherzillaMod instance) {
		super(instance, 12);
	}

	@Override
	public void initElements() {
		// The entry is added as a supplier, so it is built only when that lambda is called. The
		// tracker arguments are the tracking range, an update interval of 3 ticks and velocity
		// updates turned on; both spawn egg colours are -1.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("witherzilla", "giant_wither_skull"), ENTITYID)
				.name("giant_wither_skull").tracker(250000, 3, true)
				.egg(-1, -1).build());
	}

	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in) {
		Iterator<Biome> itr = in.iterator();
		ArrayList<Biome> ls = new ArrayList<Biome>();
		while (itr.hasNext()) {
			ls.add(itr.next());
		}
		return ls.toArray(new Biome[ls.size()]);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		// The renderer factory creates one anonymous Render per render manager, and that Render
		// holds one model and one texture that serve every skull it draws.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,
				renderManager -> new Render<EntityCustom>(renderManager) {
					private final ModelGiantWitherSkull model = new ModelGiantWitherSkull();
					
					private final ResourceLocation texture = new ResourceLocation("witherzilla:textures/witherzillavoid.png");

					@Override
					public void func_76986_a(EntityCustom entity, double x, double y, double z, float entityYaw, float partialTicks) {
						// The matrix is pushed before translating and rotating so these transforms
						// stay local to this skull and are undone by the pop before
						// super.func_76986_a runs.
						GlStateManager.func_179094_E();
                        GlStateManager.func_179109_b((float) x, (float) y, (float) z);
                        // Yaw is interpolated between the previous and current rotation by
                        // partialTicks, e.g. previous 10, current 20 and partialTicks 0.5 give 15,
                        // then 90 degrees are subtracted before rotating around the Y axis.
                        GlStateManager.func_179114_b(entity.field_70126_B + (entity.field_70177_z - entity.field_70126_B) * partialTicks - 90.0F, 0.0F, 1.0F, 0.0F);
                        // Pitch is interpolated the same way and applied around the Z axis.
                        GlStateManager.func_179114_b(entity.field_70127_C + (entity.field_70125_A - entity.field_70127_C) * partialTicks, 0.0F, 0.0F, 1.0F);
                        func_180548_c(entity);
                        // Scale 0.0625 is one sixteenth of a block per model unit, so the model's
                        // 128-unit cube comes out 8 blocks wide, matching the 8 by 8 hitbox set in
                        // the entity constructors.
                        model.func_78088_a(entity, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
                        GlStateManager.func_179121_F();
                        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
					}

					@Override
					protected ResourceLocation func_110775_a(EntityCustom entity) {
						return texture;
					}
				});
	}

	/**
	 * The ticksAlive counter drives the 4-tick sweep cadence, the swirl angle and the lifetime
	 * limit.
	 */
	public static class EntityCustom extends EntityThrowable {
		private int ticksAlive = 0;

		public EntityCustom(World world) {
			super(world);
			this.func_70105_a(8, 8);
		}

		public EntityCustom(World world, EntityLivingBase thrower) {
			super(world, thrower);
			this.func_70105_a(8, 8);
		}

		@Override
		protected void func_70184_a(RayTraceResult result) {
			// Effects run only where the world is not remote, so block changes and pushes are made
			// once, on the server.
			if (!this.field_70170_p.field_72995_K) {
				explode();
				this.func_70106_y();
			}
		}

		@Override
		public void func_70071_h_() {
			// The parent update runs first and moves the skull with its current motion, so the
			// boost applied below takes effect on the next tick.
			super.func_70071_h_();
			ticksAlive++;
			
			if (!this.field_70170_p.field_72995_K) {
				// Touching the ground or colliding with anything also counts as an impact, and the
				// return keeps the sweep from running on a skull that has just been killed.
				if (this.field_70122_E || this.field_70124_G || this.field_70123_F) {
					explode();
					this.func_70106_y();
					return;
				}
				
                // Acceleration
				double speedBoost = 1.05;
				// Motion grows by 5% per tick, e.g. a speed of 2.0 becomes 2.1, then 2.205, until
				// the cap below.
				this.field_70159_w *= speedBoost;
				this.field_70181_x *= speedBoost;
				this.field_70179_y *= speedBoost;

                double maxSpeed = 4.5; 
                double currentSpeedSq = this.field_70159_w * this.field_70159_w + this.field_70181_x * this.field_70181_x + this.field_70179_y * this.field_70179_y;
                // Squared speed is compared with 4.5 squared (20.25), so the square root is taken
                // only when the cap is exceeded. Above it, the vector is rescaled to length 4.5 in
                // its current direction, e.g. motion (6, 0, 8) of length 10 becomes (2.7, 0, 3.6).
                if (currentSpeedSq > maxSpeed * maxSpeed) {
                    double currentSpeed = Math.sqrt(currentSpeedSq);
                    this.field_70159_w = (this.field_70159_w / currentSpeed) * maxSpeed;
                    this.field_70181_x = (this.field_70181_x / currentSpeed) * maxSpeed;
                    this.field_70179_y = (this.field_70179_y / currentSpeed) * maxSpeed;
                }

                // Entity interaction (pull and kill)
				if (ticksAlive % 4 == 0) { // Run check every 4 ticks
					// The difficulty is read on every sweep, so a config change applies at the
					// next check. OMNICIDAL doubles the reach to 80 and sets both damages to
					// Float.MAX_VALUE.
					boolean isOmnicidal = ModConfig.difficultyMode == ModConfig.DifficultyMode.OMNICIDAL;
					double range = isOmnicidal ? 80.0D : 40.0D;
					float instantKillDamage = isOmnicidal ? Float.MAX_VALUE : 10000.0F;
					float tickDamage = isOmnicidal ? Float.MAX_VALUE : 4.0F; // Strong continuous damage while orbiting

					// The skull's box is grown by range on every side to gather candidates; the
					// hit and pull decisions below use distances between positions, not this box.
					AxisAlignedBB searchBox = this.func_174813_aQ().func_186662_g(range);
					List<EntityLivingBase> targets = this.field_70170_p.func_72872_a(EntityLivingBase.class, searchBox);

					double instantKillDistSq = 9.0; // Must be within 3 blocks to be hit
					
					for (EntityLivingBase victim : targets) {
						if (shouldSkipTarget(this, victim))
							continue;

						// The offsets run from the victim to the skull, so the pull vector built
						// from them points toward the skull.
						double dx = this.field_70165_t - victim.field_70165_t;
						double dy = this.field_70163_u - victim.field_70163_u;
						double dz = this.field_70161_v - victim.field_70161_v;
						
						double distSq = dx * dx + dy * dy + dz * dz;

						// Within 3 blocks a victim takes the large hit; further out it is pulled
						// and takes the smaller tick damage. Both use the out-of-world source,
						// marked to bypass armour and as absolute damage.
						if (distSq <= instantKillDistSq) {
							// Hit!
							victim.func_70097_a(DamageSource.field_76380_i.func_76348_h().func_151518_m(), instantKillDamage);
						} else {
							// Pull mechanics
							if (distSq > 1.0) {
								double dist = MathHelper.func_76133_a(distSq);
                                double pullStrength = isOmnicidal ? 0.55D : 0.15D;
								
                                // Base vector to skull
                                double vx = (dx / dist) * pullStrength;
                                double vy = (dy / dist) * pullStrength;
                                double vz = (dz / dist) * pullStrength;
                                
                                // Oscillating swirl on the horizontal axes
                                double angle = ticksAlive * 0.5; 
                                // The swirl angle advances 0.5 radians per tick, but since the
                                // sweep runs every 4 ticks, each applied swirl is 2 radians
                                // further round, a sideways shove of 0.2 whose direction changes
                                // between checks.
                                double swirlStrength = 0.2;
                                double swirlX = Math.cos(angle) * swirlStrength;
                                double swirlZ = Math.sin(angle) * swirlStrength;
                                
								// Example: a victim 10 blocks west of the skull under the normal
								// pull has dx 10, giving vx 0.15 toward the skull, plus the swirl
								// on X and Z; vertical motion gets the pull alone.
								victim.field_70159_w += vx + swirlX;
								victim.field_70181_x += vy;
								victim.field_70179_y += vz + swirlZ;
								// Marking the velocity as changed makes the server send the new
								// motion to clients.
								victim.field_70133_I = true;
							}
							
							// Orbit and tick damage
							victim.func_70097_a(DamageSource.field_76380_i.func_76348_h().func_151518_m(), tickDamage);
						}
					}
				}
				
				// The counter is checked after the sweep, so the skull is removed on its 601st
				// update, about 30 seconds at 20 ticks per second.
				if (ticksAlive > 600) { // Despawn after 600 ticks
					this.func_70106_y();
				}
			}
		}

		/**
		 * Returns true for anything the sweep and the explosion push leave alone: null, the skull
		 * itself, other skulls, dead entities, creative-mode players, Witherzilla entities and the
		 * skull's thrower. It also returns true for every target when attacker.func_184187_bx() is
		 * a Witherzilla.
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
				if (livingVictim instanceof EntityPlayer && ((EntityPlayer) livingVictim).func_184812_l_())
					return true;

				// Immunity: Check if target is a Witherzilla
				if (livingVictim instanceof EntityWitherzilla.EntityCustom)
					return true;
			}

			// The thrower is compared with equals; when there is no thrower, the null check skips
			// this rule.
			if (attacker instanceof EntityThrowable) {
				net.minecraft.entity.EntityLivingBase owner = ((EntityThrowable) attacker).func_85052_h();
				if (owner != null && victim.equals(owner)) {
					return true;
				}
			}

			if (attacker.func_184187_bx() instanceof EntityWitherzilla.EntityCustom)
				return true;

			return false;
		}

		private void explode() {
			// The explosion clears blocks first and then pushes entities inside a box grown by 20
			// blocks; it deals no damage, only motion.
			int explosionRadius = 25;
			destroyBlocksInArea(explosionRadius);
			
			// Push back nearby targets
			AxisAlignedBB pushBounds = this.func_174813_aQ().func_186662_g(20.0D);
	        List<EntityLivingBase> list = this.field_70170_p.func_72872_a(EntityLivingBase.class, pushBounds);
	        
	        for (EntityLivingBase entity : list) {
				if (shouldSkipTarget(this, entity)) continue;
				
				double dx = entity.field_70165_t - this.field_70165_t;
				double dz = entity.field_70161_v - this.field_70161_v;
				// distSq is the squared horizontal distance, so the push falls off as 1/distance. At 2
				// blocks away the push is 2/4*4 = 2. The 0.1 floor prevents division by zero when
				// the victim is directly above or below the skull.
				double distSq = Math.max(0.1D, dx * dx + dz * dz);
				// The horizontal push points away from the skull, e.g. 10 blocks out along X gives
				// 10/100*4 = 0.4, while the upward 1.5 is the same at any distance.
				entity.func_70024_g(dx / distSq * 4.0D, 1.5D, dz / distSq * 4.0D);
			}
		}

		private void destroyBlocksInArea(int r) {
			// A radius of 25 gives a 51-block cube of 132,651 positions per explosion; only those
			// with x*x+y*y+z*z <= 625 are touched.
			double rSq = r * r;
			IBlockState airState = Blocks.field_150350_a.func_176223_P();

			for (int x = -r; x <= r; x++) {
				for (int y = -r; y <= r; y++) {
					for (int z = -r; z <= r; z++) {
						if (x * x + y * y + z * z <= rSq) {
							BlockPos pos = new BlockPos(this.field_70165_t + x, this.field_70163_u + y,
									this.field_70161_v + z);
                            IBlockState state = this.field_70170_p.func_180495_p(pos);
                            // Air and bedrock are left as they are. Every other block is set to
                            // air with flag 2, which sends the change to clients without notifying
                            // neighbouring blocks.
                            if (state.func_177230_c() != Blocks.field_150350_a && state.func_177230_c() != Blocks.field_150357_h) {
							    this.field_70170_p.func_180501_a(pos, airState, 2);
                                // About one cleared block in 20 spawns a particle, which limits
                                // the number of particles. This runs on the server, whose world
                                // sends them to the clients.
                                if (this.field_70146_Z.nextInt(20) == 0) {
                                    ((WorldServer) this.field_70170_p).func_175739_a(EnumParticleTypes.EXPLOSION_LARGE, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 1, 0, 0, 0, 0);
                                }
                            }
						}
					}
				}
			}
		}

		/**
		 * Zero gravity makes the skull fly in a straight line instead of the usual throwable arc.
		 */
		@Override
		protected float func_70185_h() {
			return 0;
		}
	}

	/**
	 * One 128-unit cube; when drawn for an entity, it adds an additive, scrolling armor overlay
	 * and a MiniRay effect.
	 */
	public static class ModelGiantWitherSkull extends ModelBase {
		private final ModelRenderer Head;
		private static final ResourceLocation WITHER_ARMOR_TEXTURE = new ResourceLocation("textures/entity/wither/wither_armor.png");

		public ModelGiantWitherSkull() {
			this.field_78090_t = 1024; // Enlarged texture size
			this.field_78089_u = 1024; // Enlarged texture size
			Head = new ModelRenderer(this);
			Head.func_78793_a(0.0F, 24.0F, 0.0F);
			// The cube spans -68 to 60 on X, -128 to 0 on Y and -61 to 67 on Z around the rotation
			// point at Y 24, with texture offset 0, 559 on the 1024 by 1024 sheet.
			Head.field_78804_l.add(new ModelBox(Head, 0, 559, -68.0F, -128.0F, -61.0F, 128, 128, 128, 0.0F, false));
		}

		@Override
		public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
				float netHeadYaw, float headPitch, float scale) {
			Head.func_78785_a(scale);
			// With a null entity only the plain head is drawn, since the overlay needs the
			// entity's age for its scroll and growth.
			if (entity != null) {
				GlStateManager.func_179094_E();
				Minecraft.func_71410_x().func_110434_K().func_110577_a(WITHER_ARMOR_TEXTURE);
				GlStateManager.func_179147_l();
				GlStateManager.func_179140_f();
				// Blend ONE, ONE adds the overlay colours onto what is already drawn, tinted
				// toward blue by the 0.5, 0.5, 0.8 colour, with lighting off so the overlay is not
				// shaded.
				GlStateManager.func_187401_a(GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);
				GlStateManager.func_179131_c(0.5F, 0.5F, 0.8F, 1.0F);
				// The texture matrix is reset and then translated, so the armor texture scrolls
				// diagonally by 0.02 per tick of age, e.g. an offset of 1 after 50 ticks.
				GlStateManager.func_179128_n(GL11.GL_TEXTURE);
				GlStateManager.func_179096_D();
				float partialTicks = Minecraft.func_71410_x().func_184121_ak();
				float time = entity.field_70173_aa + partialTicks;
				GlStateManager.func_179109_b(time * 0.02F, time * 0.02F, 0.0F);
				
                GlStateManager.func_179128_n(GL11.GL_MODELVIEW);

                // Dynamic scale based on age: grows up to 1.5x
                float dynamicScale = 1.0F + Math.min(0.5F, entity.field_70173_aa / 100.0F);
                // Example: age 25 gives a scale of 1.25; from age 50 on it stays at 1.5.
                GlStateManager.func_179152_a(dynamicScale, dynamicScale, dynamicScale);

				// The head is drawn a second time with the scaled transform, layered over the
				// first pass above.
				Head.func_78785_a(scale);
                
                // Resetting the texture matrix and returning to model-view undoes the scroll
                // before lighting and blending are restored, so later textures do not inherit the
                // offset.
                GlStateManager.func_179128_n(GL11.GL_TEXTURE);
                GlStateManager.func_179096_D();
                GlStateManager.func_179128_n(GL11.GL_MODELVIEW);
				GlStateManager.func_179145_e();
				GlStateManager.func_179084_k();
				// This pop matches the push above, so the ray that follows starts from the
				// pre-overlay matrix.
				GlStateManager.func_179121_F();

				GlStateManager.func_179094_E();
                // The ray is scaled to half of dynamicScale, from 0.5 at spawn to 0.75 once growth
                // stops, inside its own push and pop.
                float rayScale = 1.0F * (dynamicScale * 0.5F);
				GlStateManager.func_179152_a(rayScale, rayScale, rayScale);
				MiniRay.Render(partialTicks);
				GlStateManager.func_179121_F();
			}
		}

		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
				float headPitch, float scale, Entity entityIn) {
			super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entityIn);
		}
	}
}
