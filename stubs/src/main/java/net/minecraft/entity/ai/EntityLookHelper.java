// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

/** Keeps where the entity is told to look. */
public class EntityLookHelper {
	private final EntityLiving entity;
	private double posX, posY, posZ;
	private boolean isLooking;

	public EntityLookHelper(EntityLiving entity) { this.entity = entity; }

	public void func_75650_a(double x, double y, double z, float deltaYaw, float deltaPitch) {
		posX = x;
		posY = y;
		posZ = z;
		isLooking = true;
	}

	public void func_75651_a(Entity target, float deltaYaw, float deltaPitch) {
		func_75650_a(target.field_70165_t, target.field_70163_u + target.func_70047_e(), target.field_70161_v, deltaYaw, deltaPitch);
	}

	public boolean func_180424_b() { return isLooking; }

	public double func_180423_e() { return posX; }

	public double func_180422_f() { return posY; }

	public double func_180421_g() { return posZ; }
}
