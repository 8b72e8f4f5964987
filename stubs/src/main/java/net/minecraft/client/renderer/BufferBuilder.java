// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.vertex.VertexFormat;

/** Keeps every vertex handed to it, with its draw mode, position, colour and texture place. */
public class BufferBuilder {
	public static class Vertex {
		public int mode;
		public double x, y, z, u, v;
		public float r = 1, g = 1, b = 1, a = 1;
	}

	public final List<Vertex> vertices = new ArrayList<>();
	private Vertex current = new Vertex();
	private int mode;
	private boolean drawing;

	/**
	 * The format is ignored here; the game lays each vertex out by it.
	 */
	public void func_181668_a(int glMode, VertexFormat format) {
		if (drawing) throw new IllegalStateException("Already building!");
		drawing = true;
		mode = glMode;
	}

	public BufferBuilder func_181662_b(double x, double y, double z) {
		current.x = x;
		current.y = y;
		current.z = z;
		return this;
	}

	public BufferBuilder func_181666_a(float r, float g, float b, float a) {
		current.r = r;
		current.g = g;
		current.b = b;
		current.a = a;
		return this;
	}

	public BufferBuilder func_181669_b(int r, int g, int b, int a) { return func_181666_a(r / 255.0F, g / 255.0F, b / 255.0F, a / 255.0F); }

	public BufferBuilder func_187315_a(double u, double v) {
		current.u = u;
		current.v = v;
		return this;
	}

	public void func_181675_d() {
		current.mode = mode;
		vertices.add(current);
		current = new Vertex();
	}

	public void func_178977_d() {
		if (!drawing) throw new IllegalStateException("Not building!");
		drawing = false;
	}
}
