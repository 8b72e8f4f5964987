// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.potion;

/** An effect and how long it lasts; nothing in the stand-in acts on its strength. */
public class PotionEffect {
	private final Potion potion;
	private int duration;

	public PotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean showParticles) {
		this.potion = potion;
		this.duration = duration;
	}

	public Potion func_188419_a() { return potion; }

	/** Counts one tick down; false once the effect has run out. */
	public boolean func_76455_a() { return --duration > 0; }
}
