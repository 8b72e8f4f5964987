// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class Blocks {
	public static final Block field_150350_a = new Block(Material.field_151579_a, "air", "Air");
	public static final Block field_150348_b = new Block(Material.field_151576_e, "stone", "Stone");
	public static final Block field_150357_h = new Block(Material.field_151576_e, "bedrock", "Bedrock");
	/**
	 * The game gives the end portal portal material and the beacon glass; here both share stone's
	 * material.
	 */
	public static final Block field_150384_bq = new Block(Material.field_151576_e, "endPortal", "End Portal");
	public static final Block field_150461_bJ = new Block(Material.field_151576_e, "beacon", "Beacon");
	public static final Block field_150478_aa = new Block(Material.field_151575_d, "torch", "Torch");
	public static final Block field_150484_ah = new Block(Material.field_151576_e, "blockDiamond", "Block of Diamond");
	public static final Block field_150482_ag = new Block(Material.field_151576_e, "oreDiamond", "Diamond Ore");
	public static final Block field_150366_p = new Block(Material.field_151576_e, "oreIron", "Iron Ore");
}
