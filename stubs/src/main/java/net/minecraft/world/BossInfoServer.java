// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.world;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;

/** A boss bar, shown to the players it is added to. */
public class BossInfoServer extends BossInfo {
	public BossInfoServer(ITextComponent name, Color color, Overlay overlay) { super(name, color, overlay); }

	public void func_186760_a(EntityPlayerMP player) {
		if (!player.bossBars.contains(this)) player.bossBars.add(this);
	}

	public void func_186761_b(EntityPlayerMP player) { player.bossBars.remove(this); }
}
