/*
 * Defines a huge flying, tameable and rideable boss entity that keeps its health in its own float
 * field. The outer element adds the entity entry and binds the client renderer, and EntityCustom
 * holds all behaviour. Each tick func_70030_z heals the boss, rebuilds its boss bar, then does one
 * of four things: follows a riding player's aim, follows a sneaking owner, stays still when
 * sitting, or hunts the nearest target with lightning, skulls and melee. Damage passes through
 * func_70097_a and func_70606_j, both capped by ModConfig.maxDamage, before setWitherzillaHealth
 * stores it. Every area attack asks shouldSkipTarget whom to spare.
 */
package net.torsavel.witherzilla.entity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityFlyHelper;
import net.minecraft.entity.ai.EntityMoveHelper;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityWitherSkull;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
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
import net.minecraft.util.text.TextFormatting;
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
import net.torsavel.witherzilla.WitherzillaUtil;
import net.torsavel.witherzilla.WzAiHandler;

/**
 * Mod element for the boss. initElements queues the entity entry, and the client-only preInit
 * binds RenderWz to EntityCustom. The 2 is passed unchanged to the ModElement constructor.
 */
@ElementsWitherzillaMod.ModElement.Tag
public class EntityWitherzilla extends ElementsWitherzillaMod.ModElement {
    /**
     * Numeric id given to EntityEntryBuilder.id next to the resource name.
     */
    public static final int ENTITYID = 1;
    public static final int ENTITYID_RANGED = 2;
    private final List<EntityLivingBase> targets = new ArrayList<>();

    public EntityWitherzilla(ElementsWitherzillaMod instance) {
        super(instance, 2);
    }

    @Override
    public void initElements() {
        // The builder sits in a lambda added to elements.entities, so the entry is built when that
        // list is consumed, not during this call. The tracker gets Integer.MAX_VALUE as its range,
        // 3 as its update frequency, and true for velocity updates.
        elements.entities.add(() ->
                EntityEntryBuilder.create()
                        .entity(EntityCustom.class)
                        .id(new ResourceLocation("witherzilla", "witherzilla"), ENTITYID)
                        .name("witherzilla").tracker(Integer.MAX_VALUE, 3, true)
                        .build()
        );
    }

    /**
     * Drains the registry iterator into a list and copies it into an array sized to match. An
     * empty registry gives a zero-length array.
     */
    private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in) {
        Iterator<Biome> itr = in.iterator();
        ArrayList<Biome> ls = new ArrayList<>();
        while (itr.hasNext()) {
            ls.add(itr.next());
        }
        Biome[] retval = new Biome[ls.size()];
        retval = ls.toArray(retval);
        return retval;
    }


    /**
     * Runs on the client only, so the RenderWz factory is registered on that side and nowhere
     * else.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void preInit(FMLPreInitializationEvent event) {
        RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> new RenderWz(renderManager));
    }

    /**
     * The boss itself. Its health lives in witherzillaHealth, and the overrides of func_110143_aJ,
     * func_70089_S and func_70606_j all read or write that field. Owner and tamed state are kept
     * in its own data parameters.
     */
    public static class EntityCustom extends EntityTameable {

        /**
         * Both maxima come from ModConfig.enableTrueHealth: 1.3E30 when set, otherwise 5E06. The
         * same expression appears in func_110138_aP and getMaxWitherzillaHealth, so all three
         * agree only while the config is unchanged.
         */
        private float maxWitherzillaHealth = ModConfig.enableTrueHealth ? 1.3E30F : 5E06F;
        private float witherzillaHealth = maxWitherzillaHealth;
        /**
         * The health value recorded after the healing step of the last live tick. func_70606_j
         * falls back to it when a set-to-zero goes past the damage cap.
         */
        private float lastTickHealth = witherzillaHealth;
        /**
         * Toggled when the owner interacts while sneaking, saved as IsWzSitting, and cleared when
         * the owner rides or sneaks nearby. While it is true and nobody rides, the tick zeroes all
         * motion.
         */
        private boolean isSittingMode = false;
        private static final Set<UUID> messagedEntities = new HashSet<>();
        private static final Random rand = new Random();
        /**
         * One entry per side head, indexed 0 and 1. updateSubHeadRotations and resetHeadRotations
         * ease these values, and the client getters getHeadPitch and getHeadRotation read them.
         */
        private float[] headPitches = new float[2];
        private float[] headRotations = new float[2];
        /**
         * Counts the func_70609_aI calls made after health has reached zero. func_70106_y will
         * only call its superclass once this is above zero.
         */
        public int deathTicks;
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
         * Looked up once, when the class loads, from the sound registry field. func_184615_bR
         * checks it for null.
         */
        private static final SoundEvent DEATH_SOUND = SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("witherzilla", "wzdie"));
        private int quoteIndex;
        /**
         * The tamed flag and the owner live in these two parameters, not in superclass storage.
         * func_70909_n, func_70903_f, func_184753_b and func_184754_b are overridden to read and
         * write them. The owner is held as a string, and an empty string means no owner.
         */
        private static final DataParameter<Boolean> IS_TAMED = EntityDataManager.func_187226_a(EntityCustom.class, DataSerializers.field_187198_h);
        private static final DataParameter<String> OWNER_UUID_STR = EntityDataManager.func_187226_a(EntityCustom.class, DataSerializers.field_187194_d);
        /**
         * Calls the superclass first so its own parameters are registered, then adds defaults of
         * false for the tamed flag and "" for the owner.
         */
        @Override
        protected void func_70088_a() {
            super.func_70088_a();
            this.field_70180_af.func_187214_a(IS_TAMED, false);
            this.field_70180_af.func_187214_a(OWNER_UUID_STR, "");
        }

        public EntityCustom(World world) {
            super(world);
            this.func_70105_a(6.0F, 10.0F);
            this.field_70728_aV = 5000000;
            this.field_70178_ae = true;
            this.func_94061_f(false);
            this.field_70145_X = true;
            this.field_70143_R = 0;
            this.func_189654_d(true);
            this.func_110163_bv();
            // The custom move helper only lets the superclass move code run in MOVE_TO. Every
            // other action, and any ride, is turned into WAIT.
            this.field_70765_h = new WitherzillaFlyHelper(this);
            // The max is chosen from the config at construction. It must match getMaxWitherzillaHealth
            // and func_110138_aP, which recompute it the same way.
            float initialMaxHealth = ModConfig.enableTrueHealth ? 1.3E30F : 5E06F;
            this.maxWitherzillaHealth = initialMaxHealth;
            this.witherzillaHealth = initialMaxHealth;
            this.lastTickHealth = initialMaxHealth;
        }
        /**
         * Ignores NaN and infinite input. It recomputes the max from config, then clamps the value
         * into [0, max]. It then finds the static DataParameter on EntityLivingBase by reflection,
         * trying field_184632_c first and HEALTH second. It writes min(health, 1000) into the
         * synced data, so a health of 2.5E6 is stored as 2.5E6 here but sent as 1000. A reflection
         * failure is printed, and the clamped field keeps its new value.
         */
        public void setWitherzillaHealth(float health) {
            if (Float.isNaN(health) || Float.isInfinite(health)) return;
            this.maxWitherzillaHealth = ModConfig.enableTrueHealth ? 1.3E30F : 5E06F;
            this.witherzillaHealth = Math.max(0f, Math.min(health, this.maxWitherzillaHealth));
            try {
                Field healthField;
                try { healthField = EntityLivingBase.class.getDeclaredField("field_184632_c"); }
                catch (NoSuchFieldException e) { healthField = EntityLivingBase.class.getDeclaredField("HEALTH"); }
                healthField.setAccessible(true);
                @SuppressWarnings("unchecked")
                DataParameter<Float> healthParam = (DataParameter<Float>) healthField.get(null);
                this.field_70180_af.func_187227_b(healthParam, Math.min(this.witherzillaHealth, 1000f));
            } catch (Exception e) { e.printStackTrace(); }
        }

        @Override
        public EntityAgeable func_90011_a(EntityAgeable ageable) {
            return null;
        }


        /**
         * Clears both task lists' field_75782_a, so no AI task runs. All movement and targeting
         * come from the code in func_70030_z instead.
         */
        @Override
        protected void func_184651_r() {
            this.field_70714_bg.field_75782_a.clear();
            this.field_70715_bh.field_75782_a.clear();
        }

        /**
         * Builds the flying navigator. Calls to func_70661_as return it when following the owner,
         * either from the tick or from func_184225_p.
         */
        @Override
        protected PathNavigate func_175447_b(World worldIn) {
            PathNavigateFlying pathnavigateflying = new PathNavigateFlying(this, worldIn);
            pathnavigateflying.func_192879_a(false);
            pathnavigateflying.func_192877_c(true);
            pathnavigateflying.func_192878_b(true);
            return pathnavigateflying;
        }

        /**
         * Limits how far one call can lower health; raises pass through unchanged. Negative input
         * becomes 0. A drop larger than cap = ModConfig.maxDamage is cut to current - cap. An
         * exact 0 with such a drop uses lastTickHealth - cap instead. The final guard turns any
         * non-positive result into max(1, current - cap), so a positive health never reaches zero
         * through this method. Example with cap 1000: current 500 set to 0 is a drop of 500, which
         * the cap allows, so it gives 0, and the guard then lifts it to 1.
         */
        @Override
        public void func_70606_j(float health) {
            if (Float.isNaN(health) || Float.isInfinite(health)) return;
            float currentMaxDamage = ModConfig.maxDamage;
            float current = getWitherzillaHealth();
            if (health < 0) health = 0.0F;
            if (health < current) {
                float damageAmount = current - health;
                if (health == 0.0F && damageAmount > currentMaxDamage) health = lastTickHealth - currentMaxDamage;
                else if (damageAmount > currentMaxDamage) health = current - currentMaxDamage;
            }
            if (health <= 0.0F && current > 0.0F) health = Math.max(1.0F, current - currentMaxDamage);
            setWitherzillaHealth(health);
        }

        @Override
        public boolean func_184222_aU() {
            return true;
        }

        /**
         * Reports the full float field rather than the synced value, which setWitherzillaHealth
         * clamps to 1000. Damage formulas that read a target's func_110143_aJ therefore see the
         * real figure.
         */
        @Override
        public float func_110143_aJ() {
            return getWitherzillaHealth();
        }

        /**
         * Recomputed on each call, so a config change shows here at once. maxWitherzillaHealth
         * only changes inside setWitherzillaHealth.
         */
        @Override
        public float func_110138_aP() {
            return ModConfig.enableTrueHealth ? 1.3E30F : 5E06F;
        }

        /**
         * The superclass removal hook is skipped for as long as witherzillaHealth is above zero.
         */
        @Override
        public void onRemovedFromWorld() {
            if (this.func_70089_S()) return;
            super.onRemovedFromWorld();
        }


        /**
         * && binds tighter than ||. The first clause therefore needs both the "titan_damage" name
         * and func_76357_e, while each later test alone makes this return false. Any other source
         * falls through to the superclass answer.
         */
        @Override
        public boolean func_180431_b(DamageSource source) {
            if (source.field_76373_n.equals("titan_damage") && source.func_76357_e()
                    || source.func_94541_c() || source.func_82725_o() || source.func_76352_a()
                    || source.func_151517_h() || source.func_76347_k()
                    || source.field_76373_n.equals("cactus") || source.field_76373_n.equals("anvil")
                    || source.field_76373_n.equals("fallingBlock")) {
                return false;
            }
            return super.func_180431_b(source);
        }

        /**
         * When the world's field_72995_K is true, the superclass runs straight away. Beyond that,
         * a live entity returns here, and a dead one reaches the superclass only after
         * func_70609_aI has raised deathTicks above zero.
         */
        @Override
        public void func_70106_y() {
            if (this.field_70170_p.field_72995_K) {
                super.func_70106_y();
            }
            if (this.func_70089_S()) return;
            if (this.deathTicks > 0) {
                super.func_70106_y();
            }
        }

        /**
         * Life depends only on the private health field, so the vanilla dead flag and the synced
         * value do not count here.
         */
        @Override
        public boolean func_70089_S() {
            return this.getWitherzillaHealth() > 0;
        }

        /**
         * Does nothing while alive. The sound check runs before the increment, so the first dead
         * call moves deathTicks from 0 to 1 and the second call plays the sound. Each call zeroes
         * field_70159_w and field_70179_y and adds 10 to field_70759_as, copying it to the two
         * other rotation fields. The call that raises deathTicks from 199 to 200 builds the block
         * structure and calls func_70106_y. By then deathTicks is above zero, so that call
         * proceeds.
         */
        @Override
        public void func_70609_aI() {
            if (this.func_70089_S()) return;
            if (this.deathTicks == 1) {
                SoundEvent deathSound = SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("witherzilla", "wzdie"));
                if (deathSound != null && this.field_70170_p != null) {
                    this.field_70170_p.func_184148_a(
                            null,
                            this.field_70165_t,
                            this.field_70163_u,
                            this.field_70161_v,
                            deathSound,
                            SoundCategory.MASTER,
                            1000.0F,
                            1.0F
                    );
                } else {
                    System.out.println("The Fuck?");
                }
            }

            this.field_70159_w = 0;
            this.field_70179_y = 0;
            this.field_70177_z = this.field_70759_as += 10.0F;
            this.field_70177_z = this.field_70759_as;
            this.field_70761_aq = this.field_70759_as;

            this.deathTicks++;

            if (this.deathTicks == 200) {
                // The structure is centred on the truncated horizontal coordinates.
                // createBeaconPortal always places it at y 64, whatever the entity's height.
                createBeaconPortal((int)field_70165_t, (int)field_70161_v);
                this.func_70106_y();
            }
        }

        /**
         * After the guard there is no body, so the superclass death code never runs from this
         * override. The guard still calls ForgeHooks.onLivingDeath, which posts Forge's death
         * event whenever health is zero.
         */
        @Override
        public void func_70645_a(DamageSource source) {
            if (func_70089_S() || ForgeHooks.onLivingDeath(this, source)) {
                return;
            }
        }

        /**
         * Empty on purpose of the override: every call is dropped, so the superclass handling for
         * these arguments never runs.
         */
        @Override
        protected void func_184231_a(double y, boolean onGroundIn, IBlockState state, BlockPos pos) {
        }

        /**
         * Whatever the caller passes, the superclass always receives true. The constructor and
         * each live tick also call this.
         */
        @Override
        public void func_189654_d(boolean ignored) {
            super.func_189654_d(true);
        }

        public float getWitherzillaHealth() {
            return this.witherzillaHealth;
        }

        public float getMaxWitherzillaHealth() {
            return ModConfig.enableTrueHealth ? 1.3E30F : 5E06F;
        }

        /**
         * Replaces the superclass behaviour with a chat broadcast to the server's player list.
         * Health is untouched, and nothing happens when no server instance exists.
         */
        @Override
        public void func_174812_G() {
            MinecraftServer mcserv = FMLCommonHandler.instance().getMinecraftServerInstance();
            if (mcserv != null) {
                mcserv.func_184103_al().func_148539_a(new TextComponentString("§4§lWitherzilla : Foolish Humans Do You Think /Kill Works Against ME?"));
            }
        }

        /**
         * Cuts the amount to ModConfig.maxDamage and, only when it cuts, sets field_70172_ad to
         * 30. With a cap of 1000, a 5000 hit becomes 1000. A living attacker that is still alive,
         * and is not this entity, is passed to func_70624_b and func_70604_c before the damage is
         * applied.
         */
        @Override
        public boolean func_70097_a(DamageSource source, float amount) {
            float actualDamage = amount;
            if (amount > ModConfig.maxDamage) {
                actualDamage = ModConfig.maxDamage;
                this.field_70172_ad = 30;
            }

            Entity attacker = source.func_76346_g();
            if (attacker instanceof EntityLivingBase && attacker != this) {
                EntityLivingBase target = (EntityLivingBase)attacker;
                if (target.func_70089_S()) {
                    this.func_70624_b(target);
                    this.func_70604_c(target);
                }
            }
            // The superclass applies the capped hit once, through the capped setter.
            return super.func_70097_a(source, actualDamage);
        }

        /**
         * Turns a health value into text with a scale word. Zero, negative, NaN and infinite
         * values all give "0". The float goes through Float.toString into BigDecimal, and the
         * digit count of its integer part picks the word. For 5E06 that is 7 digits, index (7-1)/3
         * = 2, which gives "5.00 Million". For 1.3E30 it is 31 digits, index 10, which gives "1.30
         * Nonillion".
         */
        private String formatBossHealth(float health) {
            if (health <= 0 || Float.isNaN(health) || Float.isInfinite(health)) {
                return "0";
            }

            java.math.BigDecimal bd = new java.math.BigDecimal(Float.toString(health));
            java.math.BigInteger unscaled = bd.toBigInteger();
            String digits = unscaled.toString();
            int length = digits.length();

            final String[] units = {
                    "", " Thousand", " Million", " Billion", " Trillion", " Quadrillion",
                    " Quintillion", " Sextillion", " Septillion", " Octillion", " Nonillion",
                    " Decillion", " Undecillion", " Duodecillion", " Tredecillion",
                    " Quattuordecillion", " Quindecillion", " Sexdecillion", " Septendecillion",
                    " Octodecillion", " Novemdecillion", " Vigintillion"
            };

            // Values with at most three integer digits keep two decimals with no word, so 999.5
            // gives "999.50" and 0.5 gives "0.50".
            if (length <= 3) {
                return String.format(java.util.Locale.US, "%.2f", bd.doubleValue());
            }

            // Each group of three digits moves one step along the table. Four to six digits give
            // index 1 and " Thousand".
            int unitIndex = (length - 1) / 3;

            // Indices past the 22-entry table fall back to mantissa-and-exponent text built with
            // the same power of ten.
            if (unitIndex >= units.length) {
                return String.format(java.util.Locale.US, "%.2fE%d", bd.doubleValue() / Math.pow(10, unitIndex * 3), unitIndex * 3);
            }

            java.math.BigDecimal divisor = java.math.BigDecimal.TEN.pow(unitIndex * 3);
            // The value is divided by 10^(3·index), and HALF_UP rounds it to two decimals, before
            // formatting with the Locale.US separator.
            java.math.BigDecimal finalNum = bd.divide(divisor, 2, java.math.RoundingMode.HALF_UP);

            return String.format(java.util.Locale.US, "%.2f%s", finalNum.doubleValue(), units[unitIndex]);
        }

        /**
         * The boss bar shown to tracked players. func_184178_b adds a player to it and
         * func_184203_c removes one, so its audience follows the entity's tracking.
         */
        private final BossInfoServer bossInfo = new BossInfoServer(new TextComponentString("§lWitherzilla"),
                BossInfo.Color.PINK, BossInfo.Overlay.PROGRESS);

        /**
         * Seven colour prefixes. The tick picks (field_70173_aa / 3) % 7, so the colour changes
         * every third counter value and the cycle repeats every 21.
         */
        private static final String[] RAINBOW_CODES = {
                "§4", "§6", "§e", "§a", "§b", "§9", "§d"
        };
        private int nameChangeTimer = 0;
        /**
         * Out of every 40 counter values, 5 show the alternate name. Values 0 to 4 and 40 to 44
         * use it, and 5 to 39 show the normal name.
         */
        private static final int NAME_CHANGE_DURATION = 5;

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

        /**
         * Runs every tick. The superclass goes first, and the integer coordinates are read
         * straight after it for the dependency map at the end. The OMNICIDAL setting is copied
         * into the static WitherzillaUtil.Omnicidal flag on each call but is never reset here.
         */
        @Override
        public void func_70030_z() {
            super.func_70030_z();
            int x = (int) this.field_70165_t;
            int y = (int) this.field_70163_u;
            int z = (int) this.field_70161_v;
            if (ModConfig.difficultyMode == ModConfig.DifficultyMode.OMNICIDAL) {
                WitherzillaUtil.Omnicidal = true;
            }

            if (this.func_70089_S()) {
                this.func_189654_d(true);
                // Below max, each live tick heals a random 1% to 1.5% of max. With 5E06 that is
                // 50,000 to 75,000 per tick, clamped to max by the setter. The result is then kept
                // in lastTickHealth for func_70606_j.
                float maxHp = getMaxWitherzillaHealth();
                float currentHp = getWitherzillaHealth();
                if (currentHp < maxHp) {
                    float healPercentage = 0.01f + (rand.nextFloat() * 0.005f);
                    float healAmount = maxHp * healPercentage;
                    setWitherzillaHealth(currentHp + healAmount);
                }
                lastTickHealth = getWitherzillaHealth();
            }

            if (this.func_70089_S()) {
                int colorIndex = (this.field_70173_aa / 3) % RAINBOW_CODES.length;
                String colorCode = RAINBOW_CODES[colorIndex];

                String formattedCurrent = formatBossHealth(getWitherzillaHealth());
                String formattedMax = formatBossHealth(getMaxWitherzillaHealth());
                String bossNameText;

                if (this.field_70173_aa % 40 < NAME_CHANGE_DURATION) {
                    bossNameText = colorCode + "§l§kRegnator§r §7[" + formattedCurrent + " / " + formattedMax + "]";
                } else {
                    bossNameText = colorCode + "§lWitherzilla§r §7[" + formattedCurrent + " / " + formattedMax + "]";
                }
                this.bossInfo.func_186739_a(new TextComponentString(bossNameText));
                float healthRatio = getWitherzillaHealth() / getMaxWitherzillaHealth();
                // The bar fraction is clamped to [0, 1] here. The unconditional set just below
                // runs afterwards and replaces it with the raw ratio, which also drives the bar to
                // 0 once health is zero.
                this.bossInfo.func_186735_a(Math.max(0F, Math.min(1F, healthRatio)));
            }

            float hp = getWitherzillaHealth();
            float maxHp = getMaxWitherzillaHealth();
            this.bossInfo.func_186735_a(hp / maxHp);

            // Past either height limit, the entity is moved back to y 80 at the same x and z, and
            // field_70133_I is set.
            if (this.field_70163_u >= 512) {
                this.func_70107_b(this.field_70165_t, 80, this.field_70161_v);
                this.field_70133_I = true;
            }
            if (this.field_70163_u <= -100) {
                this.func_70107_b(this.field_70165_t, 80, this.field_70161_v);
                this.field_70133_I = true;
            }

            // The rest of the control logic runs only when the world's field_72995_K is false. The
            // particle loop and WzAiHandler below run in either case.
            if (!this.field_70170_p.field_72995_K) {
                net.minecraft.world.storage.WorldInfo worldinfo = this.field_70170_p.func_72912_H();
                // Four WorldInfo values are rewritten with the same constants on every tick that
                // reaches here.
                worldinfo.func_76080_g(9999999);
                worldinfo.func_76090_f(1000000);
                worldinfo.func_76084_b(true);
                worldinfo.func_76069_a(true);

                // func_184179_bs is overridden to return the first passenger. The ridden branch
                // runs only when that passenger is a player, and any other passenger leads to the
                // unridden branch.
                Entity controllingPassenger = this.func_184179_bs();
                boolean isBeingDriven = controllingPassenger instanceof EntityPlayer;

                if (isBeingDriven) {
                    EntityPlayer player = (EntityPlayer) controllingPassenger;

                    if (!this.field_70170_p.field_72995_K) {
                        // Task lists are cleared again each ridden tick, so nothing added
                        // elsewhere runs while a player steers.
                        this.field_70714_bg.field_75782_a.clear();
                        this.field_70715_bh.field_75782_a.clear();
                    }

                    // Both effects last 20 and are reapplied every tick, so they stay on only
                    // while the player keeps riding.
                    player.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 20, 254, false, false));
                    player.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 20, 9, false, false));

                    // The look target is 10 units along the rider's look vector, starting from eye
                    // height, so the body faces where the rider looks.
                    this.func_70671_ap().func_75650_a(
                            player.field_70165_t + player.func_70040_Z().field_72450_a * 10.0,
                            player.field_70163_u + player.func_70047_e() + player.func_70040_Z().field_72448_b * 10.0,
                            player.field_70161_v + player.func_70040_Z().field_72449_c * 10.0,
                            30.0F, 30.0F
                    );

                    // Close melee runs every ridden tick. OmniMelee also runs, but it returns at
                    // once unless the mode is OMNICIDAL.
                    directMeleeAttack(this);
                    OmniMelee(this);

                    if (!player.field_70170_p.field_72995_K && player.field_184622_au == net.minecraft.util.EnumHand.MAIN_HAND) {
                        // Fires only while func_184825_o(0.5F) is at least 1.0. func_184821_cY is
                        // called after a lock, so the attack fires again only once that value has
                        // built back up.
                        if (player.func_184825_o(0.5F) >= 1.0F) {

                            // The lock-on scans a 120-unit segment from the rider's eye along the
                            // look vector. The search box is the rider's box stretched along that
                            // vector and grown by 1.
                            double maxReach = 120.0;
                            net.minecraft.util.math.Vec3d eyePos = player.func_174824_e(1.0F);
                            net.minecraft.util.math.Vec3d lookVec = player.func_70676_i(1.0F);
                            net.minecraft.util.math.Vec3d traceEnd = eyePos.func_72441_c(
                                    lookVec.field_72450_a * maxReach,
                                    lookVec.field_72448_b * maxReach,
                                    lookVec.field_72449_c * maxReach
                            );

                            net.minecraft.util.math.AxisAlignedBB searchBox = player.func_174813_aQ()
                                    .func_72321_a(lookVec.field_72450_a * maxReach, lookVec.field_72448_b * maxReach, lookVec.field_72449_c * maxReach)
                                    .func_186662_g(1.0D);
                            List<Entity> targets = this.field_70170_p.func_72839_b(player, searchBox);

                            EntityLivingBase lockedTarget = null;
                            double closestHitDistance = maxReach;

                            for (Entity potentialTarget : targets) {
                                if (potentialTarget instanceof EntityLivingBase && potentialTarget != this) {
                                    EntityLivingBase targetLiving = (EntityLivingBase) potentialTarget;

                                    // Each candidate box is grown by 2.5, so near misses still
                                    // count. The intercept closest to the eye wins: two mobs hit
                                    // at 30 and at 80 lock the one at 30.
                                    net.minecraft.util.math.AxisAlignedBB targetBB = targetLiving.func_174813_aQ().func_186662_g(2.5D);
                                    net.minecraft.util.math.RayTraceResult intercept = targetBB.func_72327_a(eyePos, traceEnd);

                                    if (intercept != null) {
                                        double hitDistance = eyePos.func_72438_d(intercept.field_72307_f);
                                        if (hitDistance < closestHitDistance) {
                                            closestHitDistance = hitDistance;
                                            lockedTarget = targetLiving;
                                        }
                                    }
                                }
                            }

                            if (lockedTarget != null) {
                                // The force variants are used here because the normal lightning
                                // and skull methods return early whenever there is a passenger.
                                forceExecuteLightning(this, lockedTarget);
                                forceExecuteSkulls(this, lockedTarget);
                                player.func_145747_a(new TextComponentString("§c[Lock-On] Target: §e" + lockedTarget.func_70005_c_()));
                                player.func_184821_cY();
                            }
                        }
                    }

                } else {

                    // Without a rider, the OMNICIDAL sweep runs before any follow or hunt logic.
                    OmniMelee(this);

                    EntityLivingBase owner = null;
                    // An owner counts only when the entity is tamed and func_70902_q returns a
                    // living entity.
                    if (this.func_70909_n() && this.func_70902_q() instanceof EntityLivingBase) {
                        owner = this.func_70902_q();
                    }

                    // While the owner's func_70093_af is true, sitting is cancelled and the boss
                    // follows the owner instead of hunting. The hunt branch is skipped entirely
                    // for that tick.
                    if (owner != null && owner.func_70093_af()) {
                        this.isSittingMode = false;
                        if (this.field_70911_d != null) this.field_70911_d.func_75270_a(false);
                        this.func_70671_ap().func_75651_a(owner, 30.0F, 30.0F);

                        double distanceToOwner = this.func_70068_e(owner);

                        // Beyond 16 on the func_70068_e scale, the steering push runs every tick,
                        // and the navigator is re-aimed only on every fourth counter value.
                        if (distanceToOwner > 16.0) {
                            moveTowardsTarget(this, owner);
                            if (this.field_70173_aa % 4 == 0) {
                                this.func_70661_as().func_75497_a(owner, 1.5D);
                            }
                        } else {
                            // Close to the owner, horizontal motion is halved each tick, vertical
                            // motion is zeroed, and field_70699_by is cleared, so the boss settles
                            // beside the owner.
                            this.field_70159_w *= 0.5;
                            this.field_70181_x = 0;
                            this.field_70179_y *= 0.5;
                            this.field_70699_by.func_75499_g();
                        }
                        resetHeadRotations();
                    }
                    else {
                        // Hunting runs only on even counter values. Odd values fall to the last
                        // else, which eases the heads back, so the side heads alternate between
                        // tracking the target and relaxing.
                        if (!this.isSittingMode && this.field_70173_aa % 2 == 0) {
                            EntityLivingBase primaryTarget = findNearestTarget(this, field_70170_p);

                            if (primaryTarget != null) {
                                this.func_70671_ap().func_75650_a(primaryTarget.field_70165_t, primaryTarget.field_70163_u + primaryTarget.func_70047_e(), primaryTarget.field_70161_v, 10.0F, 10.0F);
                                moveTowardsTarget(this, primaryTarget);
                                updateSubHeadRotations(primaryTarget);
                                // In OMNICIDAL, gamma lightning runs on every hunting tick. Giant
                                // skulls fire when the counter is a multiple of 50, and every such
                                // multiple is even, so the volley comes every 50.
                                if (ModConfig.difficultyMode == ModConfig.DifficultyMode.OMNICIDAL) {
                                    GammaLightning(this, primaryTarget);
                                    if (this.field_70173_aa % 50 == 0) {
                                        launchGiantWitherSkulls(this, primaryTarget);
                                    }
                                }
                                // The other modes use plain lightning, gamma lightning, normal
                                // skulls, and giant skulls every 100 counter values.
                                if (ModConfig.difficultyMode != ModConfig.DifficultyMode.OMNICIDAL) {
                                    continuousLightningStrike(primaryTarget);
                                    lightningAttack(this, primaryTarget);

                                    launchWitherSkulls(this, primaryTarget);

                                    if (this.field_70173_aa % 100 == 0) {
                                        launchGiantWitherSkulls(this, primaryTarget);
                                    }
                                }
                                // Melee is added when func_70068_e to the target is below 144.
                                if (this.func_70068_e(primaryTarget) < 144.0) {
                                    directMeleeAttack(this);
                                }
                            }
                        }
                        else if (this.isSittingMode) {
                            // Sitting zeroes all three motion fields and clears field_70699_by on
                            // every tick, so the boss holds still until the owner toggles it off
                            // or rides it.
                            this.field_70159_w = 0;
                            this.field_70181_x = 0;
                            this.field_70179_y = 0;
                            this.field_70699_by.func_75499_g();
                            resetHeadRotations();
                        }
                        else {
                            resetHeadRotations();
                        }
                    }
                }
            }

            // WzAiHandler gets the coordinates read right after the superclass tick. A move back
            // to y 80 made earlier in this tick is not reflected in them.
            Map<String, Object> dependencies = new HashMap<>();
            dependencies.put("entity", this);
            dependencies.put("world", this.field_70170_p);
            dependencies.put("x", x);
            dependencies.put("y", y);
            dependencies.put("z", z);
            WzAiHandler.executeProcedure(dependencies);

            // Each tick spawns 400 particles at random points in a 100-unit cube centred on the
            // entity, on whichever side this runs.
            for (int i = 0; i < 400; ++i) {

                double offsetX = this.field_70165_t + (Math.random() - 0.5) * 100;
                double offsetY = this.field_70163_u + (Math.random() - 0.5) * 100;
                double offsetZ = this.field_70161_v + (Math.random() - 0.5) * 100;

                this.field_70170_p.func_175688_a(
                        EnumParticleTypes.SPELL_INSTANT,
                        offsetX, offsetY, offsetZ,
                        0.0D, 0.0D, 0.0D
                );
            }
        }

        /**
         * Two side heads sit 1.5 to either side and 0.8 forward or back, at the 105 eye height set
         * by func_70047_e. Yaw is atan2(dz, dx) in degrees minus 90, and pitch is the negated
         * elevation angle. A target straight along +z from a head gives 90 - 90 = 0 yaw. rotlerp
         * limits each change to 15 per call.
         */
        private void updateSubHeadRotations(EntityLivingBase primaryTarget) {
            for (int headIndex = 0; headIndex < 2; ++headIndex) {
                double headX = headIndex == 0 ? this.field_70165_t - 1.5 : this.field_70165_t + 1.5;
                double headY = this.field_70163_u + this.func_70047_e();
                double headZ = headIndex == 0 ? this.field_70161_v + 0.8 : this.field_70161_v - 0.8;

                double rotationX = primaryTarget.field_70165_t - headX;
                double rotationY = (primaryTarget.field_70163_u + primaryTarget.func_70047_e()) - headY;
                double rotationZ = primaryTarget.field_70161_v - headZ;

                double distance = MathHelper.func_76133_a(rotationX * rotationX + rotationZ * rotationZ);
                float rotation = (float)(MathHelper.func_181159_b(rotationZ, rotationX) * (180.0D / Math.PI)) - 90.0F;
                float pitch = (float)(-(MathHelper.func_181159_b(rotationY, distance) * (180.0D / Math.PI)));

                this.headRotations[headIndex] = this.rotlerp(this.headRotations[headIndex], rotation, 15.0F);
                this.headPitches[headIndex] = this.rotlerp(this.headPitches[headIndex], pitch, 15.0F);
            }
        }

        /**
         * Hits every living entity within 6 sideways and 8 vertically of the attacker's box, after
         * shouldSkipTarget. Players take 1.0E7 from a source built on the attacker. Other entities
         * go through damageAnyEntity with their max health floored at 1,000,000, so a max of 20
         * takes 1,000,000 and a max of 5E6 takes 5E6.
         */
        private void directMeleeAttack(EntityLivingBase attacker) {
            double rangeXZ = 6.0;
            double rangeY = 8.0;

            AxisAlignedBB attackBounds = attacker.func_174813_aQ().func_72314_b(rangeXZ, rangeY, rangeXZ);

            List<EntityLivingBase> entitiesNearby = attacker.field_70170_p.func_72872_a(EntityLivingBase.class, attackBounds);

            for (EntityLivingBase victim : entitiesNearby) {
                if (victim != attacker && !shouldSkipTarget(attacker, victim)) {
                    if (victim instanceof EntityPlayer) {
                        victim.func_70097_a(DamageSource.func_76358_a(attacker).func_76348_h(), 1.0E7F);
                    } else if (victim instanceof EntityCustom) {
                        continue;
                    } else {
                        float targetTotalHp = victim.func_110138_aP();
                        if (targetTotalHp < 1000000F) targetTotalHp = 1000000F;
                        damageAnyEntity(victim, targetTotalHp);
                    }
                    attacker.func_184609_a(net.minecraft.util.EnumHand.MAIN_HAND);
                    victim.field_70170_p.func_72960_a(victim, (byte) 2);
                    // A victim that no longer passes func_70089_S after the hit has func_70645_a
                    // called with a source built on the attacker.
                    if (!victim.func_70089_S() && !(victim instanceof EntityCustom)) {
                        victim.func_70645_a(DamageSource.func_76358_a(attacker));
                    }
                }
            }
        }

        /**
         * Only acts in OMNICIDAL. Every non-skipped living entity within 150 of the attacker's box
         * is hit: players take 1,000,000, and everything else goes to WitherzillaUtil.killEntity.
         */
        private void OmniMelee(EntityLivingBase attacker) {
            if (ModConfig.difficultyMode != ModConfig.DifficultyMode.OMNICIDAL) {
                return;
            }
            double rangeXZ = 150.0;
            double rangeY = 150.0;

            AxisAlignedBB attackBounds = attacker.func_174813_aQ().func_72314_b(rangeXZ, rangeY, rangeXZ);
            List<EntityLivingBase> entitiesNearby = attacker.field_70170_p.func_72872_a(EntityLivingBase.class, attackBounds);

            for (EntityLivingBase victim : entitiesNearby) {
                if (victim == attacker || shouldSkipTarget(attacker, victim) || victim instanceof EntityCustom) {
                    continue;
                }

                if (victim instanceof EntityPlayer) {
                    victim.func_70097_a(DamageSource.func_76358_a(attacker).func_76348_h(), 1000000f);
                } else {
                    WitherzillaUtil.killEntity(victim);
                }
                attacker.func_184609_a(net.minecraft.util.EnumHand.MAIN_HAND);
                victim.field_70170_p.func_72960_a(victim, (byte) 2);
            }

        }

        /**
         * Skips skipped or same-class targets and any call made while ridden. It spawns a plain
         * lightning bolt at the target, then damages in two rings.
         */
        private void continuousLightningStrike(EntityLivingBase target) {
            if (target == null || shouldSkipTarget(this, target) || target instanceof EntityCustom) {
                return;
            }
            if (this.func_184179_bs() != null) {
                return;
            }
            // Main target lightning bolt
            EntityLightningBolt bolt = new EntityLightningBolt(
                    field_70170_p,
                    target.field_70165_t,
                    target.field_70163_u,
                    target.field_70161_v,
                    true
            );
            field_70170_p.func_72942_c(bolt);

            // Damage scales with the target's health above 100,000, giving health/25, so 5E6 gives
            // 200,000. At or below that threshold it is a flat 10,000.
            float damageAmount = target.func_110143_aJ() > 100000 ? target.func_110143_aJ() / 25f : 10000f;

            AxisAlignedBB area = target.func_174813_aQ().func_72314_b(5.0, 5.0, 5.0);
            List<EntityLivingBase> victims = target.field_70170_p.func_72872_a(EntityLivingBase.class, area);

            for (EntityLivingBase victim : victims) {
                if (victim != this && !shouldSkipTarget(this, victim) && !(victim instanceof EntityCustom)) {
                    if (victim instanceof EntityPlayer) {
                        victim.func_70097_a(DamageSource.field_76380_i, damageAmount);
                    } else {
                        damageAnyEntity(victim, damageAmount);
                        victim.field_70170_p.func_72960_a(victim, (byte) 2);
                    }
                }
            }
            // The 15-unit grow contains the 5-unit expand, so victims from the first loop also
            // take this 10,000 hit, unless they are no longer alive when damageAnyEntity checks.
            List<EntityLivingBase> wideList = target.field_70170_p.func_72872_a(
                    EntityLivingBase.class,
                    target.func_174813_aQ().func_186662_g(15.0D)
            );

            for (EntityLivingBase wideVictim : wideList) {
                if (wideVictim != this && !shouldSkipTarget(this, wideVictim) && !(wideVictim instanceof EntityCustom)) {
                    if (wideVictim instanceof EntityPlayer) {
                        wideVictim.func_70097_a(DamageSource.field_76380_i, 10000f);
                    } else {
                        damageAnyEntity(wideVictim, 10000f);
                        wideVictim.field_70170_p.func_72960_a(wideVictim, (byte) 2);
                    }
                }
            }
        }

        /**
         * Same guards as the plain strike, but it spawns an EntityGammaLightning entity and hits
         * everything within 15 of the target. The damage divisor is 15, so a target with 5E6
         * health gives 333,333 per player. Players take only that damage, and other entities go
         * through the removal path below.
         */
        private void lightningAttack(EntityLivingBase attacker, EntityLivingBase target) {
            if (target == null || shouldSkipTarget(attacker, target) || target instanceof EntityCustom) {
                return;
            }
            if (this.func_184179_bs() != null) {
                return;
            }
            EntityGammaLightning.EntityCustom lightning = new EntityGammaLightning.EntityCustom(target.field_70170_p);
            lightning.func_70012_b(
                    target.field_70165_t,
                    target.field_70163_u,
                    target.field_70161_v,
                    0f,
                    0f
            );
            target.field_70170_p.func_72838_d(lightning);
            List<EntityLivingBase> list = target.field_70170_p.func_72872_a(
                    EntityLivingBase.class,
                    target.func_174813_aQ().func_186662_g(15.0D)
            );

            float damageAmount = target.func_110143_aJ() > 100000 ? target.func_110143_aJ() / 15f : 10000f;
            MinecraftServer server = target.field_70170_p.func_73046_m();
            for (EntityLivingBase victim : list) {
                if (victim == attacker || shouldSkipTarget(attacker, victim) || victim instanceof EntityCustom) continue;
                if (victim instanceof EntityPlayer) {
                    victim.func_70097_a(DamageSource.field_76380_i, damageAmount);
                } else {
                    // The registry ID string of each non-player victim is compared with four fixed
                    // values, and an unregistered entity gives "". Each match sends its own chat
                    // line once per matching victim per call.
                    ResourceLocation registryName = EntityList.func_191301_a(victim);
                    String entityId = (registryName != null) ? registryName.toString() : "";
                    boolean paradox = entityId.equals("thetitans:witherzilla") || victim instanceof EntityCustom;
                    boolean jzahar = entityId.equals("ageofabyssalcraft:jzaharhelpful");
                    boolean witherstorm = entityId.equals("ageofminecraft:witherstormbosshelpful");
                    boolean chaosWither = entityId.equals("chaoswither:chaoswither");
                    // Non-player victims are removed immediately. The delayed removeEntityLater call then
                    // repeats the removal 10 seconds later on the server thread.
                    removeEntityAbsolute(victim);

                    // The default branch and three of the named ones also schedule a second
                    // removal after 10,000 ms and apply 10,000 damage. The branch in between only
                    // sends its message. damageAnyEntity returns at once for any victim the
                    // removal above already left failing func_70089_S.
                    if (paradox) {
                        sendServerMessage(server, "Regnator : There is another me? This is Paradox! There Can Be Only ONE!");
                        removeEntityLater(server, victim, 10000L);
                        damageAnyEntity(victim, 10000f);
                    } else if (jzahar) {
                        sendServerMessage(server, "Witherzilla : Jzahar? Hmm... He talks even more than I do.");
                        removeEntityLater(server, victim, 10000L);
                        damageAnyEntity(victim, 10000f);
                    } else if (chaosWither) {
                        sendServerMessage(server, "Witherzilla : Chaos Wither? You Don't Have Chance Against Me In This Time CopyCat!");
                    } else if (witherstorm) {
                        sendServerMessage(server, "Witherzilla : Do You Think This Pathetic Monster Has Chance Against ME? ");
                        removeEntityLater(server, victim, 10000L);
                        damageAnyEntity(victim, 10000f);
                    } else {
                        removeEntityLater(server, victim, 10000L);
                        damageAnyEntity(victim, 10000f);
                    }
                }
            }
        }

        /**
         * Players, null and same-class entities are left alone, and nothing happens unless the
         * victim is still alive. The victim gets health 0 and the removal calls. It is
         * unregistered from MinecraftForge.EVENT_BUS, has several flags and fields forced, and is
         * moved to (-9999, 4096, -99999). A Float.MAX_VALUE pass of damageAnyEntity comes last and
         * only acts if the victim still counts as alive.
         */
        private void removeEntityAbsolute(EntityLivingBase victim) {
            if (victim == null) return;
            if (victim instanceof EntityPlayer) return;
            if (victim instanceof EntityCustom) {
                return;
            }

            if (victim.func_70089_S()) {
                victim.func_70606_j(0f);
                victim.onRemovedFromWorld();
                victim.func_70106_y();
                victim.field_70170_p.func_72973_f(victim);
                net.minecraftforge.common.MinecraftForge.EVENT_BUS.unregister(victim);

                victim.func_174810_b(true);
                victim.field_70128_L = true;
                victim.field_70725_aQ = 99999999;
                victim.func_70634_a(-9999, 4096, -99999);
                victim.field_98038_p = false;
                victim.field_70130_N = 0;
                victim.field_70131_O = 0;
                victim.func_174805_g(false);
                damageAnyEntity(victim, Float.MAX_VALUE);
            }
        }


        /**
         * The tick calls this only in OMNICIDAL, yet every kill step checks the mode again.
         * Everything non-skipped within 15 of the target dies: players take Float.MAX_VALUE, and
         * other entities go to WitherzillaUtil.killEntity.
         */
        private void GammaLightning(EntityLivingBase attacker, EntityLivingBase target) {
            if (target == null) return;
            if (shouldSkipTarget(attacker, target)) {
                return;
            }

            if (target instanceof EntityCustom) {
                return;
            }
            if (this.func_184179_bs() != null) {
                return;
            }
            EntityGammaLightning.EntityCustom lightning = new EntityGammaLightning.EntityCustom(target.field_70170_p);
            lightning.func_70012_b(target.field_70165_t, target.field_70163_u, target.field_70161_v, 0f, 0f);
            target.field_70170_p.func_72838_d(lightning);
            List<EntityLivingBase> list = target.field_70170_p.func_72872_a(EntityLivingBase.class, target.func_174813_aQ().func_186662_g(15.0D));
            MinecraftServer server = target.field_70170_p.func_73046_m();

            for (EntityLivingBase victim : list) {
                if (victim == attacker || shouldSkipTarget(attacker, victim) || victim instanceof EntityCustom) continue;

                if (ModConfig.difficultyMode == ModConfig.DifficultyMode.OMNICIDAL) {
                    if (victim instanceof EntityPlayer) {
                        victim.func_70097_a(DamageSource.field_76380_i, Float.MAX_VALUE);
                    } else {
                        WitherzillaUtil.killEntity(victim);
                    }
                }
            }
            if (ModConfig.difficultyMode == ModConfig.DifficultyMode.OMNICIDAL) {
                if (!target.field_70170_p.field_72995_K) {
                    // When field_72995_K is false, 3 to 6 extra gamma bolts land at random spots
                    // up to 80 away on each horizontal axis, at the height func_175672_r returns.
                    // Spots at height 0 or below are skipped.
                    int stormDensity = 3 + rand.nextInt(4);
                    for (int i = 0; i < stormDensity; i++) {
                        double randX = target.field_70165_t + (rand.nextDouble() - 0.5) * 160;
                        double randZ = target.field_70161_v + (rand.nextDouble() - 0.5) * 160;

                        BlockPos strikePos = target.field_70170_p.func_175672_r(new BlockPos(randX, 0, randZ));

                        if (strikePos.func_177956_o() > 0) {
                            EntityGammaLightning.EntityCustom ambientLightning = new EntityGammaLightning.EntityCustom(target.field_70170_p);
                            ambientLightning.func_70012_b(strikePos.func_177958_n(), strikePos.func_177956_o(), strikePos.func_177952_p(), 0f, 0f);
                            target.field_70170_p.func_72838_d(ambientLightning);

                            // Each extra bolt has a 20% chance of also killing every non-skipped
                            // living entity within 25 of where it lands.
                            if (rand.nextFloat() < 0.2f) {
                                AxisAlignedBB splashArea = new AxisAlignedBB(strikePos).func_186662_g(25.0D);
                                List<EntityLivingBase> splashVictims = target.field_70170_p.func_72872_a(EntityLivingBase.class, splashArea);
                                for (EntityLivingBase splashVictim : splashVictims) {
                                    if (splashVictim != attacker && !shouldSkipTarget(attacker, splashVictim) && !(splashVictim instanceof EntityCustom)) {
                                        if (splashVictim instanceof EntityPlayer) {
                                            splashVictim.func_70097_a(DamageSource.field_76380_i, Float.MAX_VALUE);
                                        } else {
                                            WitherzillaUtil.killEntity(splashVictim);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Broadcasts a white, bold line to every player on the list. A null server makes it a
         * no-op.
         */
        private void sendServerMessage(MinecraftServer server, String message) {
            if (server != null) {
                TextComponentString text = new TextComponentString(message);
                text.func_150256_b().func_150238_a(TextFormatting.WHITE).func_150227_a(true);
                server.func_184103_al().func_148539_a(text);
            }
        }

        /**
         * Each call creates its own single-thread scheduler. After delayMs, removeEntityAbsolute
         * is handed to the server through func_152344_a, so it does not run on the scheduler's
         * thread. A null server or victim skips scheduling.
         */
        private void removeEntityLater(MinecraftServer server, EntityLivingBase victim, long delayMs) {
            if (server == null || victim == null) return;
            java.util.concurrent.ScheduledExecutorService scheduler = java.util.concurrent.Executors.newSingleThreadScheduledExecutor();
            scheduler.schedule(() -> {
                server.func_152344_a(() -> {
                    removeEntityAbsolute(victim);
                });
            }, delayMs, java.util.concurrent.TimeUnit.MILLISECONDS);
            // The pending task still runs; the thread ends afterwards
            scheduler.shutdown();
        }

        /**
         * Damages by three routes, and only while the victim is alive. It lowers health through
         * func_70606_j, floored at 0, then applies the same amount as a func_70097_a hit.
         */
        private void damageAnyEntity(EntityLivingBase victim, float damage) {
            if (victim == null || !victim.func_70089_S()) return;
            victim.func_70606_j(Math.max(0f, victim.func_110143_aJ() - damage));
            victim.func_70097_a(DamageSource.field_76380_i, damage);
            // Walks from the victim's own class up to, but not including, EntityLivingBase. Every
            // declared float field whose lowercased name contains "health" is lowered by the
            // damage, floored at 0, when positive, so a field at 50 hit for 10,000 becomes 0.
            // Reflection errors are ignored field by field.
            Class<?> clazz = victim.getClass();
            while (clazz != null && clazz != EntityLivingBase.class) {
                for (java.lang.reflect.Field field : clazz.getDeclaredFields()) {
                    if (field.getType() == float.class) {
                        String fieldName = field.getName().toLowerCase();
                        if (fieldName.contains("health") || fieldName.contains("HP") &&
                                fieldName.startsWith("Health") && fieldName.startsWith("hp")) {
                            try {
                                field.setAccessible(true);
                                float customHp = field.getFloat(victim);
                                if (customHp > 0) {
                                    float newHp = Math.max(0f, customHp - damage);
                                    field.setFloat(victim, newHp);
                                }
                            } catch (Exception ignored) {}
                        }
                    }
                }
                clazz = clazz.getSuperclass();
            }
            // When func_110143_aJ ends at zero or below, field_70128_L is set and func_70645_a is
            // called with the same source.
            if (victim.func_110143_aJ() <= 0f) {
                victim.field_70128_L = true;
                victim.func_70645_a(DamageSource.field_76380_i);
            }
        }

        /**
         * Adds 0.25 times the unit vector toward the target to the three motion fields, so
         * repeated calls build up speed. For dx 3, dy 0, dz 4 (distance 5) it adds 0.15, 0 and
         * 0.2. Yaw turns at most 10 per call toward atan2(dz, dx) minus 90, and pitch turns at
         * most 5.
         */
        private static void moveTowardsTarget(EntityLivingBase entity, Entity target) {
            double speed = 0.25;
            double dx = target.field_70165_t - entity.field_70165_t;
            double dy = target.field_70163_u - entity.field_70163_u;
            double dz = target.field_70161_v - entity.field_70161_v;
            double dist = MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);
            entity.field_70159_w += (dx / dist) * speed;
            entity.field_70181_x += (dy / dist) * speed;
            entity.field_70179_y += (dz / dist) * speed;
            float targetYaw = (float)(MathHelper.func_181159_b(dz, dx) * (180 / Math.PI)) - 90f;
            entity.field_70177_z = updateRotation(entity.field_70177_z, targetYaw, 10f);
            entity.field_70761_aq = entity.field_70177_z;
            float targetPitch = (float) -(MathHelper.func_181159_b(dy, dist) * (180 / Math.PI));
            entity.field_70125_A = updateRotation(entity.field_70125_A, targetPitch, 5f);
        }

        /**
         * Searches the attacker's box grown by 500. It skips itself, entities with field_70128_L
         * set, zero or negative health, and anything shouldSkipTarget rejects, then keeps the
         * smallest func_70068_e. The first entity found wins a tie, and no candidates gives null.
         */
        public EntityLivingBase findNearestTarget(EntityLivingBase me, World world) {
            double range = 500;

            List<EntityLivingBase> entities = world.func_72872_a(EntityLivingBase.class, me.func_174813_aQ().func_186662_g(range));
            EntityLivingBase nearest = null;
            double minDistance = Double.MAX_VALUE;

            for (EntityLivingBase e : entities) {
                if (e == me || e.field_70128_L || e.func_110143_aJ() <= 0.0F || shouldSkipTarget(me, e)) {
                    continue;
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
         * The func_76142_g difference is clamped to plus or minus maxChange, so 0 toward 30 with a
         * limit of 10 gives 10.
         */
        private static float updateRotation(float current, float target, float maxChange) {
            float delta = MathHelper.func_76142_g(target - current);
            if (delta > maxChange) delta = maxChange;
            if (delta < -maxChange) delta = -maxChange;
            return current + delta;
        }

        /**
         * Fires one wither skull from each of three positions: centre, left and right. It does
         * nothing while ridden. The aim leads the target by its motion times half the distance, so
         * at distance 40 a motion of 0.1 on x adds 2 to dx. The three fields are set to the led
         * offset divided by the un-led distance, times 0.225.
         */
        private void launchWitherSkulls(EntityLivingBase attacker, EntityLivingBase target) {
            if (this.func_184179_bs() != null) {
                return;
            }
            for (int i = 0; i < 3; ++i) {
                double headX = attacker.field_70165_t + (i == 1 ? -1.5 : (i == 2 ? 1.5 : 0.0));
                double headY = attacker.field_70163_u + attacker.func_70047_e() + (i > 0 ? 0.5 : 0.0);
                double headZ = attacker.field_70161_v + (i == 1 ? 0.8 : (i == 2 ? -0.8 : 0.0));

                double dx = target.field_70165_t - headX;
                double dy = target.field_70163_u + target.func_70047_e() * 0.5 - headY;
                double dz = target.field_70161_v - headZ;
                double dist = MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);
                float predictionPower = (float)dist * 0.5F;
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
         * Move helper that forces WAIT while func_184207_aI and func_82171_bF are both true.
         * Otherwise it runs the superclass update only in MOVE_TO. A NullPointerException from
         * that update, or any other action, leaves the helper in WAIT.
         */
        public static class WitherzillaFlyHelper extends EntityFlyHelper {
            private final EntityCustom witherzilla;
            public WitherzillaFlyHelper(EntityCustom entityIn) {
                super(entityIn);
                this.witherzilla = entityIn;
            }
            @Override
            public void func_75641_c() {
                if (this.witherzilla.func_184207_aI() && this.witherzilla.func_82171_bF()) {
                    this.field_188491_h = EntityMoveHelper.Action.WAIT;
                    return;
                }

                if (this.field_188491_h == EntityMoveHelper.Action.MOVE_TO) {
                    try {
                        super.func_75641_c();
                    } catch (NullPointerException e) {
                        this.field_188491_h = EntityMoveHelper.Action.WAIT;
                    }
                } else {
                    this.field_188491_h = EntityMoveHelper.Action.WAIT;
                }
            }
        }

        /**
         * Same giant-skull volley as launchGiantWitherSkulls without the passenger check, so the
         * ridden lock-on path could use it.
         */
        private void forceExecuteGiantSkulls(EntityLivingBase attacker, EntityLivingBase target) {
            if (target == null) return;
            for (int i = 0; i < 3; ++i) {
                double headX = attacker.field_70165_t + (i == 1 ? -2.5 : (i == 2 ? 2.5 : 0.0));
                double headY = attacker.field_70163_u + attacker.func_70047_e() + (i > 0 ? 1.5 : 2.5);
                double headZ = attacker.field_70161_v + (i == 1 ? 1.5 : (i == 2 ? -1.5 : 0.0));

                double dx = target.field_70165_t - headX;
                double dy = (target.field_70163_u + target.func_70047_e() * 0.5) - headY;
                double dz = target.field_70161_v - headZ;
                double dist = MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);
                // Distance is floored at 0.1 before it is used as a divisor.
                if (dist < 0.1) dist = 0.1;
                float predictionPower = (float)dist * 0.05F;
                // Lead grows at 0.05 per unit of distance and is capped at 3, which is reached at
                // distance 60.
                if (predictionPower > 3.0F) predictionPower = 3.0F;

                dx += target.field_70159_w * predictionPower;
                dy += target.field_70181_x * predictionPower;
                dz += target.field_70179_y * predictionPower;

                // The two side skulls have their horizontal direction rotated 20 degrees each way
                // around the vertical axis, which spreads the three shots.
                if (i == 1) {
                    double angle = Math.toRadians(-20);
                    double rx = dx * Math.cos(angle) - dz * Math.sin(angle);
                    double rz = dx * Math.sin(angle) + dz * Math.cos(angle);
                    dx = rx; dz = rz;
                } else if (i == 2) {
                    double angle = Math.toRadians(20);
                    double rx = dx * Math.cos(angle) - dz * Math.sin(angle);
                    double rz = dx * Math.sin(angle) + dz * Math.cos(angle);
                    dx = rx; dz = rz;
                }

                EntityGiantWitherSkull.EntityCustom skull = new EntityGiantWitherSkull.EntityCustom(attacker.field_70170_p, attacker);
                skull.func_70012_b(headX, headY, headZ, attacker.field_70177_z, attacker.field_70125_A);
                double acc = 0.2;
                skull.field_70159_w = (dx / dist) * acc;
                skull.field_70181_x = (dy / dist) * acc;
                skull.field_70179_y = (dz / dist) * acc;
                skull.func_70186_c(dx, dy, dz, 2.5f, 0f);
                attacker.field_70170_p.func_72838_d(skull);
            }
            attacker.field_70170_p.func_180498_a(null, 1024, new BlockPos(attacker), 0);
            attacker.field_70170_p.func_184148_a(null, attacker.field_70165_t, attacker.field_70163_u, attacker.field_70161_v,
                    SoundEvents.field_187853_gC, attacker.func_184176_by(), 2.0f, 0.5f);
        }
        /**
         * Used by the ridden lock-on. It follows lightningAttack's gamma strike and 15-unit sweep
         * without the passenger check and without the registry-ID messages. Every non-player
         * victim gets immediate removal, a 10,000 ms delayed removal, and 10,000 damage.
         */
        private void forceExecuteLightning(EntityLivingBase attacker, EntityLivingBase target) {
            if (target == null || shouldSkipTarget(attacker, target)) return;
            if (target instanceof EntityCustom) return;

            EntityGammaLightning.EntityCustom lightning = new EntityGammaLightning.EntityCustom(target.field_70170_p);
            lightning.func_70012_b(target.field_70165_t, target.field_70163_u, target.field_70161_v, 0f, 0f);
            target.field_70170_p.func_72838_d(lightning);

            List<EntityLivingBase> list = target.field_70170_p.func_72872_a(
                    EntityLivingBase.class, target.func_174813_aQ().func_186662_g(15.0D)
            );

            float damageAmount = target.func_110143_aJ() > 100000 ? target.func_110143_aJ() / 15f : 10000f;
            MinecraftServer server = target.field_70170_p.func_73046_m();

            for (EntityLivingBase victim : list) {
                if (victim == attacker || shouldSkipTarget(attacker, victim) || victim instanceof EntityCustom) continue;

                if (victim instanceof EntityPlayer) {
                    victim.func_70097_a(DamageSource.field_76380_i, damageAmount);
                } else {
                    removeEntityAbsolute(victim);
                    removeEntityLater(server, victim, 10000L);
                    damageAnyEntity(victim, 10000f);
                }
            }
        }

        /**
         * Same three-skull volley as launchWitherSkulls, minus the passenger check, so it fires
         * while a player rides.
         */
        private void forceExecuteSkulls(EntityLivingBase attacker, EntityLivingBase target) {
            if (target == null) return;

            for (int i = 0; i < 3; ++i) {
                double headX = attacker.field_70165_t + (i == 1 ? -1.5 : (i == 2 ? 1.5 : 0.0));
                double headY = attacker.field_70163_u + attacker.func_70047_e() + (i > 0 ? 0.5 : 0.0);
                double headZ = attacker.field_70161_v + (i == 1 ? 0.8 : (i == 2 ? -0.8 : 0.0));

                double dx = target.field_70165_t - headX;
                double dy = target.field_70163_u + target.func_70047_e() * 0.5 - headY;
                double dz = target.field_70161_v - headZ;
                double dist = MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);

                float predictionPower = (float)dist * 0.5F;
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
         * Three giant skulls leave from the centre (2.5 above eye height) and from the sides (2.5
         * across, 1.5 forward or back, 1.5 above eye height). The three motion fields get 0.2
         * times the led direction over distance, then func_70186_c receives 2.5 and 0. The volley
         * ends with world event 1024 and a sound at volume 2.0 and pitch 0.5.
         */
        private void launchGiantWitherSkulls(EntityLivingBase attacker, EntityLivingBase target) {
            if (target == null) return;
            if (this.func_184179_bs() != null) {
                return;
            }
            for (int i = 0; i < 3; ++i) {
                double headX = attacker.field_70165_t + (i == 1 ? -2.5 : (i == 2 ? 2.5 : 0.0));
                double headY = attacker.field_70163_u + attacker.func_70047_e() + (i > 0 ? 1.5 : 2.5);
                double headZ = attacker.field_70161_v + (i == 1 ? 1.5 : (i == 2 ? -1.5 : 0.0));

                double dx = target.field_70165_t - headX;
                double dy = (target.field_70163_u + target.func_70047_e() * 0.5) - headY;
                double dz = target.field_70161_v - headZ;
                double dist = MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);
                if (dist < 0.1) dist = 0.1;
                float predictionPower = (float)dist * 0.05F;
                if (predictionPower > 3.0F) predictionPower = 3.0F;

                dx += target.field_70159_w * predictionPower;
                dy += target.field_70181_x * predictionPower;
                dz += target.field_70179_y * predictionPower;

                if (i == 1) {
                    double angle = Math.toRadians(-20);
                    double rx = dx * Math.cos(angle) - dz * Math.sin(angle);
                    double rz = dx * Math.sin(angle) + dz * Math.cos(angle);
                    dx = rx; dz = rz;
                } else if (i == 2) {
                    double angle = Math.toRadians(20);
                    double rx = dx * Math.cos(angle) - dz * Math.sin(angle);
                    double rz = dx * Math.sin(angle) + dz * Math.cos(angle);
                    dx = rx; dz = rz;
                }

                EntityGiantWitherSkull.EntityCustom skull = new EntityGiantWitherSkull.EntityCustom(attacker.field_70170_p, attacker);
                skull.func_70012_b(headX, headY, headZ, attacker.field_70177_z, attacker.field_70125_A);
                double acc = 0.2;
                skull.field_70159_w = (dx / dist) * acc;
                skull.field_70181_x = (dy / dist) * acc;
                skull.field_70179_y = (dz / dist) * acc;
                skull.func_70186_c(dx, dy, dz, 2.5f, 0f);
                attacker.field_70170_p.func_72838_d(skull);
            }
            attacker.field_70170_p.func_180498_a(null, 1024, new BlockPos(attacker), 0);
            attacker.field_70170_p.func_184148_a(null, attacker.field_70165_t, attacker.field_70163_u, attacker.field_70161_v,
                    SoundEvents.field_187853_gC, attacker.func_184176_by(), 2.0f, 0.5f);
        }

        /**
         * One cache for all instances. Each entity of an unrelated class replaces it, so lookups
         * alternate when classes mix.
         */
        private static Method getOwnerIdMethod = null;

        /**
         * Tameable entities answer directly. For others, the getOwnerId method is looked up on the
         * entity's class, cached in a static field, and looked up again for an entity of another class.
         */
        private UUID getOwnerUUID(EntityLivingBase entity) {
            if (entity == null) return null;
            if (entity instanceof EntityTameable) {
                return ((EntityTameable) entity).func_184753_b();
            }
            try {
                if (getOwnerIdMethod == null || !getOwnerIdMethod.getDeclaringClass().isInstance(entity)) {
                    getOwnerIdMethod = entity.getClass().getMethod("getOwnerId");
                }
                Object res = getOwnerIdMethod.invoke(entity);
                if (res instanceof UUID) return (UUID) res;
            } catch (Exception ignored) {
            }
            return null;
        }

        /**
         * Spares null and self, players whose func_184812_l_ is true, and every EntityCustom. Only
         * when the attacker has an owner are that owner and any entity with the same owner UUID
         * also spared. An untamed boss spares nobody by ownership.
         */
        private boolean shouldSkipTarget(EntityLivingBase attacker, EntityLivingBase victim) {
            if (victim == null || victim == attacker) return true;
            if (victim instanceof EntityPlayer && ((EntityPlayer) victim).func_184812_l_()) return true;
            if (victim instanceof EntityCustom) return true;
            UUID attackerOwnerUUID = getOwnerUUID(attacker);
            UUID victimOwnerUUID = getOwnerUUID(victim);
            if (attackerOwnerUUID != null) {
                if (victim.func_110124_au().equals(attackerOwnerUUID)) return true;
                if (attackerOwnerUUID.equals(victimOwnerUUID)) return true;
            }
            return false;
        }
        /**
         * Eases both side heads toward the body yaw in field_70761_aq and toward zero pitch, by at
         * most 10 per call.
         */
        private void resetHeadRotations() {
            for (int i = 0; i < 2; ++i) {
                this.headRotations[i] = this.rotlerp(this.headRotations[i], this.field_70761_aq, 10.0F);
                this.headPitches[i] = this.rotlerp(this.headPitches[i], 0.0F, 10.0F);
            }
        }

        /**
         * The first passenger counts as controller whatever its type. The riding code in
         * func_191986_a casts it to EntityLivingBase.
         */
        @Nullable
        public Entity func_184179_bs() {
            return this.func_184188_bt().isEmpty() ? null : this.func_184188_bt().get(0);
        }

        public boolean func_82171_bF() {
            return true;
        }

        /**
         * After the superclass adds the passenger, the move helper is put in WAIT. When the server
         * side sees the owning player mount a tamed boss, sitting is cleared and the navigator is
         * aimed at that player at speed 1.2.
         */
        @Override
        public void func_184225_p(Entity passenger) {
            super.func_184225_p(passenger);
            if (this.field_70765_h instanceof WitherzillaFlyHelper) {
                this.field_70765_h.field_188491_h = EntityMoveHelper.Action.WAIT;
            }
            if (!this.field_70170_p.field_72995_K && passenger instanceof EntityPlayer && this.func_70909_n()) {
                EntityPlayer owner = (EntityPlayer) passenger;
                if (this.func_152114_e(owner)) {
                    this.isSittingMode = false;
                    if (this.field_70911_d != null) this.field_70911_d.func_75270_a(false);
                    this.field_70699_by.func_75499_g();
                    this.func_70661_as().func_75497_a(owner, 1.2D);
                }
            }
        }
        @Override
        public boolean func_70909_n() {
            return this.field_70180_af.func_187225_a(IS_TAMED);
        }

        public void func_70903_f(boolean tamed) {
            this.field_70180_af.func_187227_b(IS_TAMED, tamed);
        }

        @Override
        public UUID func_184753_b() {
            // An empty string means no owner. Any other text goes through UUID.fromString.
            String uuidStr = this.field_70180_af.func_187225_a(OWNER_UUID_STR);
            return uuidStr.isEmpty() ? null : UUID.fromString(uuidStr);
        }

        @Override
        public void func_184754_b(UUID uuid) {
            // A null UUID is stored as "", which func_184753_b reads back as null.
            this.field_70180_af.func_187227_b(OWNER_UUID_STR, uuid == null ? "" : uuid.toString());
        }

        /**
         * The superclass data comes first, then the tamed flag, the sitting flag and the raw
         * health float. The owner key is written only when an owner exists.
         */
        @Override
        public void func_70014_b(NBTTagCompound compound) {
            super.func_70014_b(compound);
            compound.func_74757_a("IsWzTamed", this.func_70909_n());
            compound.func_74757_a("IsWzSitting", this.isSittingMode);
            compound.func_74776_a("WitherzillaHealth", this.witherzillaHealth);
            if (this.func_184753_b() != null) {
                compound.func_74778_a("WzOwnerUUID", this.func_184753_b().toString());
            }
        }

        @Override
        public void func_70037_a(NBTTagCompound compound) {
            super.func_70037_a(compound);

            // The tamed flag is restored before the owner. A missing key reads as false, and the
            // sitting flag is pushed to field_70911_d when present.
            this.func_70903_f(compound.func_74767_n("IsWzTamed"));
            this.isSittingMode = compound.func_74767_n("IsWzSitting");

            if (this.field_70911_d != null) {
                this.field_70911_d.func_75270_a(this.isSittingMode);
            }

            if (compound.func_150297_b("WzOwnerUUID", 8)) {
                String uuidStr = compound.func_74779_i("WzOwnerUUID");
                if (!uuidStr.isEmpty()) {
                    this.func_184754_b(UUID.fromString(uuidStr));
                }
            }

            // Health is assigned straight to the field without going through setWitherzillaHealth.
            // That bypasses its clamp and its synced-value write, and a save without this key
            // keeps the value set at construction.
            if (compound.func_74764_b("WitherzillaHealth")) {
                this.witherzillaHealth = compound.func_74760_g("WitherzillaHealth");
            }
        }


        /**
         * Same clamped turn as updateRotation, as an instance method for the head arrays.
         */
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

        @Override
        public EnumCreatureAttribute func_70668_bt() {
            return EnumCreatureAttribute.UNDEFINED;
        }
        private double getHeadPosX(int headIndex) {
            return this.field_70165_t;
        }
        @Override
        public void func_191986_a(float strafe, float vertical, float forward) {

            // With a controller, this entity copies the rider's yaw and pitch and takes strafe and
            // forward from the rider's field_70702_br and field_191988_bg. Speed comes from the
            // field_111263_d attribute, which func_110147_ax sets to 0.5.
            if (this.func_184207_aI() && this.func_82171_bF()) {
                EntityLivingBase controller = (EntityLivingBase) this.func_184179_bs();
                this.field_70177_z = controller.field_70177_z;
                this.field_70126_B = this.field_70177_z;
                this.field_70125_A = controller.field_70125_A;
                this.func_70101_b(this.field_70177_z, this.field_70125_A);
                this.field_70759_as = this.field_70177_z;
                this.field_70761_aq = this.field_70177_z;
                strafe = controller.field_70702_br;
                forward = controller.field_191988_bg;
                double moveSpeedMultiplier = 1.0;
                this.func_70659_e((float) (this.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111263_d).func_111126_e() * moveSpeedMultiplier));
                if (!this.field_70170_p.field_72995_K) {
                    double lookRadPitch = Math.toRadians(controller.field_70125_A);
                    double lookRadYaw = Math.toRadians(controller.field_70177_z);
                    // Forward input flies along the rider's look: at yaw 0 and pitch 0 the motion
                    // is (0, 0, 1), and vertical speed is -sin(pitch) times 1.8. Backward input
                    // uses a flat 1.5 horizontally, with vertical sin(pitch). No input halves
                    // horizontal motion and zeroes vertical.
                    if (forward > 0.0F) {
                        this.field_70181_x = -Math.sin(lookRadPitch) * 1.8;
                        this.field_70159_w = -Math.sin(lookRadYaw) * Math.cos(lookRadPitch) * moveSpeedMultiplier;
                        this.field_70179_y = Math.cos(lookRadYaw) * Math.cos(lookRadPitch) * moveSpeedMultiplier;
                    } else if (forward < 0.0F) {
                        this.field_70181_x = Math.sin(lookRadPitch) * 1.0;
                        this.field_70159_w = Math.sin(lookRadYaw) * 1.5;
                        this.field_70179_y = -Math.cos(lookRadYaw) * 1.5;
                    } else {
                        this.field_70159_w *= 0.5;
                        this.field_70181_x = 0;
                        this.field_70179_y *= 0.5;
                    }
                    if (strafe != 0.0F) {
                        // Strafe adds 1.5 at right angles to the yaw. At yaw 0, a positive strafe
                        // gives an angle of -π/2 and adds +1.5 on the first motion axis.
                        double strafeRad = lookRadYaw - (Math.PI / 2.0 * (strafe > 0.0F ? 1 : -1));
                        this.field_70159_w += -Math.sin(strafeRad) * 1.5;
                        this.field_70179_y += Math.cos(strafeRad) * 1.5;
                    }
                    this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);
                } else {
                    super.func_191986_a(strafe, vertical, forward);
                }
                // Limb animation follows horizontal travel since the previous position, times 4
                // and capped at 1, and eases toward that value by 40% per call.
                this.field_184618_aE = this.field_70721_aZ;
                double d1 = this.field_70165_t - this.field_70169_q;
                double d0 = this.field_70161_v - this.field_70166_s;
                float f1 = MathHelper.func_76133_a(d1 * d1 + d0 * d0) * 4.0F;
                if (f1 > 1.0F) f1 = 1.0F;
                this.field_70721_aZ += (f1 - this.field_70721_aZ) * 0.4F;
                this.field_184619_aG += this.field_70721_aZ;
                return;
            }
            super.func_191986_a(strafe, vertical, forward);
        }

        /**
         * An untamed boss is tamed with field_151153_ao. One item is used up unless the player's
         * field_75098_d is set, and the server side calls func_193101_c. For the owner, a sneaking
         * click toggles sitting and a normal click mounts the boss when it has no passengers. Both
         * return true on either side.
         */
        @Override
        public boolean func_184645_a(EntityPlayer player, EnumHand hand) {
            ItemStack itemstack = player.func_184586_b(hand);

            if (!this.func_70909_n()) {
                if (itemstack.func_77973_b() == net.minecraft.init.Items.field_151153_ao) {
                    if (!player.field_71075_bZ.field_75098_d) {
                        itemstack.func_190918_g(1);
                    }
                    if (!this.field_70170_p.field_72995_K) {
                        this.func_193101_c(player);
                    }
                    return true;
                }
            } else {
                if (this.func_152114_e(player)) {
                    if (!this.field_70170_p.field_72995_K) {
                        if (player.func_70093_af()) {
                            this.isSittingMode = !this.isSittingMode;
                            if (this.field_70911_d != null) {
                                this.field_70911_d.func_75270_a(this.isSittingMode);
                            }
                            this.field_70699_by.func_75499_g();
                            if (this.isSittingMode) {
                                player.func_145747_a(new TextComponentString("Witherzilla Is Sitting Mode"));
                            } else {
                                player.func_145747_a(new TextComponentString("Witherzilla is normal Mode"));
                            }
                        } else {
                            if (this.func_184188_bt().isEmpty()) {
                                player.func_184220_m(this);
                                player.func_145747_a(new TextComponentString("§aYou Ride On Witherzilla! §7(WASD: Move / Shift: Dismount / Left click: Attack)"));
                            }
                        }
                    }
                    return true;
                }
            }
            return super.func_184645_a(player, hand);
        }

        /**
         * Does nothing when there is no world or field_72995_K is true. Around a fixed y of 64,
         * offsets with x²+z² from 9 to 16 get field_150357_h, so (3,0) is in that ring. Offsets
         * below 9, such as (2,2) at 8, get field_150357_h underneath and field_150384_bq on top.
         */
        private void createBeaconPortal(int posX, int posZ) {
            if (this.field_70170_p == null || this.field_70170_p.field_72995_K) return;

            int groundY = 64;
            BlockPos center = new BlockPos(posX, groundY, posZ);
            int radius = 4;
            try {
                for (int x = -radius; x <= radius; x++) {
                    for (int z = -radius; z <= radius; z++) {
                        double distanceSq = x*x + z*z;
                        BlockPos targetPos = new BlockPos(posX + x, groundY, posZ + z);

                        if (distanceSq <= radius * radius) {
                            if (distanceSq >= (radius-1) * (radius-1)) {
                                this.field_70170_p.func_175656_a(targetPos, Blocks.field_150357_h.func_176223_P());
                            }
                            else {
                                this.field_70170_p.func_175656_a(targetPos.func_177977_b(), Blocks.field_150357_h.func_176223_P());
                                this.field_70170_p.func_175656_a(targetPos, Blocks.field_150384_bq.func_176223_P());
                            }
                        }
                    }
                }
                // A four-high column of field_150357_h starts at the centre and replaces the
                // disc's middle block. It has field_150478_aa on four sides two blocks up, a 3×3
                // layer of field_150484_ah at +4, and field_150461_bJ at +5. Any exception stops
                // the build silently, leaving the blocks already placed.
                center = new BlockPos(posX, groundY, posZ);
                this.field_70170_p.func_175656_a(center, Blocks.field_150357_h.func_176223_P());
                this.field_70170_p.func_175656_a(center.func_177981_b(1), Blocks.field_150357_h.func_176223_P());
                this.field_70170_p.func_175656_a(center.func_177981_b(2), Blocks.field_150357_h.func_176223_P());
                this.field_70170_p.func_175656_a(center.func_177981_b(3), Blocks.field_150357_h.func_176223_P());

                this.field_70170_p.func_175656_a(center.func_177982_a(-1, 2, 0), Blocks.field_150478_aa.func_176223_P());
                this.field_70170_p.func_175656_a(center.func_177982_a(1, 2, 0), Blocks.field_150478_aa.func_176223_P());
                this.field_70170_p.func_175656_a(center.func_177982_a(0, 2, -1), Blocks.field_150478_aa.func_176223_P());
                this.field_70170_p.func_175656_a(center.func_177982_a(0, 2, 1), Blocks.field_150478_aa.func_176223_P());

                for (int x = -1; x <= 1; x++) {
                    for (int z = -1; z <= 1; z++) {
                        this.field_70170_p.func_175656_a(center.func_177982_a(x, 4, z), Blocks.field_150484_ah.func_176223_P());
                    }
                }

                this.field_70170_p.func_175656_a(center.func_177981_b(5), Blocks.field_150461_bJ.func_176223_P());
            }catch (Exception e) {}
        }
        public boolean func_104002_bU() {
            return true;
        }

        @Override
        public boolean func_70687_e(PotionEffect potionEffect) {
            return false;
        }

        @SideOnly(Side.CLIENT)
        public boolean func_90999_ad() {
            return false;
        }

        @SideOnly(Side.CLIENT)
        public boolean func_70112_a(double distance) {
            return func_70089_S();
        }

        @Override
        public boolean func_70104_M() {
            return false;
        }

        private double getHeadPosY(int headIndex) {
            // Head height here is 120 above the base, taken from getSizeMultiplier, not the 105
            // from func_70047_e.
            return this.field_70163_u + this.getSizeMultiplier();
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
            return 120.0F;
        }

        public float getRenderSizeMultiplier() {
            return 120.0F;
        }

        public float getModelScaleMultiplier() {
            return getRenderSizeMultiplier();
        }

        @Override
        protected boolean func_70692_ba() {
            return false;
        }

        @Override
        protected Item func_146068_u() {
            return null;
        }

        @Override
        public SoundEvent func_184639_G() {
            // The sound is looked up in the registry on each call, and the result can be null if
            // that name is not registered.
            return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("witherzilla:wzliving"));
        }

        @Override
        public SoundEvent func_184601_bQ(DamageSource ds) {
            return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("witherzilla:wzhurt"));
        }

        @Override
        public SoundEvent func_184615_bR() {
            // Uses the cached event, or builds a new unregistered SoundEvent with the same name
            // when the lookup at class load returned null.
            return DEATH_SOUND != null ? DEATH_SOUND : new SoundEvent(new ResourceLocation("witherzilla", "wzdie"));
        }

        @Override
        protected float func_70599_aP() {
            return Float.MAX_VALUE;
        }

        @Override
        public float func_70047_e() {
            return 105.0F;
        }

        /**
         * Each attribute is set only if the superclass registered it, which avoids a null
         * dereference. field_111263_d's 0.5 is the speed the riding code reads, and field_111267_a
         * gets 5E06, which matches the non-true-health maximum.
         */
        @Override
        protected void func_110147_ax() {
            super.func_110147_ax();
            if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
                this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(Float.MAX_VALUE);
            if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
                this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5D);
            if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
                this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(5E06);
            if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
                this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(Double.MAX_VALUE);
        }
    }
}
