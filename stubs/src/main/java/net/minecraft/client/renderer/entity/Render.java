// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
	protected final RenderManager field_76990_c;

	protected Render(RenderManager renderManager) { this.field_76990_c = renderManager; }

	public boolean func_177071_a(T entity, ICamera camera, double camX, double camY, double camZ) {
		// Unlike the game, this stub skips the entity's distance check and its opt-out from
		// culling.
		return camera == null || camera.func_78546_a(entity.func_174813_aQ());
	}

	public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
	}

	protected abstract ResourceLocation func_110775_a(T entity);

	protected boolean func_180548_c(T entity) {
		ResourceLocation texture = func_110775_a(entity);
		if (texture == null) return false;
		field_76990_c.field_78724_e.func_110577_a(texture);
		return true;
	}
}
