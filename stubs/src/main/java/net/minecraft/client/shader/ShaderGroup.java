// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.shader;

import net.minecraft.util.ResourceLocation;

public class ShaderGroup {
	private final ResourceLocation location;

	public ShaderGroup(ResourceLocation location) { this.location = location; }

	public String func_148022_b() { return location.toString(); }
}
