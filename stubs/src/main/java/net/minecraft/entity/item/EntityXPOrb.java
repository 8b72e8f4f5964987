// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityXPOrb extends Entity {
	private static final int[] SIZES = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3, 1};
	public int field_70530_e;

	public EntityXPOrb(World world, double x, double y, double z, int expValue) {
		super(world);
		func_70105_a(0.5F, 0.5F);
		func_70107_b(x, y, z);
		this.field_70530_e = expValue;
	}

	/** The largest orb size that fits into the amount. */
	public static int func_70527_a(int expValue) {
		for (int size : SIZES)
			if (expValue >= size) return size;
		return 1;
	}

	@Override
	protected void func_70088_a() {
	}

	@Override
	protected void func_70037_a(NBTTagCompound compound) { field_70530_e = compound.func_74762_e("Value"); }

	@Override
	protected void func_70014_b(NBTTagCompound compound) { compound.func_74768_a("Value", field_70530_e); }
}
