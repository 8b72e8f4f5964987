// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
	private final String name;

	public VertexFormat(String name) { this.name = name; }

	@Override
	public String toString() { return name; }
}
