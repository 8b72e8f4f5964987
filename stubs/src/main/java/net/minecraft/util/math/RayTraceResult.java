// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

public class RayTraceResult {
	public enum Type { MISS, BLOCK, ENTITY }

	public final Type field_72313_a;
	public final Vec3d field_72307_f;
	private final BlockPos blockPos;
	public Entity field_72308_g;

	public RayTraceResult(Type type, Vec3d hitVec, BlockPos blockPos) {
		this.field_72313_a = type;
		this.field_72307_f = hitVec;
		this.blockPos = blockPos;
	}

	public RayTraceResult(Entity entity) {
		this(Type.ENTITY, new Vec3d(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v), null);
		this.field_72308_g = entity;
	}

	public BlockPos func_178782_a() { return blockPos; }
}
