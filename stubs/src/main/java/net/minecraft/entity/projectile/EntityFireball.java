// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/** Flies by its motion plus its acceleration; gone once its shooter is dead or it leaves the loaded chunks. */
public abstract class EntityFireball extends net.minecraft.entity.Entity {
	public EntityLivingBase field_70235_a;
	public double field_70232_b, field_70233_c, field_70230_d;

	public EntityFireball(World world) {
		super(world);
		func_70105_a(1.0F, 1.0F);
	}

	public EntityFireball(World world, EntityLivingBase shooter, double accelX, double accelY, double accelZ) {
		this(world);
		this.field_70235_a = shooter;
		func_70012_b(shooter.field_70165_t, shooter.field_70163_u, shooter.field_70161_v, shooter.field_70177_z, shooter.field_70125_A);
		// The game first adds random Gaussian spread to each acceleration; this stub keeps the
		// given direction exactly.
		double length = Math.sqrt(accelX * accelX + accelY * accelY + accelZ * accelZ);
		field_70232_b = accelX / length * 0.1D;
		field_70233_c = accelY / length * 0.1D;
		field_70230_d = accelZ / length * 0.1D;
	}

	protected abstract void func_70227_a(RayTraceResult result);

	@Override
	public void func_70071_h_() {
		if (!field_70170_p.field_72995_K && ((field_70235_a != null && field_70235_a.field_70128_L) || !field_70170_p.func_175667_e(new BlockPos(this)))) {
			func_70106_y();
			return;
		}
		super.func_70071_h_();
		RayTraceResult hit = ProjectileHelper.trace(this, field_70235_a, field_70173_aa >= 25);
		if (hit != null) func_70227_a(hit);
		func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
		field_70159_w = (field_70159_w + field_70232_b) * 0.95D;
		field_70181_x = (field_70181_x + field_70233_c) * 0.95D;
		field_70179_y = (field_70179_y + field_70230_d) * 0.95D;
	}

	@Override
	protected void func_70088_a() {
	}

	@Override
	protected void func_70037_a(NBTTagCompound compound) {
	}

	/**
	 * The game saves the fireball's direction and power here; this stub writes nothing.
	 */
	@Override
	protected void func_70014_b(NBTTagCompound compound) {
	}
}
