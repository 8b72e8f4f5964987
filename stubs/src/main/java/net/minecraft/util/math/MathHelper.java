// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.util.math;

public class MathHelper {
	/**
	 * Exact; the game's sine and cosine read a table.
	 */
	public static float func_76126_a(float value) { return (float) Math.sin(value); }

	public static float func_76134_b(float value) { return (float) Math.cos(value); }

	public static float func_76133_a(double value) { return (float) Math.sqrt(value); }

	public static double func_181159_b(double y, double x) { return Math.atan2(y, x); }

	/** Wraps an angle in degrees into [-180, 180). */
	public static float func_76142_g(float value) {
		value = value % 360.0F;
		if (value >= 180.0F) value -= 360.0F;
		if (value < -180.0F) value += 360.0F;
		return value;
	}

	public static int func_76128_c(double value) { return (int) Math.floor(value); }
}
