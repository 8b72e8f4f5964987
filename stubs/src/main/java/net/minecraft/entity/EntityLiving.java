// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.ai.EntityMoveHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
	protected EntityLookHelper field_70749_g;
	protected EntityMoveHelper field_70765_h;
	protected PathNavigate field_70699_by;
	public final EntityAITasks field_70714_bg = new EntityAITasks();
	public final EntityAITasks field_70715_bh = new EntityAITasks();
	protected int field_70728_aV;
	private EntityLivingBase attackTarget;
	private boolean persistenceRequired, noAI;

	public EntityLiving(World world) {
		super(world);
		field_70749_g = new EntityLookHelper();
		field_70765_h = new EntityMoveHelper(this);
		field_70699_by = func_175447_b(world);
		// The stub builds the AI tasks on client and server alike, while the game does this only
		// for a non-null world that is not remote.
		func_184651_r();
	}

	protected void func_184651_r() {
	}

	protected PathNavigate func_175447_b(World world) { return new PathNavigate(this, world); }

	public PathNavigate func_70661_as() { return field_70699_by; }

	public EntityLookHelper func_70671_ap() { return field_70749_g; }

	public void func_70624_b(EntityLivingBase target) { attackTarget = target; }

	public EntityLivingBase func_70638_az() { return attackTarget; }

	public void func_110163_bv() { persistenceRequired = true; }

	public void func_94061_f(boolean disable) { noAI = disable; }

	/**
	 * Here persistence alone decides despawning, while the game's own version of this method
	 * returns true and checks persistence elsewhere.
	 */
	protected boolean func_70692_ba() { return !persistenceRequired; }

	protected Item func_146068_u() { return null; }

	protected SoundEvent func_184639_G() { return null; }

	public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData data) { return data; }

	/** The move helper runs before the living entity moves. */
	@Override
	public void func_70636_d() {
		if (!noAI) field_70765_h.func_75641_c();
		super.func_70636_d();
	}

	@Override
	public final boolean func_184230_a(EntityPlayer player, EnumHand hand) { return func_184645_a(player, hand); }

	protected boolean func_184645_a(EntityPlayer player, EnumHand hand) { return false; }
}
