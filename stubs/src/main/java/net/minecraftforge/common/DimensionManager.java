// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraftforge.common;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class DimensionManager {
	public static WorldServer getWorld(int id) {
		MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
		return server == null ? null : server.func_71218_a(id);
	}
}
