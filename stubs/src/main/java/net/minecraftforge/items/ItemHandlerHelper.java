// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraftforge.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class ItemHandlerHelper {
	/** Into the inventory, or dropped at the player's feet when it does not fit. */
	public static void giveItemToPlayer(EntityPlayer player, ItemStack stack) {
		// Unlike Forge's, this plays no pickup sound.
		if (!player.field_71071_by.func_70441_a(stack)) player.func_71019_a(stack, false);
	}
}
