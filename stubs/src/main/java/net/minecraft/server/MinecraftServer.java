// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.server.management.PlayerList;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

/** The integrated server: its worlds, its players and the tasks handed to its thread. */
public class MinecraftServer {
	public WorldServer[] field_71305_c = new WorldServer[0];
	/** The server's log of chat, as its text with formatting codes. */
	public final List<String> chat = new ArrayList<>();
	private final PlayerList playerList = new PlayerList(this);
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

	public PlayerList func_184103_al() { return playerList; }

	/**
	 * Null for a dimension not in the array; Forge's server loads it instead.
	 */
	public WorldServer func_71218_a(int dimension) {
		for (WorldServer world : field_71305_c)
			if (world.field_73011_w.getDimension() == dimension) return world;
		return null;
	}

	public void func_152344_a(Runnable task) { tasks.add(task); }

	/** One server tick: Forge's START, the queued tasks, every world, then Forge's END. */
	public void func_71217_p() {
		FMLCommonHandler.instance().onPreServerTick();
		for (Runnable task; (task = tasks.poll()) != null;) task.run();
		for (WorldServer world : field_71305_c) world.func_72835_b();
		FMLCommonHandler.instance().onPostServerTick();
	}
}
