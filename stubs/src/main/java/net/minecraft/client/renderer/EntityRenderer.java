// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.shader.ShaderGroup;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

public class EntityRenderer {
	private ShaderGroup shaderGroup;
	private boolean lightmap;

	public ShaderGroup func_147706_e() { return shaderGroup; }

	public void func_175069_a(ResourceLocation location) { shaderGroup = new ShaderGroup(location); }

	public void func_181022_b() { shaderGroup = null; }

	public void func_180436_i() { lightmap = true; }

	public void func_175072_h() { lightmap = false; }

	/** The world's entities in pass 0, then Forge's last world pass outside the passes. */
	public void func_78471_a(float partialTicks, long finishTimeNano) {
		Minecraft mc = Minecraft.func_71410_x();
		// Terrain and the game's second entity pass are left out here.
		MinecraftForgeClient.setRenderPass(0);
		mc.field_71438_f.func_180446_a(mc.field_71439_g, new Frustum(), partialTicks);
		MinecraftForgeClient.setRenderPass(-1);
		MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(mc.field_71438_f, partialTicks));
	}
}
