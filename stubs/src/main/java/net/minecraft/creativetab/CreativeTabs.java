// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.creativetab;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class CreativeTabs {
	public static final List<CreativeTabs> field_78032_a = new ArrayList<>();
	private final String label;

	public CreativeTabs(String label) {
		this.label = label;
		field_78032_a.add(this);
	}

	public String func_78013_b() { return label; }

	public abstract ItemStack func_78016_d();

	public ItemStack func_151244_d() { return func_78016_d(); }

	/** Forge: whether the tab shows a search field. */
	public boolean hasSearchBar() { return false; }

	/** Every registered item that is shown on this tab. */
	public void func_78018_a(NonNullList<ItemStack> items) {
		// This ignores sub-items, which the game asks each item for.
		for (Item item : Item.field_150901_e)
			if (item.func_77640_w() == this) items.add(new ItemStack(item));
	}
}
