// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.world.chunk;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/** A 16 by 16 column: only its list of entities is kept. */
public class Chunk {
	public final int field_76635_g, field_76647_h;
	public final List<Entity> entities = new ArrayList<>();
	private boolean dirty;

	public Chunk(World world, int x, int z) {
		this.field_76635_g = x;
		this.field_76647_h = z;
	}

	public void func_76612_a(Entity entity) {
		entity.field_70175_ag = true;
		entity.field_70176_ah = field_76635_g;
		// Unlike the game, this stub does not clamp the section index to 0..15.
		entity.field_70162_ai = (int) Math.floor(entity.field_70163_u / 16.0D);
		entity.field_70164_aj = field_76647_h;
		entities.add(entity);
	}

	public void func_76622_b(Entity entity) { entities.remove(entity); }

	public void func_76630_e() { dirty = true; }
}
