// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;

/** The client: its world and player, the screen shown, and the renderers. */
public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public WorldClient field_71441_e;
	public EntityPlayerSP field_71439_g;
	public GuiScreen field_71462_r;
	public final RenderGlobal field_71438_f = new RenderGlobal();
	public final EntityRenderer field_71460_t = new EntityRenderer();
	public final FontRenderer field_71466_p = new FontRenderer();
	public boolean field_71415_G = true;
	private final TextureManager textureManager = new TextureManager();
	private final Queue<Runnable> scheduledTasks = new ConcurrentLinkedQueue<>();
	private RenderManager renderManager;
	private float renderPartialTicks;

	public static Minecraft func_71410_x() { return INSTANCE; }

	public TextureManager func_110434_K() { return textureManager; }

	/** Built once the mods have registered their renderers. */
	public RenderManager func_175598_ae() {
		if (renderManager == null) renderManager = new RenderManager(textureManager);
		return renderManager;
	}

	public void func_147108_a(GuiScreen screen) { field_71462_r = screen; }

	/**
	 * Always queues the task for the next client tick, unlike the game, which runs it at once on
	 * the client thread.
	 */
	public void func_152344_a(Runnable task) { scheduledTasks.add(task); }

	public float func_184121_ak() { return renderPartialTicks; }

	/**
	 * A client tick: the tasks handed to the client thread, then the client's own player. The
	 * other entities of the client world are the server's to move, and no server sends them here.
	 */
	public void func_71407_l() {
		for (Runnable task; (task = scheduledTasks.poll()) != null;) task.run();
		if (field_71441_e != null && field_71439_g != null) field_71441_e.func_72866_a(field_71439_g, true);
	}

	/** A frame: the world, drawn at the given part of a tick. */
	public void renderFrame(float partialTicks) {
		renderPartialTicks = partialTicks;
		field_71460_t.func_78471_a(partialTicks, 0L);
	}
}
