// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;

public class EntityEvent extends Event {
	private final Entity entity;

	public EntityEvent(Entity entity) { this.entity = entity; }

	public Entity getEntity() { return entity; }

	public static class CanUpdate extends EntityEvent {
		private boolean canUpdate;

		public CanUpdate(Entity entity) { super(entity); }

		public void setCanUpdate(boolean canUpdate) { this.canUpdate = canUpdate; }
	}
}
