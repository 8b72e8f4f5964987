// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public interface IBlockState {
	Block func_177230_c();

	Material func_185904_a();
}
