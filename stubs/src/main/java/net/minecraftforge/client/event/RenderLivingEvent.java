// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraftforge.client.event;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Event;

public abstract class RenderLivingEvent<T extends EntityLivingBase> extends Event {
	private final T entity;

	public RenderLivingEvent(T entity) { this.entity = entity; }

	public T getEntity() { return entity; }

	public static class Pre<T extends EntityLivingBase> extends RenderLivingEvent<T> {
		public Pre(T entity) { super(entity); }

		@Override
		public boolean isCancelable() { return true; }
	}

	public static class Post<T extends EntityLivingBase> extends RenderLivingEvent<T> {
		public Post(T entity) { super(entity); }
	}
}
