// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer {
	public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
	public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
	public int field_70461_c;
	public final EntityPlayer field_70458_d;

	public InventoryPlayer(EntityPlayer player) { this.field_70458_d = player; }

	public ItemStack func_70448_g() { return field_70462_a.get(field_70461_c); }

	/** True when a stack of the same item is held. */
	public boolean func_70431_c(ItemStack stack) {
		for (ItemStack held : field_70462_a)
			if (!held.func_190926_b() && held.func_77973_b() == stack.func_77973_b()) return true;
		return !field_184439_c.get(0).func_190926_b() && field_184439_c.get(0).func_77973_b() == stack.func_77973_b();
	}

	/** Puts the whole stack into the first free slot; false when there is none. */
	public boolean func_70441_a(ItemStack stack) {
		// Unlike the game, which first tops up matching stacks, this stub never merges into a
		// partly full stack.
		if (stack.func_190926_b()) return false;
		for (int i = 0; i < field_70462_a.size(); i++)
			if (field_70462_a.get(i).func_190926_b()) {
				field_70462_a.set(i, stack.func_77946_l());
				stack.func_190920_e(0);
				return true;
			}
		return false;
	}

	/** Drops every stack on the ground. */
	public void func_70436_m() {
		for (int i = 0; i < field_70462_a.size(); i++)
			if (!field_70462_a.get(i).func_190926_b()) {
				field_70458_d.func_71019_a(field_70462_a.get(i), true);
				field_70462_a.set(i, ItemStack.field_190927_a);
			}
	}

	public void func_174888_l() {
		for (int i = 0; i < field_70462_a.size(); i++)
			field_70462_a.set(i, ItemStack.field_190927_a);
		field_184439_c.set(0, ItemStack.field_190927_a);
	}

	/** Ticks each stack: the item's inventory update, told whether its slot is the selected one. */
	public void func_70429_k() {
		for (int i = 0; i < field_70462_a.size(); i++)
			if (!field_70462_a.get(i).func_190926_b())
				field_70462_a.get(i).func_77945_a(field_70458_d.field_70170_p, field_70458_d, i, i == field_70461_c);
	}
}
