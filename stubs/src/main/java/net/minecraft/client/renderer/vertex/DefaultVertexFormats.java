// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
	public static final VertexFormat field_181706_f = new VertexFormat("POSITION_COLOR");
	public static final VertexFormat field_181707_g = new VertexFormat("POSITION_TEX");
}
