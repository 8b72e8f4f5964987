// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.world;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;

/** A boss bar and the players who see it. */
public class BossInfoServer extends BossInfo {
	private final Set<EntityPlayerMP> players = new LinkedHashSet<>();

	public BossInfoServer(ITextComponent name, Color color, Overlay overlay) { super(name, color, overlay); }

	public void func_186760_a(EntityPlayerMP player) { players.add(player); }

	public void func_186761_b(EntityPlayerMP player) { players.remove(player); }

	public Collection<EntityPlayerMP> func_186757_c() { return players; }
}
