// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.block.material;

public class Material {
	public static final Material field_151579_a = new Material();
	public static final Material field_151576_e = new Material();
	public static final Material field_151575_d = new Material();
}
