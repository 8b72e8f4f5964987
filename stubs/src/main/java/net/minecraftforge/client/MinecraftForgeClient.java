// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraftforge.client;

public class MinecraftForgeClient {
	private static int renderPass = -1;

	/** The world pass being drawn, -1 outside them. */
	public static int getRenderPass() { return renderPass; }

	public static void setRenderPass(int pass) { renderPass = pass; }
}
