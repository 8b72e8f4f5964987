// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.renderer;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

/** The entities the client's world renderer knows of. */
public class RenderGlobal {
	public final Set<Entity> entities = new LinkedHashSet<>();

	public void func_72703_a(Entity entity) { entities.add(entity); }

	public void func_72709_b(Entity entity) { entities.remove(entity); }

	/** Draws each entity of the client world that its renderer says should be drawn. */
	public void func_180446_a(Entity viewer, ICamera camera, float partialTicks) {
		Minecraft mc = Minecraft.func_71410_x();
		RenderManager manager = mc.func_175598_ae();
		for (Entity entity : mc.field_71441_e.field_72996_f) {
			Render<Entity> render = manager.func_78713_a(entity);
			// The viewer is always skipped here; the game draws it in third-person view.
			if (entity != viewer && render != null && render.func_177071_a(entity, camera, 0, 0, 0)) manager.func_188388_a(entity, partialTicks, false);
		}
	}
}
