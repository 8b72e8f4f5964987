/*
 * Defines a boss entity and registers it with the mod's element list, adding a client renderer
 * through RenderWz. EntityCustom keeps its health in its own float field instead of the vanilla
 * health value. Each health change is held to ModConfig.maxDamage, the entity regenerates on every
 * tick, and death only completes after 200 calls of the dying routine, which then builds a block
 * structure. On each even tick the server picks the nearest living entity within 500 blocks,
 * steers toward it and runs the attack routines that ModConfig.difficultyMode selects. Several
 * static fields, such as rand and messagedEntities, are shared by every instance.
 */
package net.torsavel.witherzilla.entity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityFlyHelper;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityWitherSkull;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.pathfinding.PathNavigateFlying;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.torsavel.witherzilla.ElementsWitherzillaMod;
import net.torsavel.witherzilla.EntityGammaLightning;
import net.torsavel.witherzilla.ModConfig;
import net.torsavel.witherzilla.RenderWz;
import net.torsavel.witherzilla.WzAiHandler;

@ElementsWitherzillaMod.ModElement.Tag

public class EntityWitherzilla extends ElementsWitherzillaMod.ModElement {
	/**
	 * Numeric id passed to EntityEntryBuilder in initElements together with the "witherzilla"
	 * resource location.
	 */
	public static final int ENTITYID = 1;
	public static final int ENTITYID_RANGED = 2;
	private final List<EntityLivingBase> targets = new ArrayList<>();
	public EntityWitherzilla(ElementsWitherzillaMod instance) {
		super(instance, 2);
	}

	@Override
	public void initElements() {
		// The builder runs inside a supplier, so the entry is only built when elements.entities is
		// consumed. The tracker is given range Integer.MAX_VALUE, update frequency 3 and velocity
		// updates enabled.
		elements.entities
				.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
						.id(new ResourceLocation("witherzilla", "witherzilla"), ENTITYID).name("witherzilla")
						.tracker(Integer.MAX_VALUE, 3, true).build());
	}

	/**
	 * Copies the registry's iteration order into an array; an empty registry gives a zero-length
	 * array.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in) {
		Iterator<Biome> itr = in.iterator();
		ArrayList<Biome> ls = new ArrayList<>();
		while (itr.hasNext())
			ls.add(itr.next());
		return ls.toArray(new Biome[ls.size()]);
	}

	/**
	 * With SideOnly(CLIENT) this method does not exist on a dedicated server, so the renderer
	 * factory is only registered on clients.
	 */
	@SideOnly(Side.CLIENT)
	public void preInit(FMLPreInitializationEvent event) {
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> new RenderWz(renderManager));

	}

	/**
	 * Health lives in witherzillaHealth. Only a copy capped at 1000 goes into the vanilla data
	 * parameter, while func_110143_aJ returns the full float, so every caller in this file sees
	 * the uncapped value.
	 */
	public static class EntityCustom extends EntityTameable {
		/**
		 * Field initializers run before the constructor body, which assigns all three health
		 * fields again from the same config flag. 1.3E30F is well inside the float range, so it is
		 * stored exactly as a float constant.
		 */
		private float maxWitherzillaHealth = ModConfig.enableTrueHealth ? 1.3E30F : 5_000_000;
		private float witherzillaHealth = maxWitherzillaHealth;
		/**
		 * Snapshot of health taken after regeneration in each func_70030_z call. func_70606_j uses
		 * it as the base when a hit would drop health to zero, and func_70089_S compares against
		 * it.
		 */
		private float lastTickHealth = witherzillaHealth;
        /**
         * Static, so it spans every instance and world. Each UUID added stays for the life of the
         * class, which keeps the duplicate-id broadcast in lightningAttack to one time per victim.
         */
        private static final Set<UUID> messagedEntities = new HashSet<UUID>();
		private static final Random rand = new Random();
		/**
		 * Two entries, one per side head, holding pitch angles eased a little on each call and
		 * read by getHeadPitch on the client.
		 */
		private float[] headPitches = new float[2];
		private float[] headRotations = new float[2];
		/**
		 * Counts calls to func_70609_aI once health is zero; reaching 200 builds the structure and
		 * allows func_70106_y to go through.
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
		/**
		 * Looked up once when the class loads. If the registry has no entry yet this is null, and
		 * func_184615_bR then builds a fresh SoundEvent instead.
		 */
		private static final SoundEvent DEATH_SOUND = (SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("witherzilla", "wzdie"));
		private int quoteIndex;


		/**
		 * Sets a number of inherited fields and flags, installs an EntityFlyHelper, and re-reads
		 * the health ceiling so each new instance follows the current ModConfig.enableTrueHealth.
		 */
		public EntityCustom(World world) {
			super(world);
			func_70105_a(6.0F, 10.0F);
			this.field_70728_aV = 5000000;
 			this.field_70178_ae = true;
			this.func_94061_f(false);
    		this.field_70145_X = true;
			this.field_70143_R = 0.0F;
			this.func_189654_d(true);
			this.func_110163_bv();
			this.field_70765_h = new EntityFlyHelper(this);
			float initialMaxHealth = ModConfig.enableTrueHealth ? 1.3E30F : 5_000_000;
			this.maxWitherzillaHealth = initialMaxHealth;
			this.witherzillaHealth = initialMaxHealth;
			this.lastTickHealth = initialMaxHealth;
				}

		/**
		 * NaN and infinite values are dropped without any change. Anything else is clamped to
		 * 0..max before being stored, so witherzillaHealth is updated even if the reflective
		 * mirror below fails. Example: 2_000_000 with a 5_000_000 ceiling stores 2_000_000 here
		 * and 1000 in the data parameter.
		 */
		public void setWitherzillaHealth(float health) {
    if (Float.isNaN(health) || Float.isInfinite(health)) return; 
    
    maxWitherzillaHealth = ModConfig.enableTrueHealth ? 1.3E30F : 5_000_000;
    witherzillaHealth = Math.max(0.0F, Math.min(health, maxWitherzillaHealth));
    
    // Mirror a capped value into the vanilla health data parameter
    try {
        Field healthField;
        try {
            // Tries field_184632_c first and falls back to HEALTH, so the lookup succeeds
            // whichever of the two names the loaded EntityLivingBase class declares.
            healthField = EntityLivingBase.class.getDeclaredField("field_184632_c");
        } catch (NoSuchFieldException e) {
            healthField = EntityLivingBase.class.getDeclaredField("HEALTH");
        }
        
        healthField.setAccessible(true);
        
        @SuppressWarnings("unchecked")
        DataParameter<Float> healthParam = (DataParameter<Float>) healthField.get(null);

        // Only min(health, 1000) is written, so the data parameter never holds more than 1000 even
        // when custom health is in the millions.
        this.field_70180_af.func_187227_b(healthParam, Math.min(this.witherzillaHealth, 1000.0F));
        
    } catch (Exception e) {
        e.printStackTrace();
    }
}
		public EntityAgeable func_90011_a(EntityAgeable ageable) {
			return null;
		}

		/**
		 * Empties the field_75782_a collections of both field_70714_bg and field_70715_bh, so no
		 * entries registered by superclasses remain. Movement and targeting come from func_70030_z
		 * instead.
		 */
		protected void func_184651_r() {
			this.field_70714_bg.field_75782_a.clear();
			this.field_70715_bh.field_75782_a.clear();
		}

		@Override
		protected PathNavigate func_175447_b(World worldIn) {
			PathNavigateFlying pathnavigateflying = new PathNavigateFlying(this, worldIn);
			pathnavigateflying.func_192879_a(false);
			pathnavigateflying.func_192877_c(true);
			pathnavigateflying.func_192878_b(true);
			return pathnavigateflying;
		}

		@Override
public void func_70606_j(float health) {
    if (Float.isNaN(health) || Float.isInfinite(health)) return; 
    
    float currentMaxDamage = ModConfig.maxDamage;
    float current = getWitherzillaHealth();
    
    if (health < 0.0F) {
        health = 0.0F;
    }

    if (health < current) {
        float damageAmount = current - health;
        
        if (health == 0.0F && damageAmount > currentMaxDamage) {
            health = this.lastTickHealth - currentMaxDamage;
        }
        
        else if (damageAmount > currentMaxDamage) {
            health = current - currentMaxDamage;
        }
    }

    // Reached when the clamped result is still zero or less; this is what keeps any one call from
    // ending a positive health value.
    if (health <= 0.0F && current > 0.0F) {
        health = Math.max(1.0F, current - currentMaxDamage);
    }

    setWitherzillaHealth(health);
}

		public boolean func_184222_aU() {
			return true;
		}

		/**
		 * Returns the custom float, so damage formulas elsewhere that divide this value, such as
		 * the /25 and /15 in the lightning routines, work on the full figure.
		 */
		public float func_110143_aJ() {
			return getWitherzillaHealth();
		}

		public float func_110138_aP() {
			return ModConfig.enableTrueHealth ? 1.3E30F : 5_000_000;
		}

		/**
		 * && binds tighter than ||, so the "titan_damage" name only counts together with
		 * func_76357_e. Each of the other flag calls and names is enough on its own to make this
		 * return true. For other sources a dead entity first gets func_70645_a, then the
		 * superclass decides.
		 */
		public boolean func_180431_b(DamageSource source) {
			if (source.field_76373_n.equals("titan_damage") && source.func_76357_e()
					|| source.func_94541_c() || source.func_82725_o() || source.func_76352_a()
					|| source.func_151517_h() || source.func_76347_k() || source.field_76373_n.equals("cactus")
					|| source.field_76373_n.equals("anvil") || source.field_76373_n.equals("fallingBlock")) {
				return true;
			}
			if (!this.func_70089_S()) {
				this.func_70645_a(source);
			}
			return super.func_180431_b(source);
		}

		/**
		 * Whatever branch runs, the result is true exactly when custom health is above zero. Only
		 * the first branch has side effects: on every check it clears field_70128_L,
		 * field_70725_aQ and updateBlocked while health is positive.
		 */
		public boolean func_70089_S() {
			if (getWitherzillaHealth() > 0.0F) {
				this.field_70128_L = false;
				this.field_70725_aQ = 0;
				this.updateBlocked = false;
				return true;
			}
			if (!field_70170_p.field_72995_K && field_70173_aa > 1 && getWitherzillaHealth() <= 0.0F && lastTickHealth > 0.0F) {
				return false;
			}
			return super.func_70089_S() && getWitherzillaHealth() > 0.0F;
		}

		/**
		 * Does nothing while alive. On the first dead call it plays wzdie at volume 1000 when the
		 * sound lookup succeeds, and otherwise prints to standard output. Each call then clears
		 * two motion fields, adds 10 to field_70759_as and copies it into two other rotation
		 * fields, which adds 2000 across the 200 calls.
		 */
		protected void func_70609_aI() {
	if (func_70089_S()) return;
	    if (this.deathTicks == 0) {
        ResourceLocation resLoc = new ResourceLocation("witherzilla", "wzdie");
        
        SoundEvent deathSound = (SoundEvent) SoundEvent.field_187505_a.func_82594_a(resLoc);
        if (deathSound != null && this.field_70170_p != null) {
            this.field_70170_p.func_184148_a(
                (EntityPlayer)null, 
                this.field_70165_t, 
                this.field_70163_u, 
                this.field_70161_v, 
                deathSound, 
                SoundCategory.MASTER, 
                1000.0F, 1.0F 
            );
        } else {
            System.out.println("The Fuck?");
        }
    }
    this.field_70159_w = 0.0;
    this.field_70179_y = 0.0;
		this.field_70759_as += 10.0F;
    this.field_70177_z = this.field_70759_as;
    this.field_70761_aq = this.field_70759_as;
    this.deathTicks++;
    if (this.deathTicks == 200) {
        // The (int) casts truncate toward zero, so -3.7 becomes -3, not -4.
        createBeaconPortal((int)this.field_70165_t, (int)this.field_70161_v);
        this.func_70106_y();
						}
		}

		/**
		 * When alive, the Forge death event is not posted at all, because && stops early. When
		 * dead, it is posted. Both paths then return without running any superclass death logic.
		 */
		public void func_70645_a(DamageSource source) {
			if (!this.func_70089_S() && !ForgeHooks.onLivingDeath(this, source)) {
				return;
			}
			return;
		}

		/**
		 * Empty body, so whatever the superclass does with these arguments is skipped.
		 */
		protected void func_184231_a(double y, boolean onGroundIn, IBlockState state, BlockPos pos) {
		}

		/**
		 * Ignores its argument and always passes true, so no caller can switch this off; the
		 * constructor and every func_70030_z call rely on that.
		 */
		public void func_189654_d(boolean ignored) {
			super.func_189654_d(true);
		}

	

		public float getWitherzillaHealth() {
			return witherzillaHealth;
		}

		/**
		 * Reads the config each time, unlike the maxWitherzillaHealth field, which is only
		 * refreshed inside setWitherzillaHealth.
		 */
		public float getMaxWitherzillaHealth() {
			return ModConfig.enableTrueHealth ? 1.3E30F : 5_000_000;
		}

		/**
		 * Ignored while alive, and also while dead until func_70609_aI has run at least once. In
		 * practice the superclass call is reached from func_70609_aI at deathTicks 200.
		 */
		public void func_70106_y() {
			if (this.func_70089_S()) {
				return;
			}
			if (this.deathTicks > 0) {
				super.func_70106_y();
			}
		}

		/**
		 * Empty override, so the superclass behaviour for this hook does not run.
		 */
		public void onRemovedFromWorld() {
		}

	@Override
public void func_174812_G() {

    // Instead of the superclass behaviour, the entity is left as it is and a chat line goes to
    // every player in the server list. Nothing is sent when no server instance is available.
    net.minecraft.server.MinecraftServer mcserv = FMLCommonHandler.instance().getMinecraftServerInstance();
    
    if (mcserv != null) {
        mcserv.func_184103_al().func_148539_a(
            new net.minecraft.util.text.TextComponentString("§4§lWitherzilla : Foolish Humans Do You Think /Kill Works Against ME?")
        );
    }
}

		public void func_70014_b(net.minecraft.nbt.NBTTagCompound compound) {
			super.func_70014_b(compound);
			// Saved as a plain float, so a 1.3E30F value round-trips without the 1000 cap used for
			// the data parameter.
			compound.func_74776_a("WitherzillaHealth", this.witherzillaHealth);
		}

		public void func_70037_a(net.minecraft.nbt.NBTTagCompound compound) {
			super.func_70037_a(compound);
			if (compound.func_74764_b("WitherzillaHealth")) {
				// Assigned directly, so a loaded value is not clamped or mirrored into the data
				// parameter until the next setWitherzillaHealth call, and lastTickHealth keeps its
				// constructor value until the next tick.
				this.witherzillaHealth = compound.func_74760_g("WitherzillaHealth");
			}
		}

		/**
		 * Clamps the incoming amount before the superclass sees it, and sets field_70172_ad to 30
		 * only when clamping happened. Example with maxDamage 1000: a 50_000 hit arrives as 1000.
		 * A living attacker other than itself is passed to func_70624_b and func_70604_c.
		 */
		public boolean func_70097_a(DamageSource source, float amount) {
			if (amount > ModConfig.maxDamage) {
				amount = ModConfig.maxDamage;
				this.field_70172_ad = 30;
			}

			Entity attacker = source.func_76346_g();
			if (attacker instanceof EntityLivingBase && attacker != this) {
				EntityLivingBase target = (EntityLivingBase) attacker;
				if (target.func_70089_S()) {
					this.func_70624_b(target);
					this.func_70604_c(target);
				}
			}
			return super.func_70097_a(source, amount);
		}
		/**
		 * Divides by 1000 until below 1000 or the last unit is reached. Example: 5_000_000 becomes
		 * 5000, then 5, at index 2, giving "5.00 Million"; 1.3E30 divides ten times to "1.30
		 * Nonillion". Zero or less returns "0" with no decimals. 999.999 stays at index 0 and
		 * rounds to "1000.00".
		 */
		private String formatBossHealth(float health) {
    if (health <= 0.0F) return "0";

    // Going through Float.toString gives the float's short decimal form before the conversion to
    // double, so the display avoids trailing binary digits such as 0.1F turning into
    // 0.10000000149.
    java.math.BigDecimal bd = new java.math.BigDecimal(Float.toString(health));
    double num = bd.doubleValue(); 
    
    String[] units = {
        "",             
        " Thousand",    
        " Million",     
        " Billion",     
        " Trillion",   
        " Quadrillion",  
        " Quintillion",  
        " Sextillion",   
        " Septillion",  
        " Octillion",    
        " Nonillion",  
        " Decillion"   
    };
    
    int unitIndex = 0;

    while (num >= 1000 && unitIndex < units.length - 1) {
        num /= 1000;
        unitIndex++;
    }

    return String.format(java.util.Locale.US, "%.2f%s", num, units[unitIndex]);
}

		/**
		 * Shared bar for this instance; players join it in func_184178_b and leave it in
		 * func_184203_c, and func_70030_z updates its name and fraction.
		 */
		private final BossInfoServer bossInfo = new BossInfoServer(new TextComponentString("§lWitherzilla"), BossInfo.Color.PINK, BossInfo.Overlay.PROGRESS);
		/**
		 * Seven prefixes, stepped once every 3 values of field_70173_aa, so a full cycle spans 21.
		 */
		private static final String[] RAINBOW_CODES = {"§4", "§6", "§e", "§a", "§b", "§9", "§d"};
		private int nameChangeTimer = 0;
		/**
		 * Number of values out of every 40 of field_70173_aa that show the alternate name text.
		 */
		private static final int NAME_CHANGE_DURATION = 5; 
		/**
		 * Adds the player passed to this hook to bossInfo after the superclass runs; the matching
		 * removal is in func_184203_c.
		 */
		public void func_184178_b(EntityPlayerMP player) {
		super.func_184178_b(player);
		this.bossInfo.func_186760_a(player);

			}
		

		public void func_184203_c(EntityPlayerMP player) {
		super.func_184203_c(player);
		this.bossInfo.func_186761_b(player);
			}

		 /**
		  * Order matters: the superclass tick runs first, then regeneration sets lastTickHealth,
		  * then the bar is updated from that value, and only afterwards are the server-side
		  * attacks run. The handler block and the particle loop at the end run on every call on
		  * both sides.
		  */
		 public void func_70030_z() {
    super.func_70030_z();

    int x = (int) this.field_70165_t;
    int y = (int) this.field_70163_u;
    int z = (int) this.field_70161_v;
    Entity entity = this;


    // Only ever sets the static flag to true here; switching the config away from OMNICIDAL does
    // not clear it.
    if (ModConfig.difficultyMode == ModConfig.DifficultyMode.OMNICIDAL) {
        net.torsavel.witherzilla.WitherzillaUtil.Omnicidal = true;
    }

    if (this.func_70089_S()) {
        this.func_189654_d(true);
        float maxHp = this.getMaxWitherzillaHealth();
        float currentHp = this.getWitherzillaHealth();
        if (currentHp < maxHp) {
            // Heals between 1% and 1.5% of the ceiling per call. Example: with 5_000_000 that is
            // 50_000 to 75_000 each call, clamped at the ceiling by setWitherzillaHealth.
            float healPercentage = 0.01F + (rand.nextFloat() * 0.005F);
            float healAmount = maxHp * healPercentage;
            setWitherzillaHealth(currentHp + healAmount);
        }
        
        // Taken after healing, so the zero-health branch of func_70606_j next measures from the
        // healed value.
        this.lastTickHealth = this.getWitherzillaHealth();
    }

    if (this.func_70089_S()) {
        int colorIndex = (this.field_70173_aa / 3) % RAINBOW_CODES.length;
        String colorCode = RAINBOW_CODES[colorIndex];
        String formattedCurrent = this.formatBossHealth(this.getWitherzillaHealth());
        String formattedMax = this.formatBossHealth(this.getMaxWitherzillaHealth());
        String bossNameText;
        // Values 0 to 4 of each block of 40 use the alternate label, and the other 35 use the
        // Witherzilla label; both include current and maximum health.
        if (this.field_70173_aa % 40 < NAME_CHANGE_DURATION) {

            bossNameText = colorCode + "§l§kRegnator§r §7[" + formattedCurrent + " / " + formattedMax + "]";
        } else {

            bossNameText = colorCode + "§lWitherzilla§r §7[" + formattedCurrent + " / " + formattedMax + "]";
        }

        this.bossInfo.func_186739_a(new net.minecraft.util.text.TextComponentString(bossNameText));
        
        float healthRatio = this.getWitherzillaHealth() / this.getMaxWitherzillaHealth();
        // Clamped into 0..1 before it is set.
        this.bossInfo.func_186735_a(Math.max(0.0F, Math.min(1.0F, healthRatio)));
    }

    // Set again on every call, dead or alive, overwriting the clamped value; because
    // setWitherzillaHealth keeps health within 0..max, the two values normally match.
    this.bossInfo.func_186735_a(this.getWitherzillaHealth() / this.getMaxWitherzillaHealth());

		// At or beyond either bound (512 and -100) the entity is moved back to 80 on that axis,
		// keeping the other two coordinates, and field_70133_I is set.
		if (this.field_70163_u >= 512.0) {
			this.func_70107_b(this.field_70165_t, 80.0, this.field_70161_v);
			this.field_70133_I = true;
		}
		if (this.field_70163_u <= -100.0) {
			this.func_70107_b(this.field_70165_t, 80.0, this.field_70161_v);
			this.field_70133_I = true;
		}
		// Server only: writes fixed values through four WorldInfo setters on every call, then runs
		// OmniMelee, which returns at once outside OMNICIDAL mode.
		if (!this.field_70170_p.field_72995_K) {
			net.minecraft.world.storage.WorldInfo worldinfo = this.field_70170_p.func_72912_H();
			worldinfo.func_76080_g(9999999);
			worldinfo.func_76090_f(1000000);
			worldinfo.func_76084_b(true);
			worldinfo.func_76069_a(true);
			OmniMelee(this);

		// The 500-block search runs only on even values of field_70173_aa; odd values ease the
		// heads back instead.
		if (this.field_70173_aa % 2 == 0) {
        EntityLivingBase primaryTarget = findNearestTarget(this, field_70170_p);
        
        if (primaryTarget != null) {
            this.func_70671_ap().func_75650_a(
                primaryTarget.field_70165_t,
                primaryTarget.field_70163_u + primaryTarget.func_70047_e(),
                primaryTarget.field_70161_v,
                10.0F, 
                10.0F
            );
            moveTowardsTarget(this, primaryTarget);
            updateSubHeadRotations(primaryTarget);
            // The two mode branches exclude each other. In OMNICIDAL, GammaLightning runs on every
            // even value and giant skulls every 50. Otherwise four routines run, with giant skulls
            // every 100, and those multiples are always even so the outer test never hides them.
            if (ModConfig.difficultyMode == ModConfig.DifficultyMode.OMNICIDAL) {
                GammaLightning(this, primaryTarget);
                
                if (this.field_70173_aa % 50 == 0) {
                    launchGiantWitherSkulls(this, primaryTarget);
                }
            }
            if (ModConfig.difficultyMode != ModConfig.DifficultyMode.OMNICIDAL) {
                continuousLightningStrike(primaryTarget); 
                lightningAttack(this, primaryTarget);   
                launchWitherSkulls(this, primaryTarget);  
                if (this.field_70173_aa % 100 == 0) {
                   launchGiantWitherSkulls(this, primaryTarget);
                }
            }
            // directMeleeAttack hits everything within its grown box, not only primaryTarget, once
            // this distance test passes.
            if (this.func_70068_e(primaryTarget) < 10.0D) {
                directMeleeAttack(this, primaryTarget);
            }
        }
    } else {
        resetHeadRotations();
    }
}
{
    java.util.Map<String, Object> dependencies = new java.util.HashMap<>();
    dependencies.put("entity", entity);
    dependencies.put("world", field_70170_p);
    dependencies.put("x", x);
    dependencies.put("y", y);
    dependencies.put("z", z);
    WzAiHandler.executeProcedure(dependencies);
}
// 400 particles per call, each at an independent random offset of up to 50 either way on all three
// axes.
for (int i = 0; i < 400; i++) {
    double offsetX = this.field_70165_t + (Math.random() - 0.5) * 100.0;
    double offsetY = this.field_70163_u + (Math.random() - 0.5) * 100.0;
    double offsetZ = this.field_70161_v + (Math.random() - 0.5) * 100.0;
    field_70170_p.func_175688_a(EnumParticleTypes.SPELL_INSTANT, offsetX, offsetY, offsetZ, 0.0D, 0.0D, 0.0D);
}
}

private void updateSubHeadRotations(EntityLivingBase primaryTarget) {
    for (int headIndex = 0; headIndex < 2; headIndex++) {
        double headX = headIndex == 0 ? this.field_70165_t - 1.5 : this.field_70165_t + 1.5;
        double headY = this.field_70163_u + this.func_70047_e();
        double headZ = headIndex == 0 ? this.field_70161_v + 0.8 : this.field_70161_v - 0.8;
        double rotationX = primaryTarget.field_70165_t - headX;
        double rotationY = (primaryTarget.field_70163_u + primaryTarget.func_70047_e()) - headY;
        double rotationZ = primaryTarget.field_70161_v - headZ;
        double distance = MathHelper.func_76133_a(rotationX * rotationX + rotationZ * rotationZ);
        // The value stored in "rotation" is the horizontal angle and the one in "pitch" is the
        // vertical angle. They are stored into headRotations and headPitches respectively.
        float rotation = (float) (MathHelper.func_181159_b(rotationZ, rotationX) * (180D / Math.PI)) - 90.0F;
        float pitch = (float) -(MathHelper.func_181159_b(rotationY, distance) * (180D / Math.PI));
        // Each call turns by at most 15. A head 90 away needs 6 calls, which is 12 ticks because
        // this only runs on even values of field_70173_aa.
        headRotations[headIndex] = this.rotlerp(headRotations[headIndex], rotation, 15.0F);
        headPitches[headIndex] = this.rotlerp(headPitches[headIndex], pitch, 15.0F);
	}
}

/**
 * Victims come from the attacker's box grown by 4 on each axis, filtered by shouldSkipTarget.
 * Players take 1,000,000 through the attacker-based source. Others take the larger of 1,000,000
 * and their func_110138_aP through damageAnyEntity: a mob reporting 20 takes 1,000,000, one
 * reporting 5,000,000 takes 5,000,000.
 */
private void directMeleeAttack(EntityLivingBase attacker, EntityLivingBase target) {
    net.minecraft.util.math.AxisAlignedBB attackBounds = attacker.func_174813_aQ().func_72314_b(4.0D, 4.0D, 4.0D);
    List<EntityLivingBase> entitiesNearby = attacker.field_70170_p.func_72872_a(EntityLivingBase.class, attackBounds);
    
    for (EntityLivingBase victim : entitiesNearby) {
        if (victim != attacker && !shouldSkipTarget(attacker, victim)) {
            if (victim instanceof EntityPlayer) {
                victim.func_70097_a(DamageSource.func_76358_a(attacker).func_76348_h(), 1_000_000);
            } else {
                float targetTotalHp = (float) victim.func_110138_aP();
                if (targetTotalHp < 1_000_000) targetTotalHp = 1_000_000;
                damageAnyEntity(victim, targetTotalHp);
            }
            attacker.func_184609_a(net.minecraft.util.EnumHand.MAIN_HAND);
            double dx = victim.field_70165_t - attacker.field_70165_t;
            double dz = victim.field_70161_v - attacker.field_70161_v;
            victim.field_70170_p.func_72960_a(victim, (byte) 2);
			
            // Checked after the damage, so func_70645_a is only called for victims that no longer
            // report alive.
            if (!victim.func_70089_S()) {
                victim.func_70645_a(DamageSource.func_76358_a(attacker));
            }
        }
    }
}
/**
 * Uses a box grown by 100 and does not call shouldSkipTarget, so the only exclusions are itself
 * and other EntityCustom instances. Players are damaged, and everything else goes to
 * WitherzillaUtil.killEntity.
 */
private void OmniMelee(EntityLivingBase attacker) {
    if (ModConfig.difficultyMode != ModConfig.DifficultyMode.OMNICIDAL) {
        return;
    }

    net.minecraft.util.math.AxisAlignedBB attackBounds = 
        attacker.func_174813_aQ().func_72314_b(100.0D, 100.0D, 100.0D);
    
    List<EntityLivingBase> entitiesNearby = 
        attacker.field_70170_p.func_72872_a(EntityLivingBase.class, attackBounds);

    for (EntityLivingBase victim : entitiesNearby) {
        if (victim == attacker || victim instanceof EntityCustom) {
            continue;
        }

        if (victim instanceof EntityPlayer) {
            victim.func_70097_a(DamageSource.func_76358_a(attacker).func_76348_h(), 1_000_000);
        } else {
            net.torsavel.witherzilla.WitherzillaUtil.killEntity(victim);
        }

        attacker.func_184609_a(net.minecraft.util.EnumHand.MAIN_HAND);
        
        double dx = victim.field_70165_t - attacker.field_70165_t;
        double dz = victim.field_70161_v - attacker.field_70161_v;
        victim.field_70170_p.func_72960_a(victim, (byte) 2);
    }
}
/**
 * Spawns a lightning bolt at the target, then runs two damage passes. Damage in the first pass is
 * health/25 above 100_000 and otherwise a flat 10_000: 1_000_000 health gives 40_000, while 50_000
 * health gives 10_000. The second pass applies a flat 10_000 to every victim its wider query
 * returns, whether or not the first pass hit it.
 */
private void continuousLightningStrike(EntityLivingBase target) {
    net.minecraft.entity.effect.EntityLightningBolt bolt = 
        new net.minecraft.entity.effect.EntityLightningBolt(this.field_70170_p, target.field_70165_t, target.field_70163_u, target.field_70161_v, true);
    this.field_70170_p.func_72942_c(bolt);

    float damageAmount = target.func_110143_aJ() > 100_000 
        ? target.func_110143_aJ() / 25.0F 
        : 10_000.0F;
    net.minecraft.util.math.AxisAlignedBB area = target.func_174813_aQ().func_72314_b(5.0D, 5.0D, 5.0D);
    List<EntityLivingBase> victims = target.field_70170_p.func_72872_a(EntityLivingBase.class, area);

    for (EntityLivingBase victim : victims) {
        if (shouldSkipTarget(this, victim)) continue;

        if (victim instanceof EntityPlayer) {
            victim.func_70097_a(DamageSource.field_76380_i, damageAmount);
        } else {
            damageAnyEntity(victim, damageAmount);
            victim.field_70170_p.func_72960_a(victim, (byte) 2);
        }
    }
    List<EntityLivingBase> wideList = target.field_70170_p.func_72872_a(EntityLivingBase.class, target.func_174813_aQ().func_186662_g(15.0D));
    
    for (EntityLivingBase wideVictim : wideList) {
        if (shouldSkipTarget(this, wideVictim)) continue;
        
        if (wideVictim instanceof EntityPlayer) {
            wideVictim.func_70097_a(DamageSource.field_76380_i, 10_000.0F);
        } else {
            damageAnyEntity(wideVictim, 10_000.0F);
            wideVictim.field_70170_p.func_72960_a(wideVictim, (byte) 2);
        }
    }
}

/**
 * Spawns an EntityGammaLightning entity at the target and damages each victim within the grown
 * box, at health/15 above 100_000 and otherwise 10_000; for example 1_500_000 health gives
 * 100_000. It then branches on each victim's registry id. Unmatched victims get a delayed removal
 * and another 10_000.
 */
private void lightningAttack(EntityLivingBase attacker, EntityLivingBase target) {
    if (target == null) return;
    
    net.torsavel.witherzilla.EntityGammaLightning.EntityCustom lightning = 
        new net.torsavel.witherzilla.EntityGammaLightning.EntityCustom(target.field_70170_p);
    lightning.func_70012_b(target.field_70165_t, target.field_70163_u, target.field_70161_v, 0.0F, 0.0F);
    target.field_70170_p.func_72838_d(lightning);
    
    List<EntityLivingBase> list = target.field_70170_p.func_72872_a(EntityLivingBase.class, target.func_174813_aQ().func_186662_g(15.0D));
    float damageAmount = target.func_110143_aJ() > 100_000 ? target.func_110143_aJ() / 15.0F : 10_000.0F;
    net.minecraft.server.MinecraftServer server = target.field_70170_p.func_73046_m();

    for (EntityLivingBase victim : list) {
        if (shouldSkipTarget(attacker, victim) || victim instanceof EntityCustom) {
            continue;
        }

        if (victim instanceof EntityPlayer) {
            victim.func_70097_a(DamageSource.field_76380_i, damageAmount);
        } else {
            damageAnyEntity(victim, damageAmount);
            victim.field_70170_p.func_72960_a(victim, (byte) 2);
        }

        net.minecraft.util.ResourceLocation registryName = net.minecraft.entity.EntityList.func_191301_a(victim);
        // A victim with no registry name gets the empty string, which matches none of the three
        // ids and takes the final else branch.
        String entityId = (registryName != null) ? registryName.toString() : "";

        boolean paradox = entityId.equals("thetitans:witherzilla");
        boolean jzahar = entityId.equals("ageofminecraft:jzaharhelpful");
        boolean witherstorm = entityId.equals("ageofminecraft:witherstormbosshelpful");
        if (paradox) {
    UUID victimUid = victim.func_110124_au();
    if (!messagedEntities.contains(victimUid)) {
        messagedEntities.add(victimUid);
        if (!victim.field_70170_p.field_72995_K && server != null) {
            List<net.minecraft.entity.player.EntityPlayerMP> players = server.func_184103_al().func_181057_v();
            for (net.minecraft.entity.player.EntityPlayerMP player : players) {
                // Each sendServerMessage call broadcasts to every player, so with 3 players online
                // the line is sent 15 times and each player sees all 15.
                for (int i = 0; i < 5; i++) {
                    sendServerMessage(server, "Regnator : There is another me? This is Paradox! There Can Be Only ONE!");
                }
            }
        }
    }
	 // The first id is removed at once, while the other two ids and all remaining victims wait
	 // 10,000 ms. This method runs on every even tick, so a victim that stays in range can collect
	 // many pending removals; removeEntityAbsolute returns early once it no longer reports alive.
	 removeEntityAbsolute(victim);

        } else if (jzahar) {
			sendServerMessage(server,"Regnator : Hmm... He talks even more than I do.");
			removeEntityLater(server,victim, 10000);
            damageAnyEntity(victim, 10000);
		}  else if (witherstorm ) {
			sendServerMessage(server,"Witherzilla : Do You Think This Pathetic Monster Has Chance Against ME? ");
			removeEntityLater(server,victim, 10000);
            damageAnyEntity(victim, 10000);
        } else {	
			removeEntityLater(server,victim, 10000);
            damageAnyEntity(victim, 10000);
        }
    }
		}
/**
 * Skips null, already-dead, player and EntityCustom victims. It then makes a series of removal
 * calls, takes the victim off the Forge event bus, changes three flags, and ends with
 * damageAnyEntity, which only acts if the victim still reports alive by then.
 */
private void removeEntityAbsolute(EntityLivingBase victim) {
    if (victim == null || !victim.func_70089_S()) return;
    
    if (victim instanceof EntityPlayer || victim instanceof EntityCustom) return;
	
	victim.func_70606_j(0.0F);
	victim.onRemovedFromWorld();
	victim.func_70106_y();
    victim.field_70170_p.func_72973_f(victim);
    net.minecraftforge.common.MinecraftForge.EVENT_BUS.unregister(victim);
 	victim.func_174810_b(true);
	victim.field_98038_p = false;
	victim.func_174805_g(false);
	damageAnyEntity(victim, Float.MAX_VALUE);
}
/**
 * Kills every non-skipped victim in the box around the target through WitherzillaUtil.killEntity.
 * On the server it adds 3 to 6 further strikes (3 + nextInt(4)) at random spots within 80 either
 * way on two axes. Each strike has a 20% chance to kill everything within 25 of it.
 */
private void GammaLightning(EntityLivingBase attacker, EntityLivingBase target) {
    if (target == null) return;
    
    net.torsavel.witherzilla.EntityGammaLightning.EntityCustom lightning = 
        new net.torsavel.witherzilla.EntityGammaLightning.EntityCustom(target.field_70170_p);
    lightning.func_70012_b(target.field_70165_t, target.field_70163_u, target.field_70161_v, 0.0F, 0.0F);
    target.field_70170_p.func_72838_d(lightning);
    
    List<EntityLivingBase> list = target.field_70170_p.func_72872_a(EntityLivingBase.class, target.func_174813_aQ().func_186662_g(15.0D));
    net.minecraft.server.MinecraftServer server = target.field_70170_p.func_73046_m();

    for (EntityLivingBase victim : list) {
        if (shouldSkipTarget(attacker, victim) || victim instanceof EntityCustom) {
            continue;
        }

        if (ModConfig.difficultyMode == ModConfig.DifficultyMode.OMNICIDAL) {
             net.torsavel.witherzilla.WitherzillaUtil.killEntity(victim);
        }
    }

    if (ModConfig.difficultyMode == ModConfig.DifficultyMode.OMNICIDAL) {
        if (!target.field_70170_p.field_72995_K) {
            int stormDensity = 3 + rand.nextInt(4);

            for (int i = 0; i < stormDensity; i++) {
                double randX = target.field_70165_t + (rand.nextDouble() - 0.5) * 160.0;
                double randZ = target.field_70161_v + (rand.nextDouble() - 0.5) * 160.0;
                
                net.minecraft.util.math.BlockPos strikePos = target.field_70170_p.func_175672_r(new net.minecraft.util.math.BlockPos(randX, 0, randZ));
                
                // The strike and splash only happen when the position returned by func_175672_r
                // has a height above 0.
                if (strikePos.func_177956_o() > 0) {

                    EntityGammaLightning.EntityCustom ambientLightning = 
                        new EntityGammaLightning.EntityCustom(target.field_70170_p);
                    
                    ambientLightning.func_70012_b(strikePos.func_177958_n(), strikePos.func_177956_o(), strikePos.func_177952_p(), 0.0F, 0.0F);
                    target.field_70170_p.func_72838_d(ambientLightning);

                    if (rand.nextFloat() < 0.2F) {
                        net.minecraft.util.math.AxisAlignedBB splashArea = 
                            new net.minecraft.util.math.AxisAlignedBB(strikePos).func_186662_g(25.0D);
                        
                        List<EntityLivingBase> splashVictims = target.field_70170_p.func_72872_a(
                            EntityLivingBase.class, splashArea);

                        for (EntityLivingBase splashVictim : splashVictims) {
                          if (shouldSkipTarget(attacker, splashVictim) || splashVictim instanceof EntityCustom) {
                            continue;
						  }
						  net.torsavel.witherzilla.WitherzillaUtil.killEntity(splashVictim);
					}
				}
			}
		}
	}}
}

	/**
	 * Does nothing for a null server; otherwise it sets the message style through
	 * func_150238_a(WHITE) and func_150227_a(true) and broadcasts it to the player list.
	 */
	private void sendServerMessage(net.minecraft.server.MinecraftServer server, String message) {
    	if (server != null) {
	net.minecraft.util.text.TextComponentString text = new net.minecraft.util.text.TextComponentString(message);
	text.func_150256_b().func_150238_a(net.minecraft.util.text.TextFormatting.WHITE).func_150227_a(true);
	server.func_184103_al().func_148539_a(text);
   			 }
			}

/**
 * Creates a new single-thread scheduler on every call. When the delay ends, the task does not
 * touch the entity itself; it passes a second task to server.func_152344_a, and that task calls
 * removeEntityAbsolute.
 */
private void removeEntityLater(net.minecraft.server.MinecraftServer server, EntityLivingBase victim, long delayMs) {
    if (server == null || victim == null) return;
    java.util.concurrent.ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    scheduler.schedule(() -> {
        server.func_152344_a(() -> {
			removeEntityAbsolute(victim);
		});
	}, delayMs, TimeUnit.MILLISECONDS);
    // Let the thread end once the delayed task has run
    scheduler.shutdown();

}

/**
 * Lowers health through func_70606_j, then calls func_70097_a with the same amount. It then walks
 * the runtime class chain up to, but not including, EntityLivingBase and reduces every declared
 * float field whose lower-cased name contains "health" or "hp". Substring matching catches names
 * such as maxHealth too, and static fields change for the whole class. Access failures are
 * ignored, and fields at zero or below are left alone.
 */
private void damageAnyEntity(EntityLivingBase victim, float damage) {
    if (victim == null || !victim.func_70089_S()) return;

victim.func_70606_j(Math.max(0, victim.func_110143_aJ() - damage));
victim.func_70097_a(DamageSource.field_76380_i, damage);
   
       Class<?> clazz = victim.getClass();
    while (clazz != null && clazz != EntityLivingBase.class) {
        for (Field field : clazz.getDeclaredFields()) {          
            if (field.getType() == float.class) {
                String fieldName = field.getName().toLowerCase();
                
                if (fieldName.contains("health") || fieldName.contains("hp")) {
                    try {
                        field.setAccessible(true);
						float customHp = field.getFloat(victim);
						if (customHp > 0) {	
						float newHp = Math.max(0, customHp - damage);
						field.setFloat(victim, newHp);
						}
                    } catch (Exception e) {
                    
                    }
                }
            }
        }
        clazz = clazz.getSuperclass();
    }
    // Marks the victim with field_70128_L and calls func_70645_a only when its reported health has
    // reached zero.
    if (victim.func_110143_aJ() <= 0.0F) {
        victim.field_70128_L = true;
		victim.func_70645_a(DamageSource.field_76380_i); 
    }
}

/**
 * Adds 0.25 along the unit vector toward the target to the three motion fields, so speed
 * accumulates across calls rather than being replaced. Yaw turns at most 10 per call and pitch at
 * most 5 through updateRotation.
 */
private static void moveTowardsTarget(EntityLivingBase entity, Entity target) {
    double speed = 0.25D; 
    double dx = target.field_70165_t - entity.field_70165_t;
    double dy = target.field_70163_u - entity.field_70163_u;
    double dz = target.field_70161_v - entity.field_70161_v;
    double dist = MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);
    entity.field_70159_w = entity.field_70159_w + (dx / dist) * speed;
    entity.field_70181_x = entity.field_70181_x + (dy / dist) * speed;
    entity.field_70179_y = entity.field_70179_y + (dz / dist) * speed;
    float targetYaw = (float) (MathHelper.func_181159_b(dz, dx) * (180D / Math.PI)) - 90.0F;
    entity.field_70177_z = updateRotation(entity.field_70177_z, targetYaw, 10f); 
    entity.field_70761_aq = entity.field_70177_z; 
    float targetPitch = (float) -(MathHelper.func_181159_b(dy, dist) * (180D / Math.PI));
    entity.field_70125_A = updateRotation(entity.field_70125_A, targetPitch, 5f);
}

/**
 * Scans a box grown by 500 and skips itself, anything with field_70128_L set or health at or below
 * zero, and players for which func_184812_l_ is true. When tamed, it also skips the owner and any
 * EntityTameable whose func_70902_q is that same owner object. It returns the entity with the
 * smallest func_70068_e, keeping the first found on ties, or null when none qualify.
 */
public EntityLivingBase findNearestTarget(EntityLivingBase me, World world) {
    double range = 500.0;
    List<EntityLivingBase> entities = world.func_72872_a(EntityLivingBase.class, me.func_174813_aQ().func_186662_g(range));
    EntityLivingBase nearest = null;
    double minDistance = Double.MAX_VALUE;

    EntityLivingBase myOwner = (me instanceof EntityTameable && ((EntityTameable) me).func_70909_n()) 
                               ? ((EntityTameable) me).func_70902_q() : null;

    for (EntityLivingBase e : entities) {
        if (e == me || e.field_70128_L || e.func_110143_aJ() <= 0.0F) continue;
        if (e instanceof EntityPlayer && ((EntityPlayer) e).func_184812_l_()) continue;
        if (myOwner != null) {
            if (e.equals(myOwner)) continue; 
            if (e instanceof EntityTameable && ((EntityTameable) e).func_70902_q() == myOwner) continue;
        }

        double dist = me.func_70068_e(e); 
        if (dist < minDistance) {
            minDistance = dist;
            nearest = e;
        }
    }
    return nearest;
}
/**
 * Takes the func_76142_g of the difference and clamps it to plus or minus maxChange; the steps are
 * the same as rotlerp. Example: current 0, target 30, maxChange 10 gives 10.
 */
private static float updateRotation(float current, float target, float maxChange) {
    float delta = MathHelper.func_76142_g(target - current);
    if (delta > maxChange) delta = maxChange;
    if (delta < -maxChange) delta = -maxChange;
    return current + delta;
}
/**
 * Fires three skulls: one from the centre and one from each side offset. Each aims at half the
 * target's eye height and leads the target by its motion times half the distance. Example:
 * distance 40 and target motion 0.1 on the first axis adds 2 to dx. dist is computed before the
 * lead is added, so the resulting acceleration vector is scaled by 0.225 per unit of the unleaded
 * distance.
 */
private void launchWitherSkulls(EntityLivingBase attacker, EntityLivingBase target) {
    for (int i = 0; i < 3; i++) {
        double headX = attacker.field_70165_t + (i == 1 ? -1.5 : i == 2 ? 1.5 : 0.0);
        double headY = attacker.field_70163_u + attacker.func_70047_e() + (i > 0 ? 0.5 : 0.0);
        double headZ = attacker.field_70161_v + (i == 1 ? 0.8 : i == 2 ? -0.8 : 0.0);

        double dx = target.field_70165_t - headX;
        double dy = (target.field_70163_u + target.func_70047_e() * 0.5) - headY;
        double dz = target.field_70161_v - headZ;

        double dist = MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);

        float predictionPower = (float) dist * 0.5F;
        dx += target.field_70159_w * predictionPower;
        dy += target.field_70181_x * predictionPower;
        dz += target.field_70179_y * predictionPower;

        EntityWitherSkull skull = new EntityWitherSkull(attacker.field_70170_p, attacker, dx, dy, dz);
        skull.func_70012_b(headX, headY, headZ, 0.0F, 0.0F);
        
        double speedMult = 1.5; 
        skull.field_70232_b = (dx / dist) * 0.15 * speedMult;
        skull.field_70233_c = (dy / dist) * 0.15 * speedMult;
        skull.field_70230_d = (dz / dist) * 0.15 * speedMult;

        attacker.field_70170_p.func_72838_d(skull);
    }
}
/**
 * Uses wider offsets and a lead factor of 0.15. func_70186_c is called with 3.5 and 0.0F, and the
 * three motion fields are then assigned 0.4 times (dx,dy,dz)/dist. A world event and a sound play
 * once after all three skulls spawn.
 */
private void launchGiantWitherSkulls(EntityLivingBase attacker, EntityLivingBase target) {
    for (int i = 0; i < 3; i++) {
        double headX = attacker.field_70165_t + (i == 1 ? -2.5 : i == 2 ? 2.5 : 0.0);
        double headY = attacker.field_70163_u + attacker.func_70047_e() + (i > 0 ? 1.5 : 2.5);
        double headZ = attacker.field_70161_v + (i == 1 ? 1.5 : i == 2 ? -1.5 : 0.0);

        double dx = target.field_70165_t - headX;
        double dy = (target.field_70163_u + target.func_70047_e() * 0.5) - headY;
        double dz = target.field_70161_v - headZ;

        double dist = MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);
        
        float predictionPower = (float) dist * 0.15F; 
        dx += target.field_70159_w * predictionPower;
        dy += target.field_70181_x * predictionPower;
        dz += target.field_70179_y * predictionPower;

        EntityGiantWitherSkull.EntityCustom skull = 
            new EntityGiantWitherSkull.EntityCustom(attacker.field_70170_p, attacker);
            
        skull.func_70012_b(headX, headY, headZ, attacker.field_70177_z, attacker.field_70125_A);

        double speed = 3.5; 
        skull.func_70186_c(dx, dy, dz, (float)speed, 0.0F);

        double acc = 0.4;
        skull.field_70159_w = (dx / dist) * acc;
        skull.field_70181_x = (dy / dist) * acc;
        skull.field_70179_y = (dz / dist) * acc;
        attacker.field_70170_p.func_72838_d(skull);
    }
    
    attacker.field_70170_p.func_180498_a(null, 1024, new net.minecraft.util.math.BlockPos(attacker), 0);
    attacker.field_70170_p.func_184148_a(null, attacker.field_70165_t, attacker.field_70163_u, attacker.field_70161_v, net.minecraft.init.SoundEvents.field_187853_gC, attacker.func_184176_by(), 2.0F, 0.5F);
}
/**
 * Skips null, itself, and players for which func_184812_l_ is true. If the attacker has an owner
 * UUID, it also skips that owner and any victim reporting the same owner UUID. An ownerless
 * attacker skips nothing else.
 */
private boolean shouldSkipTarget(EntityLivingBase attacker, EntityLivingBase victim) {
    if (victim == null || victim == attacker) return true;
    
    if (victim instanceof EntityPlayer && ((EntityPlayer) victim).func_184812_l_()) {
        return true;
    }

    UUID attackerOwnerUUID = getOwnerUUID(attacker);
    UUID victimOwnerUUID = getOwnerUUID(victim);

    if (attackerOwnerUUID != null) {
        if (victim.func_110124_au().equals(attackerOwnerUUID)) return true;
        
        if (attackerOwnerUUID.equals(victimOwnerUUID)) return true;
    }

    return false;
}

/**
 * Non-EntityTameable entities are tried through a public no-argument getOwnerId found with
 * getMethod. A missing method, a failed call or a non-UUID result all give null.
 */
private UUID getOwnerUUID(EntityLivingBase entity) {
    if (entity instanceof EntityTameable) {
        return ((EntityTameable) entity).func_184753_b();
    }
    try {
        java.lang.reflect.Method m = entity.getClass().getMethod("getOwnerId");
        Object res = m.invoke(entity);
        return (res instanceof UUID) ? (UUID) res : null;
    } catch (Exception e) {
        return null;
    }
}

/**
 * On calls without a target, each head moves at most 10 toward the body angle field_70761_aq and
 * toward pitch 0.
 */
private void resetHeadRotations() {
    for (int i = 0; i < 2; i++) {
        headRotations[i] = rotlerp(headRotations[i], this.field_70761_aq, 10.0F);
        headPitches[i] = rotlerp(headPitches[i], 0.0F, 10.0F);
    }
}
private float rotlerp(float source, float target, float delta) {
    float f = MathHelper.func_76142_g(target - source);
    if (f > delta) f = delta;
    if (f < -delta) f = -delta;
    return source + f;
}

		@SideOnly(Side.CLIENT)
		public int func_70070_b() {
			return 15728880;
		}

		public float func_70013_c() {
			return 1.0F;
		}

		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.UNDEFINED;
		}

		private double getHeadPosX(int headIndex) { return this.field_70165_t; }

		/**
		 * If not yet tamed and the held stack's item is Items.field_151153_ao, one item is used up
		 * unless player.field_71075_bZ.field_75098_d is set, func_193101_c(player) runs, and the
		 * interaction is consumed. Anything else falls through to the superclass.
		 */
		public boolean func_184645_a(EntityPlayer player, EnumHand hand) {
			ItemStack itemstack = player.func_184586_b(hand);
			if (!this.func_70909_n() && itemstack.func_77973_b() == Items.field_151153_ao) {
				if (!player.field_71075_bZ.field_75098_d) {
					itemstack.func_190918_g(1);
				}
				this.func_193101_c(player);
				return true;
			}
			return super.func_184645_a(player, hand);
		}

		/**
		 * Server only. It uses a fixed height of 64 instead of the death height, and any exception
		 * stops the build with no output. Cells with squared distance from 9 to 16 get
		 * field_150357_h on the ring: (3,0) at 9 is ring, (2,2) at 8 is inner, and (3,3) at 18 is
		 * skipped. Inner cells get field_150357_h below and field_150384_bq at 64.
		 */
		private void createBeaconPortal(int posX, int posZ) {
    if (this.field_70170_p == null || this.field_70170_p.field_72995_K) return;
    int groundY = 64; 
    int radius = 4;
try {
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                double distanceSq = (double)x*x + (double)z*z;
                
                BlockPos targetPos = new BlockPos(posX + x, groundY, posZ + z);

                if (distanceSq <= radius * radius) {
                    if (distanceSq >= (radius - 1) * (radius - 1)) {
                        field_70170_p.func_175656_a(targetPos, Blocks.field_150357_h.func_176223_P());
                    } else {
                        field_70170_p.func_175656_a(targetPos.func_177977_b(), Blocks.field_150357_h.func_176223_P());
                        field_70170_p.func_175656_a(targetPos, Blocks.field_150384_bq.func_176223_P());
                    }
                }
            }
        }

        BlockPos center = new BlockPos(posX, groundY, posZ);

        // The centre column writes field_150357_h over the inner block placed at the centre by the
        // loop above.
        field_70170_p.func_175656_a(center, Blocks.field_150357_h.func_176223_P());
        field_70170_p.func_175656_a(center.func_177981_b(1), Blocks.field_150357_h.func_176223_P());
        field_70170_p.func_175656_a(center.func_177981_b(2), Blocks.field_150357_h.func_176223_P());
        field_70170_p.func_175656_a(center.func_177981_b(3), Blocks.field_150357_h.func_176223_P());

        field_70170_p.func_175656_a(center.func_177982_a(-1, 2, 0), Blocks.field_150478_aa.func_176223_P());
        field_70170_p.func_175656_a(center.func_177982_a(1, 2, 0), Blocks.field_150478_aa.func_176223_P());
        field_70170_p.func_175656_a(center.func_177982_a(0, 2, -1), Blocks.field_150478_aa.func_176223_P());
        field_70170_p.func_175656_a(center.func_177982_a(0, 2, 1), Blocks.field_150478_aa.func_176223_P());

        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                field_70170_p.func_175656_a(center.func_177982_a(x, 4, z), Blocks.field_150484_ah.func_176223_P());
            }
        }

        field_70170_p.func_175656_a(center.func_177981_b(5), Blocks.field_150461_bJ.func_176223_P());

    } catch (Exception e) {
	}
}

		@Override
   		public boolean func_104002_bU() {
    	return true;
		}

		/**
		 * Rejects every PotionEffect passed in.
		 */
		public boolean func_70687_e(PotionEffect p) {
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

		public boolean func_70104_M() {
			return false;
		}

		/**
		 * Adds getSizeMultiplier, which is 120, to field_70163_u, while the X and Z helpers return
		 * the raw fields.
		 */
		private double getHeadPosY(int headIndex) { return this.field_70163_u + getSizeMultiplier(); }

		private double getHeadPosZ(int headIndex) { return this.field_70161_v; }

		public void setSwingingArms(boolean swingingArms) {
		}

		@SideOnly(Side.CLIENT)
		public float getHeadPitch(int headIndex) { return this.headPitches[headIndex]; }

		@SideOnly(Side.CLIENT)
		public float getHeadRotation(int headIndex) { return this.headRotations[headIndex]; }

		public float getSizeMultiplier() { return 120.0F; }
		public float getRenderSizeMultiplier() { return 120.0F; }
		public float getModelScaleMultiplier() { return getRenderSizeMultiplier(); }

		protected boolean func_70692_ba() { return false; }

		protected Item func_146068_u() { return null; }

		/**
		 * Looked up from the sound registry on every call rather than cached like DEATH_SOUND.
		 */
		public SoundEvent func_184639_G() { return (SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("witherzilla:wzliving")); }

		public SoundEvent func_184601_bQ(DamageSource ds) { return (SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("witherzilla:wzhurt")); }

		public SoundEvent func_184615_bR() {
		return DEATH_SOUND != null ? DEATH_SOUND : new SoundEvent(new ResourceLocation("witherzilla", "wzdie"));
		}

		protected float func_70599_aP() { return Float.MAX_VALUE; }

		/**
		 * This 105 is the base for head and aim heights in updateSubHeadRotations,
		 * launchWitherSkulls and launchGiantWitherSkulls.
		 */
		public float func_70047_e() { return 105.0F; }

		/**
		 * Sets base values for four shared attributes after the superclass registers them,
		 * skipping any that func_110148_a returns as null.
		 */
		protected void func_110147_ax() {
    		super.func_110147_ax();
    		if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null) {
        		this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(Float.MAX_VALUE);
    			}
    		if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null) {
        		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5D);
    		}
    		if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null) {
        		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(5_000_000);
    		}
    		if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null) {
        		this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(Double.MAX_VALUE);
    			}
			}
		}
	}
