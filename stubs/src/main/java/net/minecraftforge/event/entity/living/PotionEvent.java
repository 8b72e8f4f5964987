// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.PotionEffect;

public class PotionEvent extends LivingEvent {
	private final PotionEffect effect;

	public PotionEvent(EntityLivingBase living, PotionEffect effect) {
		super(living);
		this.effect = effect;
	}

	public PotionEffect getPotionEffect() { return effect; }

	/** DENY keeps the effect off; DEFAULT and ALLOW let it on. */
	public static class PotionApplicableEvent extends PotionEvent {
		public PotionApplicableEvent(EntityLivingBase living, PotionEffect effect) { super(living, effect); }
	}
}
