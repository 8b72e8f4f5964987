// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.renderer.culling;

import net.minecraft.util.math.AxisAlignedBB;

/** Sees every box: there is no view to cull against. */
public class Frustum implements ICamera {
	@Override
	public boolean func_78546_a(AxisAlignedBB box) { return true; }

	@Override
	public void func_78547_a(double x, double y, double z) {
	}
}
