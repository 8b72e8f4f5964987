// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity.projectile;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/** Flies by its motion, slowed and pulled down each tick, and calls onImpact on the first block or entity in its way. */
public abstract class EntityThrowable extends Entity {
	protected EntityLivingBase field_70192_c;
	private UUID throwerId;
	private int ticksInAir;

	public EntityThrowable(World world) {
		super(world);
		func_70105_a(0.25F, 0.25F);
	}

	public EntityThrowable(World world, EntityLivingBase thrower) {
		this(world);
		this.field_70192_c = thrower;
		this.throwerId = thrower.func_110124_au();
		func_70012_b(thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e() - 0.1D, thrower.field_70161_v, thrower.field_70177_z,
				thrower.field_70125_A);
	}

	public EntityLivingBase func_85052_h() { return field_70192_c; }

	protected abstract void func_70184_a(RayTraceResult result);

	protected float func_70185_h() { return 0.03F; }

	/** Sends it along the given direction at the given speed. */
	public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
		// The inaccuracy argument is ignored here; the game adds random spread scaled by it.
		double length = Math.sqrt(x * x + y * y + z * z);
		field_70159_w = x / length * velocity;
		field_70181_x = y / length * velocity;
		field_70179_y = z / length * velocity;
		field_70177_z = (float) (Math.atan2(x, z) * (180D / Math.PI));
		field_70125_A = (float) (Math.atan2(y, Math.sqrt(x * x + z * z)) * (180D / Math.PI));
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		ticksInAir++;
		RayTraceResult hit = ProjectileHelper.trace(this, field_70192_c, ticksInAir >= 5);
		if (hit != null) func_70184_a(hit);
		func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
		field_70159_w *= 0.99D;
		field_70181_x *= 0.99D;
		field_70179_y *= 0.99D;
		if (!func_189652_ae()) field_70181_x -= func_70185_h();
	}

	@Override
	protected void func_70088_a() {
	}

	@Override
	protected void func_70014_b(NBTTagCompound compound) {
		if (throwerId != null) compound.func_74778_a("ownerUUID", throwerId.toString());
	}

	@Override
	protected void func_70037_a(NBTTagCompound compound) {
		if (!compound.func_74779_i("ownerUUID").isEmpty()) throwerId = UUID.fromString(compound.func_74779_i("ownerUUID"));
	}
}
