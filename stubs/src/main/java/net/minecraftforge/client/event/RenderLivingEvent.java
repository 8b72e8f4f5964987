// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Event;

public abstract class RenderLivingEvent<T extends EntityLivingBase> extends Event {
	private final T entity;
	private final RenderLivingBase<T> renderer;
	private final float partialRenderTick;
	private final double x, y, z;

	public RenderLivingEvent(T entity, RenderLivingBase<T> renderer, float partialRenderTick, double x, double y, double z) {
		this.entity = entity;
		this.renderer = renderer;
		this.partialRenderTick = partialRenderTick;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public T getEntity() { return entity; }

	public RenderLivingBase<T> getRenderer() { return renderer; }

	public float getPartialRenderTick() { return partialRenderTick; }

	public static class Pre<T extends EntityLivingBase> extends RenderLivingEvent<T> {
		public Pre(T entity, RenderLivingBase<T> renderer, float partialRenderTick, double x, double y, double z) {
			super(entity, renderer, partialRenderTick, x, y, z);
		}

		@Override
		public boolean isCancelable() { return true; }
	}

	public static class Post<T extends EntityLivingBase> extends RenderLivingEvent<T> {
		public Post(T entity, RenderLivingBase<T> renderer, float partialRenderTick, double x, double y, double z) {
			super(entity, renderer, partialRenderTick, x, y, z);
		}
	}
}
