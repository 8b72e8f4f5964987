// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity.effect;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** A bolt that lasts a few ticks; it sets no fire in the stand-in. */
public class EntityLightningBolt extends EntityWeatherEffect {
	private int lightningState = 2;

	public EntityLightningBolt(World world, double x, double y, double z, boolean effectOnly) {
		super(world);
		func_70012_b(x, y, z, 0.0F, 0.0F);
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		if (--lightningState < 0) func_70106_y();
	}

	@Override
	protected void func_70088_a() {
	}

	@Override
	protected void func_70037_a(NBTTagCompound compound) {
	}

	@Override
	protected void func_70014_b(NBTTagCompound compound) {
	}
}
