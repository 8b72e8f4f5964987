// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.BossInfo;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

/** A player on the server: its client moves it, so the server does not. */
public class EntityPlayerMP extends EntityPlayer {
	public final MinecraftServer field_71133_b;
	/** The boss bars the player's screen shows. */
	public final List<BossInfo> bossBars = new ArrayList<>();

	public EntityPlayerMP(MinecraftServer server, WorldServer world, String name) {
		super(world, name);
		this.field_71133_b = server;
	}

	/** Forge tells of the change once the player stands in the new world. */
	@Override
	public Entity func_184204_a(int dimension) {
		int from = field_71093_bK;
		Entity moved = super.func_184204_a(dimension);
		if (moved != null) FMLCommonHandler.instance().firePlayerChangedDimensionEvent(this, from, dimension);
		return moved;
	}

	@Override
	public void func_191986_a(float strafe, float vertical, float forward) {
	}
}
