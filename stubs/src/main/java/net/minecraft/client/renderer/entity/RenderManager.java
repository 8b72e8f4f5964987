// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

/** Draws an entity through the renderer made for its class (or the nearest superclass). */
public class RenderManager {
	public final TextureManager field_78724_e;
	public final Map<Class<? extends Entity>, Render<? extends Entity>> field_78729_o = new HashMap<>();

	public RenderManager(TextureManager textureManager) {
		this.field_78724_e = textureManager;
		RenderingRegistry.loadEntityRenderers(this, field_78729_o);
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> Render<T> func_78713_a(Entity entity) {
		for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
			Render<? extends Entity> render = field_78729_o.get(c);
			if (render != null) return (Render<T>) render;
		}
		return null;
	}

	public void func_188388_a(Entity entity, float partialTicks, boolean hideDebugBox) {
		double x = entity.field_70169_q + (entity.field_70165_t - entity.field_70169_q) * partialTicks;
		double y = entity.field_70167_r + (entity.field_70163_u - entity.field_70167_r) * partialTicks;
		double z = entity.field_70166_s + (entity.field_70161_v - entity.field_70166_s) * partialTicks;
		float yaw = entity.field_70126_B + (entity.field_70177_z - entity.field_70126_B) * partialTicks;
		// Unlike the game, the camera position is not subtracted, so the renderer gets world
		// coordinates, and no light level is set.
		func_188391_a(entity, x, y, z, yaw, partialTicks, hideDebugBox);
	}

	public void func_188391_a(Entity entity, double x, double y, double z, float yaw, float partialTicks, boolean hideDebugBox) {
		Render<Entity> render = func_78713_a(entity);
		if (render != null) render.func_76986_a(entity, x, y, z, yaw, partialTicks);
	}
}
