// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
	public WorldClient(int dimension) { super(true, dimension); }
}
