// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/** A stack lying in the world; it despawns after 6000 ticks unless told not to. */
public class EntityItem extends Entity {
	private ItemStack item = ItemStack.field_190927_a;
	private int age;

	public EntityItem(World world) {
		super(world);
		func_70105_a(0.25F, 0.25F);
	}

	public EntityItem(World world, double x, double y, double z, ItemStack stack) {
		this(world);
		func_70107_b(x, y, z);
		this.item = stack;
	}

	public ItemStack func_92059_d() { return item; }

	public void func_174873_u() { age = -32768; }

	public int getAge() { return age; }

	/** Forge: the item's onEntityItemUpdate may take the tick over. */
	@Override
	public void func_70071_h_() {
		if (!item.func_190926_b() && item.func_77973_b().onEntityItemUpdate(this)) return;
		super.func_70071_h_();
		if (age != -32768) age++;
		// Forge reads the stack's lifespan, not a fixed 6000.
		if (!field_70170_p.field_72995_K && age >= 6000) func_70106_y();
		if (item.func_190926_b()) func_70106_y();
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		if (func_180431_b(source)) return false;
		// One hit removes it; the game's item has 5 health.
		func_70106_y();
		return true;
	}

	@Override
	protected void func_70088_a() {
	}

	@Override
	protected void func_70037_a(NBTTagCompound compound) { age = compound.func_74762_e("Age"); }

	@Override
	protected void func_70014_b(NBTTagCompound compound) { compound.func_74768_a("Age", age); }
}
