// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraftforge.fml.common;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
	private MinecraftServer server;

	public static FMLCommonHandler instance() { return INSTANCE; }

	/**
	 * Returns whatever setMinecraftServerInstance last stored, and null before that call, whereas
	 * Forge asks its sided delegate for the running server.
	 */
	public MinecraftServer getMinecraftServerInstance() { return server; }

	/** The stand-in runs as the client with its integrated server. */
	public Side getSide() { return Side.CLIENT; }

	public void setMinecraftServerInstance(MinecraftServer server) { this.server = server; }

	public void onPreServerTick() { MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START)); }

	public void onPostServerTick() { MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END)); }

	public void onPlayerPreTick(EntityPlayer player) { MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player)); }

	public void onPlayerPostTick(EntityPlayer player) { MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player)); }

	public void firePlayerLoggedIn(EntityPlayer player) { MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player)); }

	public void firePlayerChangedDimensionEvent(EntityPlayer player, int fromDim, int toDim) {
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player, fromDim, toDim));
	}
}
