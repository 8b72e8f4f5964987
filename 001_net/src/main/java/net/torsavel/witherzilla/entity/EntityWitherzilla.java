/*
 * Defines a boss mob and registers it with the mod's element system, along with a client-side
 * renderer. The nested EntityCustom class is a flying, tameable entity whose health is driven
 * through a damage-capping override of func_70606_j. Each tick, func_70030_z regenerates health,
 * updates a boss bar and, on the server, picks the nearest living target and hits it with
 * lightning, skull volleys and close-range melee. Target filtering in findNearestTarget and
 * shouldSkipTarget leaves out the entity itself, creative players and anything sharing the tamed
 * entity's owner. When func_110143_aJ reaches zero, func_70609_aI runs a 200-tick death sequence
 * that builds a block structure and then removes the entity.
 */
package net.torsavel.witherzilla.entity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityFlyHelper;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityWitherSkull;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.pathfinding.PathNavigateFlying;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.torsavel.witherzilla.EntityGammaLightning;
import net.torsavel.witherzilla.ElementsWitherzillaMod;
import net.torsavel.witherzilla.RenderWz;
import net.torsavel.witherzilla.WzAiHandler;

@ElementsWitherzillaMod.ModElement.Tag
public class EntityWitherzilla extends ElementsWitherzillaMod.ModElement {
	/**
	 * Registry id passed to EntityEntryBuilder in initElements.
	 */
	public static final int ENTITYID = 1;
	public static final int ENTITYID_RANGED = 2;
	private final List<EntityLivingBase> targets = new ArrayList<>();

	public EntityWitherzilla(ElementsWitherzillaMod instance) {
		// Passes this element and the number 2 to the ModElement constructor.
		super(instance, 2);
	}

	@Override
	public void initElements() {
		// Adds a supplier instead of a built entry, so the entry is built only when the element
		// system reads the list. The id is witherzilla:witherzilla with ENTITYID, and the tracker
		// range is Integer.MAX_VALUE.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("witherzilla", "witherzilla"), ENTITYID).name("witherzilla")
				.tracker(Integer.MAX_VALUE, 3, true).build());
	}

	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> biomeRegistry) {
		Iterator<Biome> biomes = biomeRegistry.iterator();
		ArrayList<Biome> names = new ArrayList<Biome>();
		while (biomes.hasNext()) {
			names.add(biomes.next());
		}
		return names.toArray(new Biome[names.size()]);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		// Runs only on the client side, tying EntityCustom to RenderWz through a factory lambda.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> new RenderWz(renderManager));
	}

	/**
	 * Most behaviour runs through overrides: health changes pass through func_70606_j, liveness is
	 * func_110143_aJ() > 0, and func_70030_z drives the per-tick logic.
	 */
	public static class EntityCustom extends EntityTameable {
		/**
		 * Starts at the same 1,000,000 that func_110138_aP returns. It is saved to and restored
		 * from NBT under "WitherzillaHealth".
		 */
		private float witherzillaHealth = 1000000f;
		private float maxWitherzillaHealth = 1000000f;
		/**
		 * Holds the value of func_110143_aJ recorded at the end of the last living tick. The
		 * func_70606_j override uses it when a hit would drop health to zero or below.
		 */
		private float lastTickHealth = this.func_110143_aJ();
		private static final Random rand = new Random();
		/**
		 * Index 0 and 1 hold the two side heads. updateSubHeadRotations or resetHeadRotations
		 * write them, and getHeadPitch and getHeadRotation read them.
		 */
		private float[] headPitches = new float[2];
		private float[] headRotations = new float[2];
		/**
		 * Counts ticks spent in func_70609_aI after death. func_70106_y only removes the entity
		 * once this is above zero.
		 */
		protected int deathTicks;
		protected int stage;
		protected double previousDamage;
		protected Entity previousAttackingEntity;
		private static long lastTauntTime = 0;
		private static long lastAttackTime = 0;
		private static long lastSoundTime = 0;
		private static long cooltime = 0;
		private static Entity target = null;



		private static final Map<UUID, Long> playerSurvivalMap = new ConcurrentHashMap<>();

		public EntityCustom(World world) {
			super(world);
			// Several fields are assigned twice in this constructor. The later assignment wins, so
			// field_70178_ae ends true and field_70728_aV ends at 5,000,000.
			this.func_70105_a(6f, 10f);
			this.field_70728_aV = 0;
			this.field_70178_ae = false;
			this.func_94061_f(false);
			this.field_70145_X = true;
			this.field_70143_R = 0f;
			this.func_189654_d(true);
			this.func_110163_bv();
			this.field_70178_ae = true;
			this.field_70728_aV = 5_000_000;
			// Replaces the default move helper with a flying one, matching the flying navigator
			// from func_175447_b.
			this.field_70765_h = new EntityFlyHelper(this);
		}
		public void setWitherzillaHealth(float health) {
			this.field_70180_af.func_187227_b(field_184632_c, witherzillaHealth);
			// Clamps the request into [0, maxWitherzillaHealth]. For example, 1,500,000 becomes
			// 1,000,000 and -5 becomes 0.
			witherzillaHealth = Math.max(0.0F, Math.min(health, maxWitherzillaHealth));
			if (witherzillaHealth <= 0.0F) {
				// Calls the superclass setter directly, so the damage cap in this class's
				// func_70606_j override is skipped. Any positive value sets health to
				// func_110138_aP.
				super.func_70606_j(0.0F);
			} else {
				super.func_70606_j(this.func_110138_aP());
			}
		}
		/**
		 * Returns no child entity.
		 */
		public EntityAgeable func_90011_a(EntityAgeable ageable) {
			return null;
		}

		/**
		 * Empties both AI task lists, so this entity gets no standard goals. Movement and attacks
		 * come from func_70030_z instead.
		 */
		protected void func_184651_r() {
			this.field_70714_bg.field_75782_a.clear();
			this.field_70715_bh.field_75782_a.clear();
		}

		/**
		 * Builds a flying navigator with the first flag off and the other two on.
		 */
		protected PathNavigate func_175447_b(World worldIn) {
			PathNavigateFlying pathnavigateflying = new PathNavigateFlying(this, worldIn);
			pathnavigateflying.func_192879_a(false);
			pathnavigateflying.func_192877_c(true);
			pathnavigateflying.func_192878_b(true);
			return pathnavigateflying;
		}

		/**
		 * Limits how much health one call can remove to 250,000. Increases, such as regeneration,
		 * pass straight through.
		 */
		@Override
		public void func_70606_j(float health) {
			float maxDamage = 250_000f;
			float currentHealth = this.func_110143_aJ();

			// Only a drop below the current value counts as damage. An equal or higher request
			// skips the cap.
			if (health < currentHealth) {
				float damageAmount = currentHealth - health;

				if (health <= 0) {
					if (damageAmount > maxDamage) {
						// When a drop reaches zero or below, health is rebuilt from lastTickHealth
						// instead of the current value. For example, with lastTickHealth 900,000
						// and a request of -1,000,000 from 900,000, health becomes 650,000.
						health = lastTickHealth - maxDamage;
					}
				} else if (damageAmount > maxDamage) {
					// For example, from 1,000,000 a request of 600,000 is a 400,000 drop. That is
					// limited to 250,000, giving 750,000.
					health = currentHealth - maxDamage;
				}
			}

			// Passes the result to the superclass with a floor of zero.
			super.func_70606_j(Math.max(0, health));
		}

		@Override
		public float func_110138_aP() {
			// A fixed maximum that regeneration, boss bar progress and setWitherzillaHealth all
			// use as the ceiling.
			return 1000000f;
		}


		public boolean func_184222_aU() {
			return true;
		}

		/**
		 * Returning false for these sources lets their damage through. The titan_damage check
		 * needs both the name match and func_76357_e; the other conditions each stand alone.
		 */
		@Override
		public boolean func_180431_b(DamageSource source) {
			if (source.field_76373_n.equals("titan_damage") && source.func_76357_e() || source.func_94541_c() || source.func_82725_o() || source.func_76352_a() ||
					source.func_151517_h() || source.func_76347_k() ||
					source.field_76373_n.equals("cactus") ||
					source.field_76373_n.equals("anvil") ||
					source.field_76373_n.equals("fallingBlock")) {
				// Let the damage go through by returning false (not invulnerable)
				return false;
			}
			// For other sources, once the entity is no longer alive, func_70645_a runs before the
			// superclass decides invulnerability.
			if (!this.func_70089_S()) {

				this.func_70645_a(source);
			}
			return super.func_180431_b(source);
		}
		@Override
		public boolean func_70089_S() {
			// Liveness depends only on health above zero. The guards in func_70609_aI and
			// func_70106_y rely on this.
			return this.func_110143_aJ() > 0;
		}

		/**
		 * Runs the death sequence. The guard returns at once while health is above zero.
		 */
		@Override
		protected void func_70609_aI() {
			if (this.func_70089_S()) {
				return; // Prevent mob from dying if it's still alive
			}

			// The death sound plays only on the first death tick, at volume 1000.
			if (deathTicks == 0) {
				ResourceLocation resLoc = new ResourceLocation("witherzilla", "wzdie");
				SoundEvent deathSound = SoundEvent.field_187505_a.func_82594_a(resLoc);
				if (deathSound != null && this.field_70170_p != null) {
					this.field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, deathSound, SoundCategory.MASTER, 1000.0F, 1.0F);
				} else {

					// Fallback message or logging
					System.out.println("The Fuck?");
				}
			}

			// Zeroes horizontal motion each death tick, so the body spins in place by 10 degrees
			// per tick.
			this.field_70159_w = 0.0D;
			this.field_70179_y = 0.0D;

			// Rotate the body
			this.field_70761_aq = this.field_70177_z = this.field_70759_as += 10.0f;

			// Incremented before func_70106_y is reached, so the deathTicks > 0 check in that
			// override passes on tick 200.
			deathTicks++;

			// After 200 death ticks, builds the structure at the truncated x and z position, then
			// removes the entity.
			if (deathTicks == 200) {
				createBeaconPortal((int)this.field_70165_t, (int)this.field_70161_v);
				this.func_70106_y();
			}
		}


		/**
		 * Fires the Forge living-death hook only when the entity is no longer alive.
		 */
		@Override
		public void func_70645_a(DamageSource cause) {


			// Fire the Forge death event only once the entity is logically dead
			if (!this.func_70089_S() && !ForgeHooks.onLivingDeath((EntityLivingBase)this, cause))
				return;
		}
		/**
		 * An empty body, so this entity takes no fall handling from the superclass.
		 */
		@Override
		protected void func_184231_a(double y, boolean onGroundIn, IBlockState state, BlockPos pos) {

		}

		@Override
		public void func_189654_d(boolean ignored) {
			// Ignores the argument and always passes true to the superclass.
			super.func_189654_d(true);
		}
		@Override
		public void func_70106_y() {
			// A living entity, or one that has not started its death ticks, is never removed
			// through this method.
			if (this.func_70089_S()) return;

			if (deathTicks > 0) {
				super.func_70106_y(); // Actually remove entity
			}
		}


		/**
		 * An empty override, so the superclass handling on removal from the world is not run.
		 */
		@Override
		public void onRemovedFromWorld() {
			// Empty to prevent despawning
		}

		/**
		 * Does not call the superclass. It only broadcasts a chat message to all players when a
		 * server instance exists.
		 */
		@Override
		public void func_174812_G() {


			MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
			if (server != null) {
				// Send message to all players in the server
				server.func_184103_al().func_148539_a(new TextComponentString("Witherzilla : " + "Foolish humans Do you Think /Kill would work On ME? you have no imagination...."));
			}

		}

		@Override
		public void func_70014_b(NBTTagCompound compound) {
			super.func_70014_b(compound);
			// Stores witherzillaHealth next to the superclass data. func_70037_a reads it back
			// under the same key.
			compound.func_74776_a("WitherzillaHealth", witherzillaHealth);
		}

		@Override
		public void func_70037_a(NBTTagCompound compound) {
			super.func_70037_a(compound);
			// When the key is absent, the field keeps its 1,000,000 initial value.
			if (compound.func_74764_b("WitherzillaHealth")) {
				witherzillaHealth = compound.func_74760_g("WitherzillaHealth");
			}
		}
		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// Cap damage at 100,000 per hit
			final float MAX_DAMAGE = 100_000f;
			// Hits above 100,000 are reduced to 100,000. The reduced amount is passed to super
			// below, which applies it once through func_70606_j, so the 250,000 limit there also
			// applies.
			if (amount > MAX_DAMAGE) {
				amount = MAX_DAMAGE; // Reduce damage to max allowed
				// Set only when a hit is capped. Smaller hits leave field_70172_ad alone.
				this.field_70172_ad = 30;
			}

			Entity attacker = source.func_76346_g();
			// Any living attacker other than this entity that is still alive becomes the target
			// through both func_70624_b and func_70604_c.
			if (attacker instanceof EntityLivingBase && attacker != this) {
				EntityLivingBase target = (EntityLivingBase) attacker;
				if (target.func_70089_S()) {
					this.func_70624_b(target); // fight back
					this.func_70604_c(target);
				}
			}

			// Returning the superclass result means the hit can still be refused by its own
			// checks, including func_180431_b.
			return super.func_70097_a(source, amount);
		}
			// Fields for the boss bar name flicker
			private int nameChangeTimer = 0;
			/**
			 * The count is decremented on the same tick it is set. With a set at tick 20, the
			 * restore happens at tick 24.
			 */
			private static final int NAME_CHANGE_DURATION = 5;  // Ticks the obfuscated name stays shown

			// Use BossInfoServer for server-side tracking
			private final BossInfoServer bossInfo = new BossInfoServer(
					new TextComponentString("§lWitherzilla"),
					BossInfo.Color.PINK,
					BossInfo.Overlay.PROGRESS);

			/**
			 * Adds each player who starts tracking this entity to the boss bar, and removes them
			 * on stop tracking below, so the bar follows tracking range.
			 */
			@Override
			public void func_184178_b(EntityPlayerMP player) {
				super.func_184178_b(player);
				this.bossInfo.func_186760_a(player);
			}

			@Override
			public void func_184203_c(EntityPlayerMP player) {
				super.func_184203_c(player);
				this.bossInfo.func_186761_b(player);
			}


			@Override
			public void func_70030_z() {
				super.func_70030_z();
				// Casting to int truncates toward zero, so x = -3.7 becomes -3. These values go
				// only to WzAiHandler.
				int posX = (int) (this.field_70165_t);
				int posY = (int) (this.field_70163_u);
				int posZ = (int) (this.field_70161_v);
				EntityCustom entity = this;
				// Regeneration
				if (this.func_70089_S()) {
					// Regeneration runs only while alive. It goes through the func_70606_j
					// override, where an increase is never capped.
					this.func_189654_d(true);
					if (this.func_110143_aJ() < this.func_110138_aP()) {
						// Adds between 75,000 and 79,999 health per tick while below 1,000,000.
						this.func_70606_j(this.func_110143_aJ() + 75000 + rand.nextInt(5000));
					}
					// Recorded after regeneration, so a lethal hit on the next tick is measured
					// from this value.
					lastTickHealth = this.func_110143_aJ();
				}

				// Boss bar name flicker
				if (this.field_70173_aa % 20 == 0) {
					bossInfo.func_186739_a(new TextComponentString("§kRegnator"));
					nameChangeTimer = NAME_CHANGE_DURATION;
				}

				if (nameChangeTimer > 0) {
					nameChangeTimer--;
					if (nameChangeTimer == 0) {
						bossInfo.func_186739_a(new TextComponentString("§lWitherzilla"));
					}
				}
				// Progress is func_110143_aJ divided by func_110138_aP. For example, 500,000 shows
				// as 0.5.
				bossInfo.func_186735_a(this.func_110143_aJ() / this.func_110138_aP());

				// Positions at or above 512 or at or below -100 are moved to y = 80 with x and z
				// kept.
				if (this.field_70163_u >= 512.0D) {
					this.func_70107_b(this.field_70165_t, 80.0D, this.field_70161_v);
					this.field_70133_I=true;
				}
				if (this.field_70163_u <= -100.0D) {
					this.func_70107_b(this.field_70165_t, 80.0D, this.field_70161_v);
					this.field_70133_I=true;
				}

				// Everything in this block runs only when field_72995_K is false. Attacks happen
				// there; the particle loop below runs on both sides.
				if (!this.field_70170_p.field_72995_K) {
					// Writes fixed values and two flags into the world info on every server tick.
					WorldInfo worldinfo = this.field_70170_p.func_72912_H();
					worldinfo.func_76080_g(9999999);
					worldinfo.func_76090_f(1000000);
					worldinfo.func_76084_b(true);
					worldinfo.func_76069_a(true);
					// Searches a box grown by 500 around the entity. A null result sends the heads
					// back to neutral instead.
					EntityLivingBase primaryTarget = findNearestTarget(this, field_70170_p);

					if (primaryTarget != null) {
						this.func_70671_ap().func_75650_a(
								primaryTarget.field_70165_t,
								primaryTarget.field_70163_u + primaryTarget.func_70047_e(),
								primaryTarget.field_70161_v,
								10.0F,
								10.0F
						);
						// Movement, head aiming and the attacks all use the same target chosen
						// this tick.
						moveTowardsTarget(this, primaryTarget);
						updateSubHeadRotations(primaryTarget);

						// The lightning strike, the normal skull volley and the gamma lightning
						// fire every tick there is a target.
						continuousLightningStrike(primaryTarget);
						launchWitherSkulls(this, primaryTarget);
						lightningAttack(this, primaryTarget);

						// Giant skulls fire only on ticks that are multiples of 100.
						if (this.field_70173_aa % 100 == 0) {
							launchGiantWitherSkulls(this, primaryTarget);
						}

						// Melee runs only when func_70068_e to the target is below 10. It hits
						// everything inside the attacker's expanded box, not just the target.
						if (this.func_70068_e(primaryTarget) < 10.0D) {
							directMeleeAttack(this, primaryTarget);
						}
					} else {
						resetHeadRotations();
					}
				}

				{
					// Passes the entity, world and truncated block position to WzAiHandler under
					// the keys entity, world, x, y and z.
					Map<String, Object> dependencies = new HashMap<>();
					dependencies.put("entity", entity);
					dependencies.put("world", this.field_70170_p);
					dependencies.put("x", posX);
					dependencies.put("y", posY);
					dependencies.put("z", posZ);
					WzAiHandler.executeProcedure(dependencies);
				}
				// Spell particles scattered around the entity
				for (int i = 0; i < 400; i++) {
					// Spawns 400 particles per tick, each within 50 blocks of the entity on every
					// axis.
					double offsetX = this.field_70165_t + (Math.random() - 0.5) * 100;
					double offsetY = this.field_70163_u + (Math.random() - 0.5) * 100;
					double offsetZ = this.field_70161_v + (Math.random() - 0.5) * 100;
					this.field_70170_p.func_175688_a(EnumParticleTypes.SPELL_INSTANT, offsetX, offsetY, offsetZ, 0, 0, 0);
				}

			}

		/**
		 * Aims the two side heads on their own. Each sits 1.5 blocks left or right and 0.8 blocks
		 * forward or back at eye height.
		 */
		private void updateSubHeadRotations(EntityLivingBase primaryTarget) {
			for (int headIndex = 0; headIndex < 2; ++headIndex) {
				double headX = headIndex == 0 ? this.field_70165_t - 1.5 : this.field_70165_t + 1.5;
				double headY = this.field_70163_u + func_70047_e();
				double headZ = headIndex == 0 ? this.field_70161_v + 0.8 : this.field_70161_v - 0.8;

				double rotationX = primaryTarget.field_70165_t - headX;
				double rotationY = primaryTarget.field_70163_u + primaryTarget.func_70047_e() - headY;
				double rotationZ = primaryTarget.field_70161_v - headZ;

				// Horizontal distance only. It becomes the adjacent side for the pitch angle.
				double distance = (double) MathHelper.func_76133_a(rotationX * rotationX + rotationZ * rotationZ);
				// The angle from func_181159_b is in radians, so it is scaled by 180/π and shifted
				// by -90 degrees.
				float rotation = (float) (MathHelper.func_181159_b(rotationZ, rotationX) * (180 / Math.PI)) - 90.0f;
				float pitch = (float) -(MathHelper.func_181159_b(rotationY, distance) * (180 / Math.PI));
				// Each head turns by at most 15 degrees per tick toward the new angle.
				this.headRotations[headIndex] = this.rotlerp(this.headRotations[headIndex], rotation, 15.0F);
				this.headPitches[headIndex] = this.rotlerp(this.headPitches[headIndex], pitch, 15.0F);
			}
		}

			private void continuousLightningStrike(EntityLivingBase target) {
				// The bolt lands on the target's position. The damage below is applied directly
				// and does not depend on the bolt.
				EntityLightningBolt bolt = new EntityLightningBolt(field_70170_p, target.field_70165_t, target.field_70163_u, target.field_70161_v, true);
				field_70170_p.func_72942_c(bolt);
				// For example, a target with 300,000 health gives 20,000 damage; anything at or
				// below 100,000 gives a flat 10,000.
				float damageAmount = target.func_110143_aJ() > 100_000 ? (target.func_110143_aJ() / 15.0f) : 10_000.0f;

				// The inner pass hits everything in the target's box expanded by 5. An entity also
				// found by the wider query below is processed in both loops.
				AxisAlignedBB area = target.func_174813_aQ().func_72314_b(5.0D, 5.0D, 5.0D);
				List<EntityLivingBase> victims = target.field_70170_p.func_72872_a(EntityLivingBase.class, area);

				for (EntityLivingBase victim : victims) {
					if (shouldSkipTarget(this, victim)) {
						continue;
					}
					// Players receive only a func_70097_a call. Other entities first lose the
					// amount directly through func_70606_j, then also get func_70097_a and event
					// byte 2.
					if (victim instanceof EntityPlayer) {
						victim.func_70097_a(DamageSource.field_76380_i, damageAmount);
					} else {
						// Damage calculation and application
						victim.func_70606_j(Math.max(0.0f, victim.func_110143_aJ() - damageAmount));
						victim.func_70097_a(DamageSource.field_76380_i, damageAmount);
						victim.field_70170_p.func_72960_a(victim, (byte) 2);
					}

				}
				// A second pass over the target's box grown by 15, at a flat 10,000 per entity.
				List<EntityLivingBase> wideList = target.field_70170_p.func_72872_a(EntityLivingBase.class, target.func_174813_aQ().func_186662_g(15.0D));
				for (EntityLivingBase wideVictim : wideList) {

					if (shouldSkipTarget(this, wideVictim)) {
						continue;
					}
					if (wideVictim instanceof EntityPlayer) {
						wideVictim.func_70097_a(DamageSource.field_76380_i, 10_000);
					} else {
						// Damage calculation and application
						wideVictim.func_70606_j(Math.max(0.0f, wideVictim.func_110143_aJ() - 10000.0f));
						wideVictim.func_70097_a(DamageSource.field_76380_i, 10_000);
						wideVictim.field_70170_p.func_72960_a(wideVictim, (byte) 2);
					}

				}

			}
		/**
		 * Spawns one gamma lightning entity near the target, then damages everything within 15 of
		 * the target.
		 */
		private void lightningAttack(EntityLivingBase attacker, EntityLivingBase target) {
			if (target == null) return;

			EntityGammaLightning.EntityCustom lightning = new EntityGammaLightning.EntityCustom(target.field_70170_p);

			// Each offset falls in [-1, 1), so the bolt lands within a block of the target on x
			// and z.
			double offsetX = (rand.nextDouble() - 0.5) * 2;
			double offsetZ = (rand.nextDouble() - 0.5) * 2;
			lightning.func_70012_b(
					target.field_70165_t + offsetX,
					target.field_70163_u,
					target.field_70161_v + offsetZ,
					0.0F, 0.0F
			);

			target.field_70170_p.func_72838_d(lightning);
			List<EntityLivingBase> list = new ArrayList<>(target.field_70170_p.func_72872_a(EntityLivingBase.class, target.func_174813_aQ().func_186662_g(15.0D)));
			for (EntityLivingBase victim : list) {
				if (shouldSkipTarget(attacker, victim)) {
					continue;
				}
				// The same split as the other strikes: players through func_70097_a only, others
				// also through func_70606_j and event byte 2.
				if (victim instanceof EntityPlayer) {
					victim.func_70097_a(DamageSource.field_76380_i, 10_000);
				} else {
					// Damage calculation and application
					victim.func_70606_j(Math.max(0.0f, victim.func_110143_aJ() - 10000.0f));
					victim.func_70097_a(DamageSource.field_76380_i, 10_000);
					victim.field_70170_p.func_72960_a(victim, (byte) 2);
				}
				Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						if (victim.field_70170_p.func_73046_m() != null) {
							victim.field_70170_p.func_73046_m().func_152344_a(() -> {
								// Force removal on server
								if (victim.func_70089_S()) {
									victim.func_70606_j(0.0F);
									victim.onRemovedFromWorld();
									victim.func_70106_y(); // Explicit removal
									victim.field_70170_p.func_72973_f(victim);
								}
							});
						}
						timer.cancel();
					}
				}, 10000);}
		}
		/**
		 * Hits every entity in the attacker's box expanded by 4, using shouldSkipTarget as the
		 * filter.
		 */
		private void directMeleeAttack(EntityLivingBase attacker, EntityLivingBase target) {
			AxisAlignedBB attackBounds = attacker.func_174813_aQ().func_72314_b(4.0D, 4.0D, 4.0D);
			List<EntityLivingBase> entitiesNearby = attacker.field_70170_p.func_72872_a(EntityLivingBase.class, attackBounds);

			for (EntityLivingBase victim : entitiesNearby) {
				if (victim == attacker || shouldSkipTarget(attacker, victim)) {
					continue;
				}

				// Players get 1e6 damage from a source made by func_76358_a and then func_76348_h.
				if (victim instanceof EntityPlayer) {
					// Always deal 1e6 damage to players but don't force death
					victim.func_70097_a(DamageSource.func_76358_a(attacker).func_76348_h(), 1e6f);
				} else {
					// Directly reduce health instead of just setting to 0
					victim.func_70606_j(victim.func_110143_aJ() - Float.MAX_VALUE); // This forces death
					// Subtracting Float.MAX_VALUE leaves a result at or below zero. If health is
					// still positive after that call, it is set to 0 directly.
					if (victim.func_110143_aJ() > 0) victim.func_70606_j(0); // Fallback
				}

				// Swings the main hand once for each victim hit.
				attacker.func_184609_a(EnumHand.MAIN_HAND);

				double dx = victim.field_70165_t - attacker.field_70165_t;
				double dz = victim.field_70161_v - attacker.field_70161_v;
				victim.field_70170_p.func_72960_a(victim, (byte) 2);

				// Run death handling if the victim died
				if (!victim.func_70089_S()) {
					// Runs the victim's func_70645_a with a source attributed to the attacker,
					// once the victim is no longer alive.
					victim.func_70645_a(DamageSource.func_76358_a(attacker));
				}
			}
		}





		/**
		 * Nudges motion toward the target each tick instead of setting it, so speed builds up over
		 * several ticks.
		 */
		private static void moveTowardsTarget(EntityLivingBase entity, Entity target) {
			double speed = 0.25;
			double dx = target.field_70165_t - entity.field_70165_t;
			double dy = target.field_70163_u - entity.field_70163_u;
			double dz = target.field_70161_v - entity.field_70161_v;
			// Full 3D distance. It normalises the pushes and is the adjacent side for the pitch.
			double dist = (double) net.minecraft.util.math.MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);

			// Adds 0.25 times the unit direction to motion on each axis.
			entity.field_70159_w += (dx / dist) * speed;
			entity.field_70181_x += (dy / dist) * speed;
			entity.field_70179_y += (dz / dist) * speed;

			// Yaw turns by at most 10 degrees per call and pitch by at most 5. The body yaw is set
			// equal to the head yaw.
			float targetYaw = (float) (MathHelper.func_181159_b(dz, dx) * (180 / Math.PI)) - 90.0f;
			entity.field_70177_z = updateRotation(entity.field_70177_z, targetYaw, 10.0f);
			entity.field_70761_aq = entity.field_70177_z;

			float targetPitch = (float) -(MathHelper.func_181159_b(dy, dist) * (180 / Math.PI));
			entity.field_70125_A = updateRotation(entity.field_70125_A, targetPitch, 5.0f);
		}

		/**
		 * Returns the closest living candidate within a box grown by 500, or null when none
		 * qualify.
		 */
		public EntityLivingBase findNearestTarget(EntityLivingBase me, World world) {
			double range = 500.0D;
			List<EntityLivingBase> entities = world.func_72872_a(
					EntityLivingBase.class,
					me.func_174813_aQ().func_186662_g(range)
			);


			EntityLivingBase nearest = null;
			double minDistance = Double.MAX_VALUE;


			// Check if "me" is tameable and get its owner
			EntityLivingBase myOwner = null;
			// Only a tamed entity has an owner here. Without one, the owner filters below are
			// skipped.
			if (me instanceof EntityTameable && ((EntityTameable) me).func_70909_n()) {
				myOwner = (EntityLivingBase) ((EntityTameable) me).func_70902_q();
			}

			for (EntityLivingBase e : entities) {
				// Skips the entity itself, anything with field_70128_L set, and anything at zero
				// health or below.
				if (e == me || e.field_70128_L || e.func_110143_aJ() <= 0) continue;
				if (e instanceof EntityPlayer && ((EntityPlayer) e).func_184812_l_()) continue;

				// 'me' should never target its own owner or anything with the same owner
				if (myOwner != null) {
					if (e.equals(myOwner)) continue;
					if (e instanceof EntityTameable) {
						EntityLivingBase theirOwner = (EntityLivingBase) ((EntityTameable) e).func_70902_q();
						// Owners are compared by reference here, while shouldSkipTarget compares
						// them by UUID.
						if (theirOwner == myOwner) continue;
					}
				}

				double dist = me.func_70068_e(e);
				// Strict less-than keeps the first entity in list order when distances tie.
				if (dist < minDistance) {
					minDistance = dist;
					nearest = e;
				}
			}

			return nearest;
		}



		/**
		 * Moves current toward target by at most maxChange after func_76142_g, so a difference of
		 * 25 with a limit of 10 moves by 10.
		 */
		private static float updateRotation(float current, float target, float maxChange) {
			float delta = MathHelper.func_76142_g(target - current);
			if (delta > maxChange) {
				delta = maxChange;
			}
			if (delta < -maxChange) {
				delta = -maxChange;
			}
			return current + delta;
		}

		/**
		 * Fires one skull from each of three heads: the centre, and one on each side raised by
		 * 0.5.
		 */
		private void launchWitherSkulls(EntityLivingBase attacker, EntityLivingBase target) {
			for (int i = 0; i < 3; ++i) {
				double headX = attacker.field_70165_t + (i == 1 ? -1.5 : (i == 2 ? 1.5 : 0.0));
				double headY = attacker.field_70163_u + attacker.func_70047_e() + (i > 0 ? 0.5 : 0.0);
				double headZ = attacker.field_70161_v + (i == 1 ? 0.8 : (i == 2 ? -0.8 : 0.0));

				// Aim directly at target with prediction
				double dx = target.field_70165_t - headX;
				// Aims at half the target's eye height rather than at its eyes.
				double dy = target.field_70163_u + target.func_70047_e() * 0.5 - headY;
				double dz = target.field_70161_v - headZ;

				// Quick prediction for moving targets
				double dist = MathHelper.func_76133_a(dx*dx + dy*dy + dz*dz);
				// Leads the target by its motion times half the distance. For example, at distance
				// 20 with x motion 0.2, dx grows by 2.
				float predictionPower = (float) dist * 0.5F;
				dx += target.field_70159_w * predictionPower;
				dy += target.field_70181_x * predictionPower;
				dz += target.field_70179_y * predictionPower;

				// Create skull and set its acceleration towards the target
				EntityWitherSkull skull = new EntityWitherSkull(attacker.field_70170_p, attacker, dx, dy, dz);
				// Places the skull at the head it fires from, so the three shots start at
				// different points.
				skull.func_70012_b(headX, headY, headZ, 0.0F, 0.0F);
				double speed = 1.5D;
				// Uses the led direction divided by the distance measured before the lead, scaled
				// by 0.15 × 1.5 = 0.225.
				skull.field_70232_b = (dx/dist) * 0.15 * speed;
				skull.field_70233_c = (dy/dist) * 0.15 * speed;
				skull.field_70230_d = (dz/dist) * 0.15 * speed;

				attacker.field_70170_p.func_72838_d(skull);
			    }

		}
		/**
		 * Like launchWitherSkulls but with wider head offsets and a lead factor of 0.15. It ends
		 * with one effect and one sound for the whole volley.
		 */
		private void launchGiantWitherSkulls(EntityLivingBase attacker, EntityLivingBase target) {
			for (int i = 0; i < 3; ++i) {
				double headX = attacker.field_70165_t + (i == 1 ? -2.5 : (i == 2 ? 2.5 : 0.0));
				double headY = attacker.field_70163_u + attacker.func_70047_e() + (i > 0 ? 1.5 : 2.5);
				double headZ = attacker.field_70161_v + (i == 1 ? 1.5 : (i == 2 ? -1.5 : 0.0));

				double dx = target.field_70165_t - headX;
				double dy = target.field_70163_u + target.func_70047_e() * 0.5 - headY;
				double dz = target.field_70161_v - headZ;

				double dist = (double)MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);
				float predictionPower = (float) (dist) * 0.15F;
				dx += target.field_70159_w * predictionPower;
				dy += target.field_70181_x * predictionPower;
				dz += target.field_70179_y * predictionPower;

				// The attacker is passed as the shooter
				EntityGiantWitherSkull.EntityCustom skull = new EntityGiantWitherSkull.EntityCustom(attacker.field_70170_p, attacker);
				skull.func_70012_b(headX, headY, headZ, attacker.field_70177_z, attacker.field_70125_A); // Initialize rotation
				double speed = 3.5D;
				// func_70186_c gets the led direction with speed 3.5 and spread 0.
				skull.func_70186_c(dx, dy, dz, (float) speed, 0.0F);
				double acc = 0.4D;
				// These fields are assigned after func_70186_c, so they hold the last values
				// written: 0.4 times the led direction divided by the pre-lead distance.
				skull.field_70159_w = dx / dist * acc;
				skull.field_70181_x = dy / dist * acc;
				skull.field_70179_y = dz / dist * acc;

				attacker.field_70170_p.func_72838_d(skull);



			}

			// Wither shoot effect and sound
			attacker.field_70170_p.func_180498_a(null, 1024, new BlockPos(attacker), 0);
			// Plays the sound once after all three skulls have spawned.
			attacker.field_70170_p.func_184148_a(null, attacker.field_70165_t, attacker.field_70163_u, attacker.field_70161_v,
					SoundEvents.field_187853_gC, attacker.func_184176_by(), 2.0F, 0.5F);

		}

			/**
			 * A true result means the victim is spared. Every attack in this class filters its
			 * victims through this method.
			 */
			private boolean shouldSkipTarget(EntityLivingBase attacker, EntityLivingBase victim) {
				if (victim == null || victim == attacker) return true;
				// Skip all creative players
				if (victim instanceof EntityPlayer && ((EntityPlayer) victim).func_184812_l_()) return true;

				// Skip the owner of attacker if attacker is tamed
				UUID attackerOwnerUUID = getOwnerUUID(attacker);
				UUID victimOwnerUUID = getOwnerUUID(victim);

				// Checked only when the attacker has an owner. Then the owner itself and anything
				// with the same owner UUID are spared.
				if (attackerOwnerUUID != null) {
					if (victim.func_110124_au().equals(attackerOwnerUUID))
						return true; // victim is the master, skip
					if (attackerOwnerUUID.equals(victimOwnerUUID))
						return true; // same owner, skip
				}
				return false;
			}
			/**
			 * Returns null when no owner UUID can be found.
			 */
			private UUID getOwnerUUID(EntityLivingBase entity) {
				if (entity instanceof EntityTameable) {
					return ((EntityTameable) entity).func_184753_b();
				}
				// Other owner-aware entities via reflection:
				try {
					// For entities that are not EntityTameable, looks for a public no-argument
					// method named getOwnerId. A missing method or any exception from the call
					// gives null.
					Method m = entity.getClass().getMethod("getOwnerId");
					Object res = m.invoke(entity);
					// A null result or one of another type counts as having no owner.
					if (!(res instanceof UUID))
						return null;
					return (UUID) res;
				} catch (Exception ignore) {
				}
				return null;
			}


			// === Reset Head Rotations ===
			private void resetHeadRotations() {
			// With no target, both heads ease back toward the body yaw and a pitch of zero, 10
			// degrees per tick at most.
			for (int i = 0; i < 2; ++i) {
				this.headRotations[i] = this.rotlerp(this.headRotations[i], this.field_70761_aq, 10.0F);
				this.headPitches[i] = this.rotlerp(this.headPitches[i], 0.0F, 10.0F);
			}
		}

			// === Smooth Rotation Helper ===
			private float rotlerp(float source, float target, float delta) {
			// The same clamped step as updateRotation: func_76142_g on the difference, limited to
			// ±delta.
			float step = net.minecraft.util.math.MathHelper.func_76142_g(target - source);

			if (step > delta)
				step = delta;

			if (step < -delta)
				step = -delta;
			return source + step;
		}
            @SideOnly(Side.CLIENT)
			public int func_70070_b() {
				return 15728880;
            }

            public float func_70013_c() {
				return 1.0F;
            }

            @Override
            public EnumCreatureAttribute func_70668_bt() {
				return EnumCreatureAttribute.UNDEFINED;
            }
		private double getHeadPosX(int headIndex) {
			return this.field_70165_t;
		}

		/**
		 * While untamed, using an Items.field_151153_ao stack on the entity calls func_193101_c
		 * with the player. Other cases go to the superclass.
		 */
		@Override
		public boolean func_184645_a(EntityPlayer player, EnumHand hand) {
			ItemStack itemstack = player.func_184586_b(hand);

			if (!this.func_70909_n() && itemstack.func_77973_b() == Items.field_151153_ao) {
				// One item is used up unless the player's field_75098_d flag is set.
				if (!player.field_71075_bZ.field_75098_d) {
					itemstack.func_190918_g(1);
				}
				this.func_193101_c(player);

				return true;
			}
			return super.func_184645_a(player, hand);
		}
		private void createBeaconPortal(int posX, int posZ) {
			// Runs only on the server side with a non-null world. Block placement always starts at
			// y = 64, whatever the entity's height.
			if (field_70170_p == null || field_70170_p.field_72995_K) return;

			int groundY = 64;      // Base portal height
			int radius = 4;        // Portal radius

			try {
				// Create circular portal base
				for (int x = -radius; x <= radius; x++) {
					for (int z = -radius; z <= radius; z++) {
						// Squared distance sorts each column. With radius 4, (3,0) gives 9 and
						// lands in the edge ring, (2,2) gives 8 and is inner, and (4,1) gives 17
						// and is skipped.
						double distanceSq = x * x + z * z;
						BlockPos targetPos = new BlockPos(posX + x, groundY, posZ + z);

						if (distanceSq <= radius * radius) {
							if (distanceSq >= (radius - 1) * (radius - 1)) {
								// Edge ring - bedrock
								field_70170_p.func_175656_a(targetPos, Blocks.field_150357_h.func_176223_P());
							} else {
								// Portal blocks - bedrock underneath, portal block on top
								field_70170_p.func_175656_a(targetPos.func_177977_b(), Blocks.field_150357_h.func_176223_P());
								// Inner cells get two blocks: one below the level and one at the
								// level.
								field_70170_p.func_175656_a(targetPos, Blocks.field_150384_bq.func_176223_P());
							}
						}
					}
				}

				// Add decorative structure above portal
				BlockPos center = new BlockPos(posX, groundY, posZ);

				// Bedrock column
				field_70170_p.func_175656_a(center, Blocks.field_150357_h.func_176223_P());
				// The column starts at the centre cell, replacing the inner block already placed
				// there, and rises three more.
				field_70170_p.func_175656_a(center.func_177981_b(1), Blocks.field_150357_h.func_176223_P());
				field_70170_p.func_175656_a(center.func_177981_b(2), Blocks.field_150357_h.func_176223_P());
				field_70170_p.func_175656_a(center.func_177981_b(3), Blocks.field_150357_h.func_176223_P());

				// Torches around the column
				field_70170_p.func_175656_a(center.func_177982_a(-1, 2, 0), Blocks.field_150478_aa.func_176223_P());
				field_70170_p.func_175656_a(center.func_177982_a(1, 2, 0), Blocks.field_150478_aa.func_176223_P());
				field_70170_p.func_175656_a(center.func_177982_a(0, 2, -1), Blocks.field_150478_aa.func_176223_P());
				field_70170_p.func_175656_a(center.func_177982_a(0, 2, 1), Blocks.field_150478_aa.func_176223_P());
				// Beacon base
				for (int x = -1; x <= 1; x++) {
					for (int z = -1; z <= 1; z++) {
						// A 3×3 layer four blocks above the centre, with a single block on top at
						// +5.
						field_70170_p.func_175656_a(center.func_177982_a(x, 4, z), Blocks.field_150484_ah.func_176223_P());
					}
				}

				// Top beacon
				field_70170_p.func_175656_a(center.func_177981_b(5), Blocks.field_150461_bJ.func_176223_P());

			} catch (Exception e) {
				// Silently handle any block placement errors
			}

		}
            public boolean func_104002_bU() {
				return true;
            }

            /**
             * Refuses every potion effect by returning false.
             */
            @Override
            public boolean func_70687_e(PotionEffect potioneffectIn) {
                return false;
            }

            @SideOnly(Side.CLIENT)
			public boolean func_90999_ad() {
                return false;
            }

            @SideOnly(Side.CLIENT)
            public boolean func_70112_a(double distance) {
				return true;
            }

            /**
             * Returns false for this check.
             */
            @Override
            public boolean func_70104_M() {
                return false;
            }
		private double getHeadPosY(int headIndex) {
			return this.field_70163_u + (double) this.getSizeMultiplier();
		}

		private double getHeadPosZ(int headIndex) {
			return this.field_70161_v;
		}
		public void setSwingingArms(boolean swingingArms) {
        }
            @SideOnly(Side.CLIENT)
			public float getHeadPitch(int headIndex) {
				return this.headPitches[headIndex];
            }

            @SideOnly(Side.CLIENT)
			public float getHeadRotation(int headIndex) {
				return this.headRotations[headIndex];
            }

		public float getSizeMultiplier() {
			return 120f;
		}
		public float getRenderSizeMultiplier() {
			return 120f;
		}

		// For model scaling (client rendering)
		public float getModelScaleMultiplier() {
			return getRenderSizeMultiplier();
		}

            protected boolean func_70692_ba() {
				return false;
            }

            protected Item func_146068_u() {
				return null;
            }

                /**
                 * A fixed lookup for the death sound, read by func_184615_bR. When the lookup
                 * gives null, that method builds a fresh SoundEvent with the same name.
                 */
                private static final SoundEvent DEATH_SOUND = SoundEvent.field_187505_a
                .func_82594_a(new ResourceLocation("witherzilla", "wzdie"));

            /**
             * The living and hurt sounds are looked up by name on each call.
             */
            public SoundEvent func_184639_G() {
				return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("witherzilla:wzliving"));
            }

            @Override
            public SoundEvent func_184601_bQ(DamageSource ds) {
				return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("witherzilla:wzhurt"));
            }

            @Override
            public SoundEvent func_184615_bR() {
				return DEATH_SOUND != null ? DEATH_SOUND : new SoundEvent(new ResourceLocation("witherzilla", "wzdie"));
            }

		/**
		 * Returns Float.MAX_VALUE for this value.
		 */
		@Override
		protected float func_70599_aP() {
			return Float.MAX_VALUE;
		}


		private int quoteIndex = 0;

            /**
             * Eye height of 105. It sets the Y used by head aiming and by skull launch points.
             */
            @Override
            public float func_70047_e() {
				return 105.0F;
            }

        /**
         * Each attribute is set only when func_110148_a returns non-null. 3.4028234663852886e+38
         * is Float.MAX_VALUE written as a double.
         */
        @Override
        protected void func_110147_ax() {
            super.func_110147_ax();
            if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
                this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(3.4028234663852886e+38);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5);
            if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
                this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(5000000);
            if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
                this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(Double.MAX_VALUE);
        }

    }
}
