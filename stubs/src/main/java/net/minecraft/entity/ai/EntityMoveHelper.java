// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

public class EntityMoveHelper {
	public enum Action { WAIT, MOVE_TO, STRAFE, JUMPING }

	public EntityMoveHelper.Action field_188491_h = Action.WAIT;

	public EntityMoveHelper(EntityLiving entity) {
	}

	/** With no pathfinding in the stand-in, a move request only ends. */
	public void func_75641_c() { field_188491_h = Action.WAIT; }
}
