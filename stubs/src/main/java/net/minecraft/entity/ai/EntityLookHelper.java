// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;

/** Nothing turns toward the look target in the stand-in. */
public class EntityLookHelper {
	public void func_75650_a(double x, double y, double z, float deltaYaw, float deltaPitch) {
	}

	public void func_75651_a(Entity target, float deltaYaw, float deltaPitch) {
	}
}
