// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

/** No pathfinding: keeps the entity it is sent to until the path is cleared. */
public class PathNavigate {
	protected final EntityLiving field_75515_a;
	protected final World field_75513_b;
	private Entity target;
	private double speed;

	public PathNavigate(EntityLiving entity, World world) {
		this.field_75515_a = entity;
		this.field_75513_b = world;
	}

	/**
	 * Always true, moving nothing; the game's can fail.
	 */
	public boolean func_75497_a(Entity target, double speed) {
		this.target = target;
		this.speed = speed;
		return true;
	}

	public void func_75499_g() { target = null; }
}
