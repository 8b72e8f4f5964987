// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.world.World;

/** A plain tameable mob of the game. */
public class EntityWolf extends EntityTameable {
	public EntityWolf(World world) {
		super(world);
		func_70105_a(0.6F, 0.85F);
	}

	@Override
	public EntityAgeable func_90011_a(EntityAgeable ageable) { return new EntityWolf(field_70170_p); }
}
