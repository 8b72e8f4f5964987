package net.torsavel.witherzilla.creativetab;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.torsavel.witherzilla.ElementsWitherzillaMod;
import net.torsavel.witherzilla.item.ItemReleasewitherzilla;

@ElementsWitherzillaMod.ModElement.Tag
public class TabWitherzillaTab extends ElementsWitherzillaMod.ModElement {
	public static CreativeTabs tab;

	public TabWitherzillaTab(ElementsWitherzillaMod instance) {
		super(instance, 16);
	}

	@Override
	public void initElements() {
		// The string is the tab's label key; the item shown on the tab comes from
		// ItemReleasewitherzilla.item, so that field must be set before the client draws the tab.
		tab = new CreativeTabs("tabwitherzilla_tab") {
			@SideOnly(Side.CLIENT)
			@Override
			public ItemStack func_78016_d() {
				return new ItemStack(ItemReleasewitherzilla.item, 1);
			}

			@SideOnly(Side.CLIENT)
			public boolean hasSearchBar() {
				// Returning false keeps the tab without a search field.
				return false;
			}
		};
	}
}
