// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.util;

public class FoodStats {
	private int foodLevel = 20;
	private float saturationLevel = 5.0F;

	public void func_75114_a(int foodLevel) { this.foodLevel = foodLevel; }

	public void func_75119_b(float saturationLevel) { this.saturationLevel = saturationLevel; }
}
