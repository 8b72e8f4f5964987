// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity.player;

public class PlayerCapabilities {
	public boolean field_75102_a, field_75100_b, field_75101_c, field_75098_d;
	public boolean field_75099_e = true;
	private float flySpeed = 0.05F;

	public void func_75092_a(float speed) { flySpeed = speed; }
}
