// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.model;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

/** A box of the model; it draws as six quads. */
public class ModelBox {
	public final float field_78252_a, field_78250_b, field_78251_c, field_78248_d, field_78249_e, field_78246_f;

	public ModelBox(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta, boolean mirror) {
		field_78252_a = x - delta;
		field_78250_b = y - delta;
		field_78251_c = z - delta;
		field_78248_d = x + dx + delta;
		field_78249_e = y + dy + delta;
		field_78246_f = z + dz + delta;
	}

	/**
	 * Every vertex gets texture place 0,0 and no normal in this stub, unlike the game, which maps
	 * each face from the box's texture offsets.
	 */
	public void func_178780_a(BufferBuilder buffer, float scale) {
		double[][] corners = new double[8][];
		for (int i = 0; i < 8; i++)
			corners[i] = new double[] {((i & 1) == 0 ? field_78252_a : field_78248_d) * scale, ((i & 2) == 0 ? field_78250_b : field_78249_e) * scale,
					((i & 4) == 0 ? field_78251_c : field_78246_f) * scale};
		int[][] faces = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};
		buffer.func_181668_a(7, DefaultVertexFormats.field_181707_g);
		for (int[] face : faces)
			for (int corner : face)
				buffer.func_181662_b(corners[corner][0], corners[corner][1], corners[corner][2]).func_187315_a(0, 0).func_181675_d();
		Tessellator.func_178181_a().func_78381_a();
	}
}
