// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraftforge.common;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class ForgeHooks {
	/** True when the death event was cancelled. */
	public static boolean onLivingDeath(EntityLivingBase entity, DamageSource source) {
		return MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(entity, source));
	}

	/** The amount the hurt event leaves, 0 when it was cancelled. */
	public static float onLivingHurt(EntityLivingBase entity, DamageSource source, float amount) {
		LivingHurtEvent event = new LivingHurtEvent(entity, source, amount);
		return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
	}
}
