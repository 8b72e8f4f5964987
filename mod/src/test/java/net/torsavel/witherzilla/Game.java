package net.torsavel.witherzilla;

import java.io.File;

import net.minecraft.client.main.Main;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/** The stand-in game with the mod loaded, as the tests start and tick it. */
final class Game {
	private Game() {
	}

	/** A new game (the mod is loaded once a run) and its player. */
	static EntityPlayerMP start() throws Exception {
		// All game files live under target/game. The config test reads its file from there.
		return Main.startGame(new File("target/game"));
	}

	static void tick(MinecraftServer server, int ticks) {
		// Runs one server tick at a time. Zero or negative counts tick nothing.
		for (int i = 0; i < ticks; i++) Main.tick(server);
	}
}
