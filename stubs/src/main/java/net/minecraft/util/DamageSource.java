// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
	public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h().func_76359_i();
	public static final DamageSource field_76377_j = new DamageSource("generic").func_76348_h();

	public final String field_76373_n;
	private Entity trueSource;
	private boolean absolute, canHarmInCreative;

	public DamageSource(String damageType) { this.field_76373_n = damageType; }

	/**
	 * Both makers give a plain source holding the entity; the game makes an EntityDamageSource.
	 */
	public static DamageSource func_76358_a(EntityLivingBase mob) {
		DamageSource source = new DamageSource("mob");
		source.trueSource = mob;
		return source;
	}

	public static DamageSource func_76365_a(EntityPlayer player) {
		DamageSource source = new DamageSource("player");
		source.trueSource = player;
		return source;
	}

	public Entity func_76346_g() { return trueSource; }

	/** No armour is worn in the stand-in: every source passes through. */
	public DamageSource func_76348_h() { return this; }

	public DamageSource func_151518_m() {
		absolute = true;
		return this;
	}

	public DamageSource func_76359_i() {
		canHarmInCreative = true;
		return this;
	}

	public boolean func_151517_h() { return absolute; }

	public boolean func_76357_e() { return canHarmInCreative; }

	/** No explosion, magic, projectile or fire source is made in the stand-in. */
	public boolean func_94541_c() { return false; }

	public boolean func_82725_o() { return false; }

	public boolean func_76352_a() { return false; }

	public boolean func_76347_k() { return false; }

	@Override
	public String toString() { return field_76373_n; }
}
