// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A block with one state, its name key and its shown name. */
public class Block {
	private static final List<IBlockState> STATE_IDS = new ArrayList<>();
	private final Material material;
	private final String unlocalizedName;
	private final String localizedName;
	private final IBlockState defaultState;

	public Block(Material material, String unlocalizedName, String localizedName) {
		this.material = material;
		this.unlocalizedName = unlocalizedName;
		this.localizedName = localizedName;
		this.defaultState = new IBlockState() {
			@Override
			public Block func_177230_c() { return Block.this; }

			@Override
			public Material func_185904_a() { return material; }

			@Override
			public String toString() { return unlocalizedName; }
		};
		STATE_IDS.add(defaultState);
	}

	public IBlockState func_176223_P() { return defaultState; }

	public static int func_176210_f(IBlockState state) { return STATE_IDS.indexOf(state); }

	public String func_149739_a() { return "tile." + unlocalizedName; }

	public String func_149732_F() { return localizedName; }

	/** Drops the block's item where it stood. */
	public void func_176226_b(World world, BlockPos pos, IBlockState state, int fortune) {
		// Ignores fortune and drops one of the block's own item at the centre; the game picks
		// drops and scatters them.
		if (world.field_72995_K || material == Material.field_151579_a) return;
		world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D,
				new ItemStack(Item.func_150898_a(this))));
	}

	@Override
	public String toString() { return unlocalizedName; }
}
