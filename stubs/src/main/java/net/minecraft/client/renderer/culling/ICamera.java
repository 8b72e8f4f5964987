// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.renderer.culling;

import net.minecraft.util.math.AxisAlignedBB;

public interface ICamera {
	boolean func_78546_a(AxisAlignedBB box);

	void func_78547_a(double x, double y, double z);
}
