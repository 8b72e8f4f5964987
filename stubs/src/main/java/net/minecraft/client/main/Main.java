// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.main;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;

/** Starts the game with its mods: a server world with one player, the client beside it, and a number of ticks. */
public class Main {
	/**
	 * Loads the mods (once a run) and opens a new game: the overworld and the nether, each with a
	 * stone floor at y 63 under the spawn, the player "Player" standing on the overworld's, and
	 * the client's world and player, alike.
	 */
	public static EntityPlayerMP startGame(File gameDir) throws Exception {
		if (Loader.instance().getMods().isEmpty()) Loader.instance().loadMods(gameDir);
		MinecraftServer server = new MinecraftServer();
		server.field_71305_c = new WorldServer[] {new WorldServer(server, 0), new WorldServer(server, -1)};
		for (WorldServer world : server.field_71305_c)
			for (int x = -32; x < 32; x++)
				for (int z = -32; z < 32; z++) world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
		FMLCommonHandler.instance().setMinecraftServerInstance(server);
		Loader.instance().serverStarting();
		EntityPlayerMP player = new EntityPlayerMP(server, server.field_71305_c[0], "Player");
		player.func_70012_b(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
		server.func_184103_al().func_72355_a(player);
		Minecraft mc = Minecraft.func_71410_x();
		mc.field_71441_e = new WorldClient(0);
		for (int x = -32; x < 32; x++)
			for (int z = -32; z < 32; z++) mc.field_71441_e.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
		mc.field_71439_g = new EntityPlayerSP(mc.field_71441_e, "Player");
		mc.field_71439_g.func_70012_b(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
		mc.field_71441_e.func_72838_d(mc.field_71439_g);
		mc.field_71462_r = null;
		return player;
	}

	/** One tick of the server, then of the client and a frame. */
	public static void tick(MinecraftServer server) {
		server.func_71217_p();
		Minecraft.func_71410_x().func_71407_l();
		Minecraft.func_71410_x().renderFrame(0.0F);
	}

	public static void main(String[] args) throws Exception {
		// The first argument is read as a tick count, with 20 when absent, unlike the game's Main,
		// which parses named launch options.
		int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 20;
		EntityPlayerMP player = startGame(new File("."));
		MinecraftServer server = player.field_71133_b;
		System.out.println("Mods: " + Loader.instance().getMods());
		for (Item item : Item.field_150901_e) System.out.println("Item: " + item.getRegistryName());
		for (Object entry : Loader.instance().entities.getValuesCollection())
			System.out.println("Entity: " + ((net.minecraftforge.fml.common.registry.EntityEntry) entry).getRegistryName());
		EntityZombie zombie = new EntityZombie(player.field_70170_p);
		zombie.func_70012_b(8.5D, 64.0D, 8.5D, 0.0F, 0.0F);
		player.field_70170_p.func_72838_d(zombie);
		int shown = 0;
		for (int tick = 1; tick <= ticks; tick++) {
			tick(server);
			for (; shown < player.chat.size(); shown++) System.out.println("[tick " + tick + "] Chat: " + player.chat.get(shown));
		}
		System.out.println("Ran " + ticks + " ticks; entities in the overworld: " + player.field_70170_p.field_72996_f.size());
	}
}
