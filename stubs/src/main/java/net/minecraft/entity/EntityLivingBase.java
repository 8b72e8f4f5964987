// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

public abstract class EntityLivingBase extends Entity {
	private static final DataParameter<Float> field_184632_c = EntityDataManager.func_187226_a(EntityLivingBase.class, DataSerializers.field_187193_c);
	public int field_70725_aQ, field_70737_aN, field_70738_aO;
	public float field_70739_aP, field_70759_as, field_70761_aq, field_70702_br, field_70701_bs, field_191988_bg;
	public float field_184618_aE, field_70721_aZ, field_184619_aG;
	public EnumHand field_184622_au;
	public boolean field_82175_bq;
	protected boolean field_70729_aU;
	protected float field_110153_bc;
	private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<>();
	private final Map<Potion, PotionEffect> activePotions = new LinkedHashMap<>();
	private final ItemStack[] handItems = {ItemStack.field_190927_a, ItemStack.field_190927_a};
	private EntityLivingBase revengeTarget;
	private ItemStack activeItemStack = ItemStack.field_190927_a;
	private int activeItemStackUseCount;
	private float aiMoveSpeed;

	public EntityLivingBase(World world) {
		super(world);
		func_110147_ax();
		func_70606_j(func_110138_aP());
	}

	@Override
	protected void func_70088_a() { field_70180_af.func_187214_a(field_184632_c, 1.0F); }

	protected void func_110147_ax() {
		for (IAttribute attribute : new IAttribute[] {SharedMonsterAttributes.field_111267_a, SharedMonsterAttributes.field_111263_d,
				SharedMonsterAttributes.field_111264_e, SharedMonsterAttributes.field_188790_f, SharedMonsterAttributes.field_188791_g})
			attributes.put(attribute, new IAttributeInstance(attribute));
	}

	public IAttributeInstance func_110148_a(IAttribute attribute) { return attributes.get(attribute); }

	// ---- health ----

	public float func_110143_aJ() { return field_70180_af.func_187225_a(field_184632_c); }

	public float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }

	public void func_70606_j(float health) { field_70180_af.func_187227_b(field_184632_c, Math.max(0.0F, Math.min(health, func_110138_aP()))); }

	@Override
	public boolean func_70089_S() { return !field_70128_L && func_110143_aJ() > 0.0F; }

	@Override
	public boolean func_70067_L() { return !field_70128_L; }

	/** Hurts the entity: the hurt event may change or cancel the amount; at 0 health it dies. */
	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		// Unlike the game, this stub posts no attack event and runs no armor, resistance or fire
		// check before dealing damage.
		if (func_180431_b(source) || field_70170_p.field_72995_K || func_110143_aJ() <= 0.0F) return false;
		if (field_70172_ad > 10) {
			if (amount <= field_110153_bc) return false;
			func_70665_d(source, amount - field_110153_bc);
			field_110153_bc = amount;
		} else {
			field_110153_bc = amount;
			field_70172_ad = 20;
			func_70665_d(source, amount);
			field_70737_aN = field_70738_aO = 10;
		}
		if (source.func_76346_g() instanceof EntityLivingBase) func_70604_c((EntityLivingBase) source.func_76346_g());
		if (func_110143_aJ() <= 0.0F) func_70645_a(source);
		return true;
	}

	protected void func_70665_d(DamageSource source, float amount) {
		// In this stub only Forge's hurt hook changes the amount, while the game also cuts it by
		// armor, potions and absorption.
		amount = ForgeHooks.onLivingHurt(this, source, amount);
		if (amount > 0.0F) func_70606_j(func_110143_aJ() - amount);
	}

	public void func_70645_a(DamageSource cause) {
		// Death here only sets the flag, while the game also drops loot and experience.
		if (ForgeHooks.onLivingDeath(this, cause) || field_70729_aU) return;
		field_70729_aU = true;
	}

	/** Counts the death time up and removes the entity after 20 ticks. */
	protected void func_70609_aI() {
		if (++field_70725_aQ == 20) func_70106_y();
	}

	public void func_70604_c(EntityLivingBase target) { revengeTarget = target; }

	/** Below the world a living entity takes the void's damage instead of leaving it. */
	@Override
	protected void func_70076_C() { func_70097_a(DamageSource.field_76380_i, 4.0F); }

	// ---- update ----

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		func_184608_ct();
		func_70636_d();
	}

	@Override
	public void func_70030_z() {
		super.func_70030_z();
		if (field_70737_aN > 0) field_70737_aN--;
		if (func_110143_aJ() <= 0.0F) func_70609_aI();
		activePotions.values().removeIf(effect -> !effect.func_76455_a());
	}

	public void func_70636_d() { func_191986_a(field_70702_br, field_70701_bs, field_191988_bg); }

	/** Falls unless gravity is off, moves by the motion, then slows it down. */
	public void func_191986_a(float strafe, float vertical, float forward) {
		// The strafe and forward inputs are ignored here, while the game turns them into motion,
		// so only falling and friction remain.
		if (!func_189652_ae()) field_70181_x -= 0.08D;
		func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
		field_70159_w *= 0.91D;
		field_70181_x *= 0.98D;
		field_70179_y *= 0.91D;
	}

	public void func_70659_e(float speed) { aiMoveSpeed = speed; }

	public boolean func_70613_aW() { return !field_70170_p.field_72995_K; }

	public boolean func_70631_g_() { return false; }

	public EnumCreatureAttribute func_70668_bt() { return EnumCreatureAttribute.UNDEFINED; }

	public void func_189808_dh() {
	}

	protected SoundEvent func_184601_bQ(DamageSource source) { return null; }

	protected SoundEvent func_184615_bR() { return null; }

	protected float func_70599_aP() { return 1.0F; }

	// ---- potions ----

	public void func_70690_d(PotionEffect effect) {
		// A second effect of the same potion replaces the first here, while the game merges the
		// two.
		if (func_70687_e(effect)) activePotions.put(effect.func_188419_a(), effect);
	}

	/** Forge: asks the potion-applicable event; a DENY refuses the effect. */
	public boolean func_70687_e(PotionEffect effect) {
		PotionEvent.PotionApplicableEvent event = new PotionEvent.PotionApplicableEvent(this, effect);
		MinecraftForge.EVENT_BUS.post(event);
		return event.getResult() != Event.Result.DENY;
	}

	public Collection<PotionEffect> func_70651_bq() { return activePotions.values(); }

	public boolean func_70644_a(Potion potion) { return activePotions.containsKey(potion); }

	public void func_70674_bp() { activePotions.clear(); }

	// ---- hands ----

	public ItemStack func_184586_b(EnumHand hand) { return handItems[hand.ordinal()]; }

	public void func_184611_a(EnumHand hand, ItemStack stack) { handItems[hand.ordinal()] = stack; }

	public ItemStack func_184614_ca() { return func_184586_b(EnumHand.MAIN_HAND); }

	public ItemStack func_184592_cb() { return func_184586_b(EnumHand.OFF_HAND); }

	/** Forge: the held item's onEntitySwing may take the swing over. */
	public void func_184609_a(EnumHand hand) {
		ItemStack stack = func_184586_b(hand);
		if (!stack.func_190926_b() && stack.func_77973_b().onEntitySwing(this, stack)) return;
		field_82175_bq = true;
		field_184622_au = hand;
	}

	public void func_184598_c(EnumHand hand) {
		ItemStack stack = func_184586_b(hand);
		// The stub posts no Forge use-start event, which in the game can change or cancel the use
		// duration.
		if (!stack.func_190926_b() && !func_184587_cr()) {
			activeItemStack = stack;
			activeItemStackUseCount = stack.func_77988_m();
		}
	}

	public boolean func_184587_cr() { return !activeItemStack.func_190926_b(); }

	/** Each tick of use: Forge's onUsingTick, then one less to go. */
	protected void func_184608_ct() {
		if (func_184587_cr()) {
			activeItemStack.func_77973_b().onUsingTick(activeItemStack, this, activeItemStackUseCount);
			// Reaching zero just clears the hand here, while the game first lets the item finish
			// its use.
			if (--activeItemStackUseCount <= 0) func_184602_cy();
		}
	}

	/** Lets go of the item in use: the item hears how much use was left. */
	public void func_184597_cx() {
		if (func_184587_cr()) activeItemStack.func_77974_b(field_70170_p, this, activeItemStackUseCount);
		func_184602_cy();
	}

	public void func_184602_cy() {
		activeItemStack = ItemStack.field_190927_a;
		activeItemStackUseCount = 0;
	}

	// ---- NBT ----

	@Override
	protected void func_70014_b(NBTTagCompound compound) {
		compound.func_74776_a("Health", func_110143_aJ());
		compound.func_74768_a("DeathTime", field_70725_aQ);
	}

	@Override
	protected void func_70037_a(NBTTagCompound compound) {
		if (compound.func_74764_b("Health")) func_70606_j(compound.func_74760_g("Health"));
		field_70725_aQ = compound.func_74762_e("DeathTime");
	}
}
