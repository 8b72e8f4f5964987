// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
	public static final SoundEvent field_187754_de = register("entity.lightning.thunder");
	public static final SoundEvent field_187851_gB = register("block.note.chime");
	public static final SoundEvent field_187853_gC = register("entity.wither.shoot");

	private static SoundEvent register(String name) {
		SoundEvent sound = new SoundEvent(new ResourceLocation(name));
		SoundEvent.field_187505_a.func_82595_a(sound.func_187503_a(), sound);
		return sound;
	}
}
