package net.torsavel.witherzilla;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder.Vertex;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.torsavel.witherzilla.entity.EntityGiantWitherSkull;
import net.torsavel.witherzilla.entity.EntityWitherzilla;

/**
 * The shared buffer, GL call log and bound-texture list only ever grow, so each frame is read as
 * the slice added during one tick.
 */
class RenderTest {
	private static final Minecraft MC = Minecraft.func_71410_x();
	private static final List<Vertex> BUFFER = Tessellator.func_178181_a().func_178180_c().vertices;

	/** What one frame hands the buffer, the GL calls it logs and the textures it binds. */
	private static final class Frame {
		final List<Vertex> vertices;
		final List<String> calls;
		final List<ResourceLocation> bound;

		/**
		 * Sizes are taken before the tick so that earlier frames are excluded. The matrix depth
		 * must match afterwards, so every push in a renderer needs its pop.
		 */
		Frame(EntityPlayerMP player) {
			int vertexFrom = BUFFER.size(), callFrom = GlStateManager.calls.size(), boundFrom = MC.func_110434_K().bound.size();
			int depth = GlStateManager.matrixDepth();
			Game.tick(player.field_71133_b, 1);
			assertEquals(depth, GlStateManager.matrixDepth());
			vertices = new ArrayList<>(BUFFER.subList(vertexFrom, BUFFER.size()));
			calls = new ArrayList<>(GlStateManager.calls.subList(callFrom, GlStateManager.calls.size()));
			bound = new ArrayList<>(MC.func_110434_K().bound.subList(boundFrom, MC.func_110434_K().bound.size()));
		}

		/**
		 * Modes are GL primitive codes: 5 is triangle strip, 6 is triangle fan, 7 is quads.
		 */
		long count(int mode) { return vertices.stream().filter(v -> v.mode == mode).count(); }
	}

	private static <T extends Entity> T onClient(T entity, double x, double y, double z) {
		entity.func_70012_b(x, y, z, 0.0F, 0.0F);
		MC.field_71441_e.func_72838_d(entity);
		return entity;
	}

	/** Sets when the Ray's cycle began (it counts real time) and gives back the former start. */
	private static long rayStart(long start) throws Exception {
		Field field = Ray.class.getDeclaredField("dragonLightStartTime");
		field.setAccessible(true);
		long former = field.getLong(null);
		field.setLong(null, start);
		return former;
	}

	@Test
	void theBossIsDrawnAtTheConfiguredSizeWithItsRayAndAura() throws Exception {
		EntityPlayerMP player = Game.start();
		float size = ModConfig.witherzillaSize;
		// Backdating the start by 50 s puts the Ray past its 20 s ramp, so the burst is drawn at
		// full size.
		long start = rayStart(System.currentTimeMillis() - 50000L);
		try {
			ModConfig.witherzillaSize = 8.5F;
			EntityWitherzilla.EntityCustom boss = onClient(new EntityWitherzilla.EntityCustom(MC.field_71441_e), 3.0D, 70.0D, 3.0D);
			Frame frame = new Frame(player);
			// The Ray 25 blocks up at 7/8.5 of the size, then the body at the size.
			assertEquals("translate 3.0 95.0 3.0", frame.calls.get(0));
			assertEquals("scale 7.0 7.0 7.0", frame.calls.get(1));
			assertTrue(frame.calls.indexOf("scale 8.5 8.5 8.5") < frame.calls.indexOf("color 0.3 0.6 0.6 0.6"));
			// Past its 20 s ramp the burst has 40 fans of 5 vertices, bright at the centre, and its glowstone core.
			assertEquals(200, frame.count(6));
			assertEquals(240 / 255.0F, frame.vertices.get(0).g);
			assertEquals(150 / 255.0F, frame.vertices.get(1).a);
			// The model is a blank placeholder: past the core, the body and the aura layer add no vertex, only their textures.
			assertEquals(24, frame.count(7));
			assertEquals(Arrays.asList(new ResourceLocation("minecraft:textures/blocks/glowstone.png"), new ResourceLocation("witherzilla:textures/witherzillavoid.png"),
					new ResourceLocation("witherzilla:textures/wither_aura.png")), frame.bound);
			// The renderer's own check passes a live boss and refuses one at zero health, and the
			// last world pass draws that refused boss.
			Render<Entity> render = MC.func_175598_ae().func_78713_a(boss);
			assertSame(RenderWz.class, render.getClass());
			assertTrue(render.func_177071_a(boss, new Frustum(), 0.0D, 0.0D, 0.0D));
			boss.setWitherzillaHealth(0.0F);
			assertFalse(render.func_177071_a(boss, new Frustum(), 0.0D, 0.0D, 0.0D));
		} finally {
			ModConfig.witherzillaSize = size;
			rayStart(start);
		}
	}

	@Test
	void theLastWorldPassDrawsASkippedBossOnceAFrame() throws Exception {
		EntityPlayerMP player = Game.start();
		onClient(new EntityWitherzilla.EntityCustom(MC.field_71441_e), 3.0D, 70.0D, 3.0D);
		EntityWitherzilla.EntityCustom dying = onClient(new EntityWitherzilla.EntityCustom(MC.field_71441_e), -5.0D, 70.0D, -5.0D);
		dying.setWitherzillaHealth(0.0F);
		// The normal pass draws the live boss and skips the dying one; the last pass draws only the latter.
		for (int i = 0; i < 2; i++) {
			Frame frame = new Frame(player);
			assertEquals(1, Collections.frequency(frame.calls, "translate 3.0 70.0 3.0"));
			assertEquals(1, Collections.frequency(frame.calls, "translate -5.0 70.0 -5.0"));
		}
		// Within a world pass the handler draws nothing.
		int calls = GlStateManager.calls.size();
		// During a world pass (pass 0) the handler must draw nothing. The pass is set back to -1
		// so that later frames count as outside a pass.
		MinecraftForgeClient.setRenderPass(0);
		try {
			MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(MC.field_71438_f, 0.0F));
		} finally {
			MinecraftForgeClient.setRenderPass(-1);
		}
		assertEquals(calls, GlStateManager.calls.size());
	}

	@Test
	void theGammaLightningDrawsItsBoltInTheColourOfTheWorldTime() throws Exception {
		EntityPlayerMP player = Game.start();
		onClient(new EntityGammaLightning.EntityCustom(MC.field_71441_e), 2.0D, 64.0D, 2.0D);
		// At time 10 the hue is 0.3: red is (1 - (0.3 - 1/6) * 6) * 1.4 = 0.28, green is 1 and
		// blue is 0.
		MC.field_71441_e.func_72912_H().func_82572_b(10L);
		Frame frame = new Frame(player);
		// 4 layers of 14 segments, each a core and a glow strip of 10 vertices.
		assertEquals(1120, frame.count(5));
		assertEquals(1120, frame.vertices.size());
		assertEquals(0.85F, frame.vertices.get(0).a);
		assertEquals(0.25F, frame.vertices.get(10).a);
		Vertex first = frame.vertices.get(0);
		assertArrayEquals(new float[] {0.28F, 1.0F, 0.0F}, new float[] {first.r, first.g, first.b}, 1e-3F);
		// Each vertex's colour is compared exactly with the first vertex's, so the whole bolt is
		// one colour.
		for (Vertex vertex : frame.vertices) assertArrayEquals(new float[] {first.r, first.g, first.b}, new float[] {vertex.r, vertex.g, vertex.b});
	}

	@Test
	void theBoltColourRunsThroughTheSixHueSectors() throws Exception {
		EntityPlayerMP player = Game.start();
		onClient(new EntityGammaLightning.EntityCustom(MC.field_71441_e), 2.0D, 64.0D, 2.0D);
		// World time to red, green, blue: hue is 0.03 a tick, each channel lifted 1.4 times up to 1.
		float[][] expected = {{1, 1, 0.252F, 0}, {7, 1, 1, 0}, {10, 0.28F, 1, 0}, {13, 0, 1, 0.476F}, {20, 0, 0.56F, 1},
				{24, 0.448F, 0, 1}, {30, 1, 0, 0.84F}, {34, 1, 0.168F, 0}};
		// The hue wraps past 1: time 34 gives 1.02, which becomes 0.02, so green is 0.02 * 6 * 1.4
		// = 0.168. At time 7 red would be 1.036, so it is clamped to 1.
		for (float[] row : expected) {
			MC.field_71441_e.func_72912_H().func_82572_b((long) row[0]);
			Vertex vertex = new Frame(player).vertices.get(0);
			assertArrayEquals(new float[] {row[1], row[2], row[3]}, new float[] {vertex.r, vertex.g, vertex.b}, 1e-3F, "time " + row[0]);
		}
	}

	@Test
	void theGiantSkullDrawsItsModelTwiceAndAMiniRay() throws Exception {
		EntityPlayerMP player = Game.start();
		long start = rayStart(System.currentTimeMillis() - 50000L);
		try {
			// The skull's ray shares the Ray's static start, so the start is backdated and then
			// restored as in the boss test.
			EntityGiantWitherSkull.EntityCustom skull = onClient(new EntityGiantWitherSkull.EntityCustom(MC.field_71441_e), 2.0D, 70.0D, 2.0D);
			skull.field_70173_aa = 50;
			Frame frame = new Frame(player);
			// The 128-unit head, then its armour pass grown 1.5 times, then the ray at half that.
			assertTrue(frame.calls.indexOf("scale 1.5 1.5 1.5") < frame.calls.indexOf("scale 0.75 0.75 0.75"));
			assertEquals(-4.25D, frame.vertices.get(0).x);
			assertEquals(3.75D, frame.vertices.stream().limit(48).mapToDouble(v -> v.x).max().getAsDouble());
			// The ray's burst is the same 200 fan vertices as the boss's. The 72 quad vertices are
			// the two head passes (48) plus the core's 24.
			assertEquals(200, frame.count(6));
			assertEquals(72, frame.count(7));
			assertEquals(Arrays.asList(new ResourceLocation("witherzilla:textures/witherzillavoid.png"), new ResourceLocation("minecraft:textures/entity/wither/wither_armor.png"),
					new ResourceLocation("minecraft:textures/blocks/glowstone.png")), frame.bound);
		} finally {
			rayStart(start);
		}
	}
}
