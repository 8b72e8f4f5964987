// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.renderer;

public class Tessellator {
	private static final Tessellator INSTANCE = new Tessellator();
	private final BufferBuilder buffer = new BufferBuilder();
	public int draws;

	public static Tessellator func_178181_a() { return INSTANCE; }

	public BufferBuilder func_178180_c() { return buffer; }

	public void func_78381_a() {
		// This keeps the vertices; the game clears them.
		buffer.func_178977_d();
		draws++;
	}
}
