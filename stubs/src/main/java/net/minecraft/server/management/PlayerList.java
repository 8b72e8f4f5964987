// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class PlayerList {
	private final MinecraftServer server;
	private final List<EntityPlayerMP> players = new ArrayList<>();

	public PlayerList(MinecraftServer server) { this.server = server; }

	/** The player joins its world; Forge's login event follows. */
	public void func_72355_a(EntityPlayerMP player) {
		players.add(player);
		player.field_70170_p.func_72838_d(player);
		FMLCommonHandler.instance().firePlayerLoggedIn(player);
	}

	/** To the server log and every player. */
	public void func_148539_a(ITextComponent component) {
		server.chat.add(component.func_150260_c());
		for (EntityPlayerMP player : players) player.func_145747_a(component);
	}
}
