// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.FoodStats;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;

public abstract class EntityPlayer extends EntityLivingBase {
	public InventoryPlayer field_71071_by = new InventoryPlayer(this);
	public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
	/** What the player is sent in chat, in order, as its text with formatting codes. */
	public final List<String> chat = new ArrayList<>();
	private final String name;
	private final FoodStats foodStats = new FoodStats();
	protected int field_184617_aD;

	public EntityPlayer(World world, String name) {
		super(world);
		this.name = name;
		// An offline profile's UUID, so the client's and the server's player of one name are one.
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		func_70105_a(0.6F, 1.8F);
	}

	@Override
	public String func_70005_c_() { return name; }

	@Override
	public float func_70047_e() { return 1.62F; }

	@Override
	public void func_145747_a(ITextComponent component) { chat.add(component.func_150260_c()); }

	public FoodStats func_71024_bL() { return foodStats; }

	public boolean func_184812_l_() { return field_71075_bZ.field_75098_d; }

	public boolean func_175151_a(BlockPos pos, EnumFacing facing, ItemStack stack) { return field_71075_bZ.field_75099_e; }

	public void func_71016_p() {
	}

	/** Creative players take only damage that harms in creative. */
	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		if (field_71075_bZ.field_75102_a && !source.func_76357_e()) return false;
		return super.func_70097_a(source, amount);
	}

	// ---- hands and items ----

	@Override
	public ItemStack func_184586_b(EnumHand hand) {
		return hand == EnumHand.MAIN_HAND ? field_71071_by.func_70448_g() : field_71071_by.field_184439_c.get(0);
	}

	@Override
	public void func_184611_a(EnumHand hand, ItemStack stack) {
		if (hand == EnumHand.MAIN_HAND) field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
		else field_71071_by.field_184439_c.set(0, stack);
	}

	/**
	 * Fixed at 5 ticks; the game divides 20 by the attack speed attribute.
	 */
	public float func_184818_cX() { return 20.0F / 4.0F; }

	/** How far the attack has charged, from 0 to 1. */
	public float func_184825_o(float adjustTicks) {
		return Math.max(0.0F, Math.min(1.0F, (field_184617_aD + adjustTicks) / func_184818_cX()));
	}

	public void func_184821_cY() { field_184617_aD = 0; }

	/** Drops the stack in front of the player. */
	public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
		if (stack.func_190926_b()) return null;
		// No toss event or throw motion here, unlike Forge, which posts an ItemTossEvent.
		EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3D, field_70161_v, stack);
		field_70170_p.func_72838_d(item);
		return item;
	}

	/** A right click in the air with the held item. */
	public EnumActionResult func_184811_a(EnumHand hand) {
		return func_184586_b(hand).func_77957_a(field_70170_p, this, hand).func_188397_a();
	}

	/** A right click on a block with the held item. */
	public EnumActionResult func_184813_a(EnumHand hand, BlockPos pos, EnumFacing facing) {
		ItemStack stack = func_184586_b(hand);
		return stack.func_190926_b() ? EnumActionResult.PASS : stack.func_179546_a(this, field_70170_p, pos, hand, facing, 0.5F, 0.5F, 0.5F);
	}

	/** A right click on an entity. */
	public boolean func_190775_a(Entity entity, EnumHand hand) { return entity.func_184230_a(this, hand); }

	// ---- update ----

	/** The player tick: Forge's START event, the living update and inventory, then the END event. */
	@Override
	public void func_70071_h_() {
		FMLCommonHandler.instance().onPlayerPreTick(this);
		field_184617_aD++;
		super.func_70071_h_();
		field_71071_by.func_70429_k();
		FMLCommonHandler.instance().onPlayerPostTick(this);
	}

	@Override
	public void func_70645_a(DamageSource cause) {
		super.func_70645_a(cause);
		// Ignores keepInventory, which the game checks before dropping.
		if (!field_70170_p.field_72995_K) field_71071_by.func_70436_m();
	}
}
