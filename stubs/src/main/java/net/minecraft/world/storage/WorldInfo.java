// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.world.storage;

public class WorldInfo {
	private long totalTime, worldTime;
	private int cleanWeatherTime, rainTime, thunderTime;
	private boolean raining, thundering;

	public long func_82573_f() { return totalTime; }

	public void func_82572_b(long time) { totalTime = time; }

	public long func_76073_f() { return worldTime; }

	public void func_76068_b(long time) { worldTime = time; }

	public void func_176142_i(int time) { cleanWeatherTime = time; }

	public void func_76080_g(int time) { rainTime = time; }

	public int func_76083_p() { return rainTime; }

	public void func_76090_f(int time) { thunderTime = time; }

	public int func_76071_n() { return thunderTime; }

	public void func_76084_b(boolean raining) { this.raining = raining; }

	public boolean func_76059_o() { return raining; }

	public void func_76069_a(boolean thundering) { this.thundering = thundering; }

	public boolean func_76061_m() { return thundering; }
}
