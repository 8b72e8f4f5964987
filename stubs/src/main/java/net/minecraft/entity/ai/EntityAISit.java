// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity.ai;

public class EntityAISit {
	private boolean isSitting;

	public void func_75270_a(boolean sitting) { isSitting = sitting; }

	public boolean isSitting() { return isSitting; }
}
