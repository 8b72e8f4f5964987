// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;

/** Every player of the world tracks every entity of it. */
public class EntityTracker {
	private final WorldServer world;
	private final Set<Entity> tracked = new LinkedHashSet<>();

	public EntityTracker(WorldServer world) { this.world = world; }

	public void func_72786_a(Entity entity) {
		if (!tracked.add(entity)) return;
		// No tracking range here; the game sends only to players in range.
		for (EntityPlayer player : world.field_73010_i)
			if (player != entity && player instanceof EntityPlayerMP) entity.func_184178_b((EntityPlayerMP) player);
		if (entity instanceof EntityPlayerMP)
			for (Entity other : tracked)
				if (other != entity) other.func_184178_b((EntityPlayerMP) entity);
	}

	public void func_72790_b(Entity entity) {
		if (!tracked.remove(entity)) return;
		for (EntityPlayer player : world.field_73010_i)
			if (player != entity && player instanceof EntityPlayerMP) entity.func_184203_c((EntityPlayerMP) player);
		if (entity instanceof EntityPlayerMP)
			for (Entity other : tracked)
				other.func_184203_c((EntityPlayerMP) entity);
	}
}
