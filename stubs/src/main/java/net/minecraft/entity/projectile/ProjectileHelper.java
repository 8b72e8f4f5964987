// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

public final class ProjectileHelper {
	/** The first block, else the nearest collidable entity, on the projectile's path this tick. */
	static RayTraceResult trace(Entity projectile, Entity shooter, boolean hitShooter) {
		Vec3d from = new Vec3d(projectile.field_70165_t, projectile.field_70163_u, projectile.field_70161_v);
		Vec3d to = from.func_72441_c(projectile.field_70159_w, projectile.field_70181_x, projectile.field_70179_y);
		RayTraceResult hit = projectile.field_70170_p.func_72933_a(from, to);
		if (hit != null) to = hit.field_72307_f;
		Entity nearest = null;
		double best = Double.MAX_VALUE;
		AxisAlignedBB path = projectile.func_174813_aQ().func_72321_a(projectile.field_70159_w, projectile.field_70181_x, projectile.field_70179_y)
				.func_186662_g(1.0D);
		for (Entity entity : projectile.field_70170_p.func_72839_b(projectile, path)) {
			if (!entity.func_70067_L() || (entity == shooter && !hitShooter)) continue;
			RayTraceResult onBox = entity.func_174813_aQ().func_186662_g(0.3D).func_72327_a(from, to);
			if (onBox != null && from.func_72438_d(onBox.field_72307_f) < best) {
				best = from.func_72438_d(onBox.field_72307_f);
				nearest = entity;
			}
		}
		return nearest != null ? new RayTraceResult(nearest) : hit;
	}
}
