// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity.passive;

import java.util.UUID;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAISit;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class EntityTameable extends EntityAgeable {
	protected EntityAISit field_70911_d = new EntityAISit();
	private boolean tamed;
	private UUID ownerId;

	public EntityTameable(World world) { super(world); }

	public boolean func_70909_n() { return tamed; }

	public void func_70903_f(boolean tamed) { this.tamed = tamed; }

	public UUID func_184753_b() { return ownerId; }

	public void func_184754_b(UUID ownerId) { this.ownerId = ownerId; }

	public void func_193101_c(EntityPlayer player) {
		func_70903_f(true);
		func_184754_b(player.func_110124_au());
	}

	public EntityLivingBase func_70902_q() {
		UUID id = func_184753_b();
		return id == null ? null : field_70170_p.func_152378_a(id);
	}

	public boolean func_152114_e(EntityLivingBase entity) { return entity == func_70902_q(); }

	@Override
	protected void func_70014_b(NBTTagCompound compound) {
		super.func_70014_b(compound);
		// The game also saves a sitting flag and writes an empty owner string when there is no
		// owner, and this stub does neither.
		if (func_184753_b() != null) compound.func_74778_a("OwnerUUID", func_184753_b().toString());
	}

	@Override
	protected void func_70037_a(NBTTagCompound compound) {
		super.func_70037_a(compound);
		if (!compound.func_74779_i("OwnerUUID").isEmpty()) {
			func_184754_b(UUID.fromString(compound.func_74779_i("OwnerUUID")));
			func_70903_f(true);
		}
	}
}
