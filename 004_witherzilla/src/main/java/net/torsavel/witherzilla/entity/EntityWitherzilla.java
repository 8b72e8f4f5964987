/*
 * Registers a large flying tameable boss entity, EntityCustom, with a fixed network id and
 * tracking range, and on the client registers RenderWz to draw it. EntityCustom overrides many
 * entity hooks: func_70606_j limits any single drop in func_110143_aJ to 25,000 and func_70097_a
 * caps incoming amounts the same way. Each tick func_70030_z regenerates, records lastTickHealth
 * for func_70606_j to use, updates the boss bar, pulls the entity back inside a height band, hands
 * a dependency map to WzAiHandler and spawns particles. Once func_110143_aJ reaches zero,
 * func_70609_aI spins the body for 200 ticks, builds a block structure at the death spot and only
 * then lets func_70106_y remove the entity.
 */
package net.torsavel.witherzilla.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.ai.EntityFlyHelper;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.pathfinding.PathNavigateFlying;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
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
import net.torsavel.witherzilla.RenderWz;
import net.torsavel.witherzilla.WzAiHandler;

@ElementsWitherzillaMod.ModElement.Tag
public class EntityWitherzilla extends ElementsWitherzillaMod.ModElement {

    public static final int ENTITYID = 1;
    public static final int ENTITYID_RANGED = 2;

    private final List<EntityLivingBase> targets = new ArrayList<>();

    public EntityWitherzilla(ElementsWitherzillaMod instance) {
        super(instance, 2);
    }

    @Override
    public void initElements() {
        // The supplier is deferred until the element list is processed; tracker arguments are
        // range Integer.MAX_VALUE, update every 3 ticks, with velocity updates sent.
        elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
                .id(new ResourceLocation("witherzilla", "witherzilla"), ENTITYID).name("witherzilla")
                .tracker(Integer.MAX_VALUE, 3, true).build());
    }

    // Helper to convert a registered object collection to an array of biomes
    private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in) {
        // Copies every element the registry iterates over into a list, then into a correctly sized
        // array; an empty registry yields an empty array.
        Iterator<Biome> itr = in.iterator();
        ArrayList<Biome> ls = new ArrayList<>();
        while(itr.hasNext()) {
            ls.add(itr.next());
        }
        return ls.toArray(new Biome[ls.size()]);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void preInit(FMLPreInitializationEvent event) {
        // Client-only, because RenderingRegistry and RenderWz exist only on that side; each render
        // manager gets its own RenderWz.
        RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,
                renderManager -> new RenderWz(renderManager));
    }

    public static class EntityCustom extends EntityTameable {
        /**
         * Kept separately from the value func_110143_aJ reports; it is clamped in
         * setWitherzillaHealth and persisted by func_70014_b and func_70037_a.
         */
        private float witherzillaHealth = 1_000_000f; // custom health
        private float maxWitherzillaHealth = 1_000_000f;
        /**
         * Refreshed in func_70030_z only while func_70089_S is true, so it holds the last value
         * seen before a lethal tick; func_70606_j measures a capped lethal drop from it.
         */
        private float lastTickHealth = this.func_110143_aJ();
        /**
         * Static, so one generator is shared by every instance and feeds the per-tick regeneration
         * amount.
         */
        private static final Random rand = new Random();

        /**
         * Two slots each; getHeadPitch and getHeadRotation index them directly, so only indices 0
         * and 1 are valid.
         */
        private float[] headPitches = new float[2];
        private float[] headRotations = new float[2];

        protected int deathTicks;
        protected int stage;
        protected double previousDamage;
        protected net.minecraft.entity.Entity previousAttackingEntity;

        private static long lastTauntTime = 0;
        private static long lastAttackTime = 0;
        private static long lastSoundTime = 0;
        private static long cooltime = 0;

        private static net.minecraft.entity.Entity target = null;

        private static final Map<UUID, Long> playerSurvivalMap = new ConcurrentHashMap<>();


        /**
         * Resolved once when the class loads; if the registry has no entry by then this stays null
         * and func_184615_bR builds a SoundEvent instead.
         */
        private static final SoundEvent DEATH_SOUND =
                SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("witherzilla", "wzdie"));
        private int quoteIndex;

        public void setWitherzillaHealth(float health) {
            this.field_70180_af.func_187227_b(field_184632_c, this.witherzillaHealth);
            // Clamps into 0..maxWitherzillaHealth, e.g. 2,000,000 becomes 1,000,000 and -5 becomes
            // 0; a zero result passes 0 on, anything else passes func_110138_aP, i.e. 1,000,000.
            this.witherzillaHealth = Math.max(0.0f, Math.min(health, this.maxWitherzillaHealth));
            if (this.witherzillaHealth <= 0.0F) {
                super.func_70606_j(0);
            } else {
                super.func_70606_j(func_110138_aP());
            }
        }

        @Override
        public EntityAgeable func_90011_a(EntityAgeable ageable) {
            return null;
        }

        /**
         * Empties both task lists so no built-in AI tasks run; per-tick behavior comes from
         * WzAiHandler in func_70030_z instead.
         */
        @Override
        protected void func_184651_r() {
            this.field_70714_bg.field_75782_a.clear();
            this.field_70715_bh.field_75782_a.clear();
        }

        @Override
        protected PathNavigate func_175447_b(World worldIn) {
            // A fresh flying navigator is built per world with three flags set; the boolean
            // meanings come from PathNavigateFlying.
            PathNavigateFlying pathnavigateflying = new PathNavigateFlying(this, worldIn);
            pathnavigateflying.func_192879_a(false);
            pathnavigateflying.func_192877_c(true);
            pathnavigateflying.func_192878_b(true);
            return pathnavigateflying;
        }

        /**
         * Limits how far a single call can lower the value. Raises pass through unchanged, so
         * regeneration in func_70030_z is never capped.
         */
        @Override
        public void func_70606_j(float health) {
            float maxDamage = 25_000;
            float current = this.func_110143_aJ();
            if (health < current) {
                float damageAmount = current - health;
                // Example: func_110143_aJ at 1,000,000 and a request of 900,000 is a 100,000 drop,
                // so 975,000 is stored instead.
                if (health <= 0 && damageAmount > maxDamage) {
                    // A lethal request larger than 25,000 is rebuilt from lastTickHealth, e.g.
                    // 40,000 recorded last tick gives 15,000, so one call cannot take more than
                    // 25,000 off that recorded value.
                    health = lastTickHealth - maxDamage;
                } else if (damageAmount > maxDamage) {
                    health = current - maxDamage;
                }
            }
            super.func_70606_j(health);
        }

        @Override
        public boolean func_184222_aU() {
            return true;
        }

        @Override
        public float func_110138_aP() {
            return 1_000_000f;
        }

        public EntityCustom(World world) {
            super(world);
            // field_70178_ae and field_70728_aV are each assigned twice here; the later values,
            // true and 5,000,000, are the ones that stay.
            this.func_70105_a(6f, 10f);
            this.field_70728_aV = 0;
            this.field_70178_ae = false;
            this.func_94061_f(false);
            this.field_70145_X = true;
            this.field_70143_R = 0;
            this.func_189654_d(true);
            this.func_110163_bv();
            this.field_70178_ae = true;
            this.field_70728_aV = 5_000_000;
            this.field_70765_h = new EntityFlyHelper(this);
        }

        /**
         * Returns false outright for the listed source kinds and names; for any other source it
         * first posts the death handling below when func_70089_S is false, then defers to the
         * superclass.
         */
        @Override
        public boolean func_180431_b(DamageSource source) {
            if ((source.field_76373_n.equals("titan_damage") && source.func_76357_e())
                    || source.func_94541_c() || source.func_82725_o()
                    || source.func_76352_a() || source.func_151517_h() || source.func_76347_k()
                    || source.field_76373_n.equals("cactus") || source.field_76373_n.equals("anvil")
                    || source.field_76373_n.equals("fallingBlock")) return false;

            if (!this.func_70089_S()){
                this.func_70645_a(source);
            }

            return super.func_180431_b(source);
        }

        @Override
        public boolean func_70089_S() {
            // Ties the living check solely to func_110143_aJ being above zero, which the death,
            // removal and damage paths below all rely on.
            return this.func_110143_aJ() > 0.0F;
        }

        @Override
        protected void func_70609_aI() {
            // Runs only once func_110143_aJ is zero or less; deathTicks counts ticks of this
            // sequence.
            if (this.func_70089_S()) return;


            // The sound plays only on the first death tick, at volume 10 from the current
            // position, so it is not repeated across the 200 ticks.
            if (this.deathTicks == 0) {
                ResourceLocation resLoc = new ResourceLocation("witherzilla", "wzdie");
                SoundEvent deathSound = SoundEvent.field_187505_a.func_82594_a(resLoc);

                if (deathSound != null && this.field_70170_p != null) {
                    field_70170_p.func_184148_a((EntityPlayer) null, this.field_70165_t, this.field_70163_u, this.field_70161_v, deathSound, SoundCategory.MASTER, 10F, 1);
                } else {
                    System.out.println("The Fuck?");
                }
            }

            // Both motion fields are zeroed every death tick, so the body cannot drift in those
            // axes while it spins.
            this.field_70159_w = 0.0D;
            this.field_70179_y = 0.0D;

            // Spin it
            float yaw = this.field_70759_as + 10.0F;
            // Adding 10 degrees per tick over 200 ticks gives 2,000 degrees, about five and a half
            // turns, applied to three yaw fields so they stay in step.
            this.field_70759_as = yaw;
            this.field_70177_z = yaw;
            this.field_70761_aq = yaw;

            // Incremented before the check, so deathTicks is already above zero when func_70106_y
            // is reached and its guard lets removal through.
            this.deathTicks++;

            // Builds the structure from the truncated x and z position before removal; removal
            // stays last so the position is still valid.
            if (this.deathTicks == 200) {
                // 1. Create the Beacon Portal at death location
                this.createBeaconPortal((int)this.field_70165_t, (int)this.field_70161_v);

                // 2. Finally Remove Wz from the world
                this.func_70106_y();
            }
        }

        @Override
        public void func_70645_a(DamageSource source) {
            // Posts the Forge living-death event only when func_70089_S is false; whether or not
            // the event is canceled nothing else is done, so the superclass death handling never
            // runs here.
            if (this.func_70089_S() || !ForgeHooks.onLivingDeath(this, source)) {
                return;
            }
        }

        /**
         * Empty body, so superclass handling of these arguments never runs for this entity.
         */
        @Override
        protected void func_184231_a(double y, boolean onGroundIn, IBlockState state, BlockPos pos) {}

        @Override
        public void func_189654_d(boolean ignored) {
            // Whatever argument is given, true is passed on, so callers cannot switch this flag
            // off.
            super.func_189654_d(true);
        }

        @Override
        public void func_70106_y() {
            // Removal is refused while alive and before the death sequence has counted a tick, so
            // other callers cannot remove the entity early.
            if (this.func_70089_S()) return;
            if (this.deathTicks > 0) {
                super.func_70106_y();
            }
        }

        public void onRemovedFromWorld() {}

        @Override
        public void func_174812_G() {
            // Broadcasts a chat line to every player instead of calling the superclass, so the
            // entity stays; with no server instance nothing happens.
            MinecraftServer mcserv = FMLCommonHandler.instance().getMinecraftServerInstance();
            if (mcserv != null) {
                mcserv.func_184103_al().func_148539_a(new TextComponentString("Witherzilla : Foolish humans Do you Think /Kill would work On ME? you have no imagination...."));
            }
        }

        @Override
        public void func_70014_b(NBTTagCompound compound) {
            super.func_70014_b(compound);
            // Stored under WitherzillaHealth next to the superclass data; func_70037_a reads the
            // same key.
            compound.func_74776_a("WitherzillaHealth", witherzillaHealth);
        }

        @Override
        public void func_70037_a(NBTTagCompound compound) {
            super.func_70037_a(compound);
            // Older saves without the key keep the field's 1,000,000 default.
            if (compound.func_74764_b("WitherzillaHealth")) {
                witherzillaHealth = compound.func_74760_g("WitherzillaHealth");
            }
        }

        @Override
        public boolean func_70097_a(DamageSource source, float amount) {
            // Hits above 25,000 are cut to 25,000 and given 10 ticks of invulnerability. The
            // capped amount is then passed on to the superclass below, which applies it once
            // through the capped setter.
            if (amount > 25_000) {
                amount = 25_000; // limit to 25,000
                this.field_70172_ad = 10; // invulnerability frames
            }

            // Only a live EntityLivingBase other than this entity becomes the new target and
            // revenge target; the damage still reaches the superclass either way.
            net.minecraft.entity.Entity attacker = source.func_76346_g();

            if (attacker instanceof net.minecraft.entity.EntityLivingBase && attacker != this) {
                net.minecraft.entity.EntityLivingBase target = (net.minecraft.entity.EntityLivingBase) attacker;
                if (target.func_70089_S()) {
                    // Actively target whoever attacks Wz
                    this.func_70624_b(target);
                    this.func_70604_c(target);
                }
            }

            return super.func_70097_a(source, amount);
        }
        /**
         * One bar per entity; players join it in func_184178_b and leave it in func_184203_c, and
         * func_70030_z updates its name and fill.
         */
        private final BossInfoServer bossInfo = new BossInfoServer(new TextComponentString("§lWitherzilla"), BossInfo.Color.PINK, BossInfo.Overlay.PROGRESS);
        /**
         * Counts down the ticks left before the bar name reverts.
         */
        private int nameChangeTimer = 0;
        private static final int NAME_CHANGE_DURATION = 5;

        /**
         * Paired with func_184203_c so the bar's player set matches the players tracking this
         * entity.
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

            final int x = (int) this.field_70165_t;
            final int y = (int) this.field_70163_u;
            final int z = (int) this.field_70161_v;
            Entity entity = this;

            // Regeneration runs only while alive: below 1,000,000 it adds 2,500 to 2,999 per tick,
            // e.g. 500,000 becomes about 502,500 to 502,999, and can exceed 1,000,000 by less than
            // 3,000.
            if (this.func_70089_S()) {
                this.func_189654_d(true);
                if (this.func_110143_aJ() < this.func_110138_aP()) {
                    this.func_70606_j(this.func_110143_aJ() + 2500 + rand.nextInt(500));
                }

                // Recorded after regeneration so func_70606_j measures a lethal drop from the
                // value this tick ended on.
                lastTickHealth = this.func_110143_aJ();

            }

            // --- BOSS BAR UPDATES ---
            // Set name to random characters every 1 seconds
            if (this.field_70173_aa % 20 == 0) {
                // Random "Regnator" obfuscated name
                this.bossInfo.func_186739_a(new net.minecraft.util.text.TextComponentString("§kRegnator"));
                // Set on every twentieth tick and decremented in the same tick, so the alternate
                // name shows on ticks 20 to 23 and reverts on tick 24.
                this.nameChangeTimer = NAME_CHANGE_DURATION; // 5 ticks
            }
            // Check name revert
            if (this.nameChangeTimer > 0) {
                this.nameChangeTimer--;
                if (this.nameChangeTimer == 0) {
                    this.bossInfo.func_186739_a(new net.minecraft.util.text.TextComponentString("§lWitherzilla"));
                }
            }
            //Update health % continuously
            this.bossInfo.func_186735_a(this.func_110143_aJ() / this.func_110138_aP());


            // Either bound moves the entity to y 80 at the same x and z; 512 and -100 are the
            // limits.
            if (this.field_70163_u >= 512) {
                this.func_70107_b(this.field_70165_t, 80, this.field_70161_v);
                this.field_70133_I = true;
            }
            if (this.field_70163_u <= -100) {
                this.func_70107_b(this.field_70165_t, 80, this.field_70161_v);
                this.field_70133_I = true;
            }
            {
                // A fresh map each tick carries the entity, world and truncated coordinates to
                // WzAiHandler under fixed string keys.
                java.util.Map<String, Object> dependencies = new java.util.HashMap<>();
                dependencies.put("entity", entity);
                dependencies.put("world", this.field_70170_p);
                dependencies.put("x", x);
                dependencies.put("y", y);
                dependencies.put("z", z);
                WzAiHandler.executeProcedure(dependencies);
            }

            //Very Realistic Particle Effect J/k
            for (int i = 0; i < 400; i++) {
                // Each axis offset is uniform within half of 100 blocks, so 400 particles per tick
                // fill a 100-block cube centered on the entity, with no side check.
                double offsetX = this.field_70165_t + (Math.random() - 0.5) * 100; // Spread 100 blocks wide
                double offsetY = this.field_70163_u + (Math.random() - 0.5) * 100; // Spread 100 blocks tall
                double offsetZ = this.field_70161_v + (Math.random() - 0.5) * 100; // Spread 100 blocks deep
                this.field_70170_p.func_175688_a(net.minecraft.util.EnumParticleTypes.SPELL_INSTANT,
                        offsetX, offsetY, offsetZ,
                        0, 0, 0); // 0 speed means they stay exactly at 'offsetX/Y/Z'
            }

        }

        @SideOnly(Side.CLIENT)
        @Override
        public int func_70070_b() {
            return 15728880;
        }

        @Override
        public float func_70013_c() {
            return 1;
        }

        @Override
        public EnumCreatureAttribute func_70668_bt() {
            return EnumCreatureAttribute.UNDEFINED;
        }

        @Override
        public boolean func_104002_bU() {
            return true;
        }

        @Override
        public boolean func_70687_e(PotionEffect effect) {
            return false;
        }

        @SideOnly(Side.CLIENT)
        @Override
        public boolean func_90999_ad() {
            return false;
        }

        @SideOnly(Side.CLIENT)
        @Override
        public boolean func_70112_a(double distance) {
            return true;
        }

        @Override
        protected boolean func_70692_ba() {
            return false;
        }

        @Override
        public boolean func_70104_M() {
            return false;
        }

        @Override
        protected float func_70599_aP() {
            return Float.MAX_VALUE;
        }

        public float getSizeMultiplier() {
            // Also added to the y coordinate in getHeadPosY, placing every head point 120 blocks
            // above the entity.
            return 120;
        }

        public float getRenderSizeMultiplier() {
            return 120;
        }

        public float getModelScaleMultiplier() {
            return getRenderSizeMultiplier();
        }

        @Override
        protected Item func_146068_u() {
            return null;
        }

        @Override
        public net.minecraft.util.SoundEvent func_184639_G() {
            return net.minecraft.util.SoundEvent.field_187505_a.func_82594_a(new net.minecraft.util.ResourceLocation("witherzilla:wzliving"));
        }

        @Override
        public net.minecraft.util.SoundEvent func_184601_bQ(DamageSource ds) {
            return net.minecraft.util.SoundEvent.field_187505_a.func_82594_a(new net.minecraft.util.ResourceLocation("witherzilla:wzhurt"));
        }

        @Override
        public net.minecraft.util.SoundEvent func_184615_bR() {
            // Falls back to a new SoundEvent with the same key when the class-load lookup returned
            // null.
            return DEATH_SOUND != null ? DEATH_SOUND : new net.minecraft.util.SoundEvent(new net.minecraft.util.ResourceLocation("witherzilla", "wzdie"));
        }

        @Override
        public float func_70047_e() {
            return 105;
        }

        @Override
        protected void func_110147_ax() {
            super.func_110147_ax();
            // Each attribute is set only if present, which avoids a NullPointerException when one
            // is not registered for this entity type.
            if (this.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_188791_g) != null)
                this.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_188791_g).func_111128_a(Float.MAX_VALUE);
            if (this.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111263_d) != null)
                this.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111263_d).func_111128_a(0.5);
            if (this.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111267_a) != null)
                this.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111267_a).func_111128_a(1000000);
            if (this.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111264_e) != null)
                this.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111264_e).func_111128_a(Double.MAX_VALUE);
        }

        /**
         * The head index is ignored by all three position getters, so every head shares one point.
         */
        private double getHeadPosX(int headIndex) {return this.field_70165_t;}

        private double getHeadPosY(int headIndex) {
            return this.field_70163_u + this.getSizeMultiplier();
        }

        private double getHeadPosZ(int headIndex) {
            return this.field_70161_v;
        }

        @Override
        public boolean func_184645_a(EntityPlayer player, EnumHand hand) {
            ItemStack itemstack = player.func_184586_b(hand);

            // Applies only while func_70909_n is false and the held item matches;
            // player.field_71075_bZ.field_75098_d being true skips taking one item from the stack.
            if (!this.func_70909_n() && itemstack.func_77973_b() == Items.field_151153_ao) {
                if (!player.field_71075_bZ.field_75098_d) {
                    itemstack.func_190918_g(1);
                }

                // Returns true to end handling; any other case falls through to the superclass.
                this.func_193101_c(player);
                return true;
            }
            return super.func_184645_a(player, hand);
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

        private float rotlerp(float source, float target, float delta) {
            // Moves source toward target by at most delta per call: a diff of 30 with delta 15 is
            // cut to 15, so source 10 gives 25.
            float diff = MathHelper.func_76142_g(target - source);
            if (diff > delta) diff = delta;
            if (diff < -delta) diff = -delta;
            return source + diff;
        }

        private void createBeaconPortal(int posX, int posZ) {
            // Only builds on the server side

            if (field_70170_p == null || field_70170_p.field_72995_K) return;

            // The height is fixed at 64 whatever height the entity died at; only x and z come from
            // the death position.
            int groundY = 64;
            int radius = 4;

            // Any exception during placement is swallowed, so blocks placed before it remain and
            // the rest are skipped.
            try {
                // 1. BEDROCK RING WITH END PORTAL INSIDE
                for (int x = -radius; x <= radius; x++) {
                    for (int z = -radius; z <= radius; z++) {
                        // Squared distances in 9..16 form the ring, e.g. (4,0) at 16 and (3,0) at
                        // 9; (2,2) at 8 is inner; (3,3) at 18 is outside and left as is.
                        double distanceSq = (double)(x * x) + (double)(z * z);
                        BlockPos targetPos = new BlockPos(posX + x, groundY, posZ + z);

                        if (distanceSq <= (radius * radius)) {
                            if (distanceSq >= ((radius - 1) * (radius - 1))) {
                                // Outer Ring
                                field_70170_p.func_175656_a(targetPos, net.minecraft.init.Blocks.field_150357_h.func_176223_P());
                            } else {
                                // Inner Area
                                field_70170_p.func_175656_a(targetPos.func_177977_b(), net.minecraft.init.Blocks.field_150357_h.func_176223_P());
                                // Inner cells get a block one below and another at the base
                                // height; the center cell is later overwritten by the pillar.
                                field_70170_p.func_175656_a(targetPos, net.minecraft.init.Blocks.field_150384_bq.func_176223_P());
                            }
                        }
                    }
                }

                // 2. CENTRAL BEDROCK PILLAR
                BlockPos center = new BlockPos(posX, groundY, posZ);
                // The pillar fills heights 64 to 67, so the torches at height 66 sit against it on
                // all four sides.
                field_70170_p.func_175656_a(center, net.minecraft.init.Blocks.field_150357_h.func_176223_P());
                field_70170_p.func_175656_a(center.func_177981_b(1), net.minecraft.init.Blocks.field_150357_h.func_176223_P());
                field_70170_p.func_175656_a(center.func_177981_b(2), net.minecraft.init.Blocks.field_150357_h.func_176223_P());
                field_70170_p.func_175656_a(center.func_177981_b(3), net.minecraft.init.Blocks.field_150357_h.func_176223_P());

                // 3. TORCHES AROUND THE PILLAR
                field_70170_p.func_175656_a(center.func_177982_a(-1, 2, 0), net.minecraft.init.Blocks.field_150478_aa.func_176223_P());
                field_70170_p.func_175656_a(center.func_177982_a(1, 2, 0), net.minecraft.init.Blocks.field_150478_aa.func_176223_P());
                field_70170_p.func_175656_a(center.func_177982_a(0, 2, -1), net.minecraft.init.Blocks.field_150478_aa.func_176223_P());
                field_70170_p.func_175656_a(center.func_177982_a(0, 2, 1), net.minecraft.init.Blocks.field_150478_aa.func_176223_P());

                // 4. TOP LAYER (Diamond Blocks)
                for (int x = -1; x <= 1; x++) {
                    for (int z = -1; z <= 1; z++) {
                        // The 3x3 layer at height 68 lies directly above the pillar top, with the
                        // final block placed at height 69 on its center.
                        field_70170_p.func_175656_a(center.func_177982_a(x, 4, z), net.minecraft.init.Blocks.field_150484_ah.func_176223_P());
                    }
                }

                // 5. THE BEACON
                field_70170_p.func_175656_a(center.func_177981_b(5), net.minecraft.init.Blocks.field_150461_bJ.func_176223_P());

            } catch (Exception e) {
            }
        }
    }


}
