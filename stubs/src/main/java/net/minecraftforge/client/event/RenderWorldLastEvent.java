// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.RenderGlobal;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderWorldLastEvent extends Event {
	private final float partialTicks;

	/**
	 * This stub drops the context, which Forge keeps for getContext.
	 */
	public RenderWorldLastEvent(RenderGlobal context, float partialTicks) {
		this.partialTicks = partialTicks;
	}

	public float getPartialTicks() { return partialTicks; }
}
