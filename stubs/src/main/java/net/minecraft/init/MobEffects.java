// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.init;

import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;

public class MobEffects {
	public static final Potion field_76422_e = new Potion(new ResourceLocation("haste"));
	public static final Potion field_76428_l = new Potion(new ResourceLocation("regeneration"));
	public static final Potion field_76429_m = new Potion(new ResourceLocation("resistance"));
	public static final Potion field_76439_r = new Potion(new ResourceLocation("night_vision"));
	public static final Potion field_76443_y = new Potion(new ResourceLocation("saturation"));
	public static final Potion field_76444_x = new Potion(new ResourceLocation("absorption"));
}
