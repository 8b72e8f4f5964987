// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class ItemStack {
	public static final ItemStack field_190927_a = new ItemStack((Item) null);
	private final Item item;
	private int stackSize;
	private NBTTagCompound stackTagCompound;

	public ItemStack(Item item) { this(item, 1); }

	public ItemStack(Item item, int amount) {
		this.item = item;
		this.stackSize = amount;
	}

	/**
	 * The game also counts a stack of the air item as empty; this stub checks only this reference,
	 * a null item and the count.
	 */
	public boolean func_190926_b() { return this == field_190927_a || item == null || stackSize <= 0; }

	/**
	 * An empty stack gives null here, unlike the game, which gives the air item.
	 */
	public Item func_77973_b() { return func_190926_b() ? null : item; }

	public int func_190916_E() { return func_190926_b() ? 0 : stackSize; }

	public void func_190920_e(int size) { stackSize = size; }

	public void func_190918_g(int quantity) { func_190920_e(stackSize - quantity); }

	public ItemStack func_77946_l() {
		ItemStack copy = new ItemStack(item, stackSize);
		if (stackTagCompound != null) copy.stackTagCompound = stackTagCompound.func_74737_b();
		return copy;
	}

	// ---- tag and name ----

	public boolean func_77942_o() { return stackTagCompound != null; }

	public NBTTagCompound func_77978_p() { return stackTagCompound; }

	public void func_77982_d(NBTTagCompound compound) { stackTagCompound = compound; }

	/** The display name lives in the tag, under display/Name. */
	public ItemStack func_151001_c(String displayName) {
		if (stackTagCompound == null) stackTagCompound = new NBTTagCompound();
		if (!stackTagCompound.func_74764_b("display")) stackTagCompound.func_74782_a("display", new NBTTagCompound());
		stackTagCompound.func_74775_l("display").func_74778_a("Name", displayName);
		return this;
	}

	public boolean func_82837_s() { return stackTagCompound != null && stackTagCompound.func_74775_l("display").func_74764_b("Name"); }

	public String func_82833_r() {
		return func_82837_s() ? stackTagCompound.func_74775_l("display").func_74779_i("Name") : item == null ? "Air" : item.func_77653_i(this);
	}

	/** The name, then what the item adds. */
	public List<String> func_82840_a(EntityPlayer player, ITooltipFlag flag) {
		List<String> lines = new ArrayList<>();
		lines.add(func_82833_r());
		// The game also adds enchantment, attribute and advanced lines and fires Forge's tooltip
		// event; this stub adds only the item's own lines.
		item.func_77624_a(this, player == null ? null : player.field_70170_p, lines, flag);
		return lines;
	}

	// ---- use ----

	public EnumActionResult func_179546_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
		return item.func_180614_a(player, world, pos, hand, side, hitX, hitY, hitZ);
	}

	public ActionResult<ItemStack> func_77957_a(World world, EntityPlayer player, EnumHand hand) { return item.func_77659_a(world, player, hand); }

	public void func_77974_b(World world, EntityLivingBase entity, int timeLeft) { item.func_77615_a(this, world, entity, timeLeft); }

	public int func_77988_m() { return item.func_77626_a(this); }

	public void func_77945_a(World world, Entity entity, int slot, boolean selected) {
		if (!func_190926_b()) item.func_77663_a(this, world, entity, slot, selected);
	}

	@Override
	public String toString() { return stackSize + "x" + (item == null ? "air" : item.func_77658_a()); }
}
