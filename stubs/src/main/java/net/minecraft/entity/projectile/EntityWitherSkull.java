// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/** Hurts the entity it hits by 8 and is gone; it blows no blocks up in the stand-in. */
public class EntityWitherSkull extends EntityFireball {
	public EntityWitherSkull(World world) {
		super(world);
		func_70105_a(0.3125F, 0.3125F);
	}

	public EntityWitherSkull(World world, EntityLivingBase shooter, double accelX, double accelY, double accelZ) {
		super(world, shooter, accelX, accelY, accelZ);
		func_70105_a(0.3125F, 0.3125F);
	}

	@Override
	protected void func_70227_a(RayTraceResult result) {
		if (field_70170_p.field_72995_K) return;
		if (result.field_72308_g != null)
			result.field_72308_g.func_70097_a(field_70235_a == null ? DamageSource.field_76377_j : DamageSource.func_76358_a(field_70235_a), 8.0F);
		func_70106_y();
	}
}
