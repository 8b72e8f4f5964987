// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.world;

import java.util.Collection;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityTracker;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;

public class WorldServer extends World {
	private final MinecraftServer server;
	private final EntityTracker tracker = new EntityTracker(this);

	public WorldServer(MinecraftServer server, int dimension) {
		super(false, dimension);
		this.server = server;
	}

	@Override
	public MinecraftServer func_73046_m() { return server; }

	public EntityTracker func_73039_n() { return tracker; }

	/** Particles sent to the clients near them. */
	public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count, double dx, double dy, double dz, double speed, int... parameters) {
		particles += count;
	}

	@Override
	protected void func_72923_a(Entity entity) {
		super.func_72923_a(entity);
		tracker.func_72786_a(entity);
	}

	@Override
	public void func_72847_b(Entity entity) {
		super.func_72847_b(entity);
		tracker.func_72790_b(entity);
	}

	public void func_175681_c(Collection<Entity> entities) {
		for (Entity entity : entities) {
			field_72996_f.remove(entity);
			func_72847_b(entity);
		}
	}

	/** One world tick: the clocks move on, then the entities. */
	public void func_72835_b() {
		field_72986_A.func_82572_b(field_72986_A.func_82573_f() + 1);
		field_72986_A.func_76068_b(field_72986_A.func_76073_f() + 1);
		func_72939_s();
	}
}
