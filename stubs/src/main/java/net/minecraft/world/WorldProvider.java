// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.world;

/**
 * Unlike the game, this stub's particles are only counted and never sent to any player.
 */
public class WorldProvider {
	private final int dimension;

	public WorldProvider(int dimension) { this.dimension = dimension; }

	public int getDimension() { return dimension; }
}
