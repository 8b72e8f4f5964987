/*
 * Grants and restores a god state for players. Player names go into a static set that isGod
 * queries. God adds the name, gives an ItemUltimaBladeGod when the inventory check fails, writes
 * fixed values to the world's WorldInfo and many player fields, re-adds the player to world lists
 * where absent, and closes screens. KillScreen and isModClass decide which screens to close, by
 * class name and by the code-source path.
 */
package net.torsavel.witherzilla;

import java.io.File;
import java.security.CodeSource;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGameOver;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.PlayerCapabilities;
import net.minecraft.item.ItemStack;
import net.minecraft.util.FoodStats;
import net.minecraft.world.World;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.items.ItemHandlerHelper;
import net.torsavel.witherzilla.item.ItemUltimaBladeGod;

public class Util {
    
	/**
	 * Membership is by name only and nothing here removes names, so a name stays for the life of
	 * the set; adding a name twice has no effect.
	 */
	private static final Set<String> godModePlayers = new HashSet<>();
	
	public static void setGod(String playerName) {
		godModePlayers.add(playerName);
	}
		
	public static boolean isGod(String playerName) {
		return godModePlayers.contains(playerName);
		}
	
	
	/**
	 * Marks the player as god, then restores a living, visible, healthy state and closes death or
	 * mod screens. The screen steps read the Minecraft singleton, so a dedicated server, which has
	 * none, skips them.
	 */
	public static void God(EntityPlayer player) {
		World world = player.field_70170_p;
		Util.setGod(player.func_70005_c_());
		WorldInfo info = world.func_72912_H();
		// mc is null unless FML reports the client side, and each later use of it sits behind that
		// null check.
		final Minecraft mc = FMLCommonHandler.instance().getSide() == Side.CLIENT ? Minecraft.func_71410_x() : null;
		PlayerCapabilities cap = player.field_71075_bZ;
		FoodStats food = player.func_71024_bL();
		if (!player.field_71071_by.func_70431_c(new ItemStack(ItemUltimaBladeGod.item))) {
			ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(ItemUltimaBladeGod.item));
		}
	    // The game-over screen is closed separately because its class is in net.minecraft, which
	    // KillScreen leaves open.
	    if (mc != null && mc.field_71462_r instanceof GuiGameOver) {
		mc.field_71462_r = null;
	    }
		if (mc != null) KillScreen(mc);
		info.func_176142_i(600);
		info.func_76080_g(0);
		info.func_76090_f(0);
		info.func_76084_b(false);
		info.func_76069_a(false);
		player.func_71016_p();
		player.field_70725_aQ = 0;
		cap.field_75102_a = true;
		cap.field_75100_b = true;
		player.func_70606_j(20.0f);
		player.field_70160_al = true;
		player.field_70156_m = false;
		player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(2024);
		player.updateBlocked = false;
		player.getEntityData().func_74776_a("health", 20);
		player.func_184224_h(true);
		player.field_98038_p = true;
		player.isAddedToWorld();
		if (mc != null) mc.field_71438_f.func_72703_a(player);
		player.func_189808_dh();
		// The add and func_72870_g run only when the player is missing from the list, which keeps
		// the list free of duplicates.
		if (!player.field_70170_p.field_72996_f.contains(player)) {
			player.field_70170_p.field_72996_f.add(player);
			player.field_70170_p.func_72870_g(player);
			player.updateBlocked = false;
			}
		player.field_70128_L = false;
		player.func_82142_c(false);
		player.func_70066_B();
		player.field_70737_aN = 0;
		player.field_70738_aO = 0;
		player.field_70739_aP = 0;
		player.func_70606_j(20.0f);
		player.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20);
		cap.field_75101_c = true;
		player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.2D);
		player.field_71075_bZ.func_75092_a(0.15f);
		food.func_75114_a(20);
		food.func_75119_b(20);
		player.func_70651_bq().clear();
		cap.field_75102_a = true;
		player.func_174805_g(true);
		player.field_70738_aO = 0;
		player.field_70173_aa = 13;
		player.updateBlocked = false;
		player.func_174810_b(false);
		player.field_70128_L = false;
		// Each list is checked on its own, so a player present in one but not the other is only
		// added where missing.
		if (!world.field_72996_f.contains(player)) {
			world.field_72996_f.add(player);
		}
		if (!world.field_73010_i.contains(player)) {
			world.field_73010_i.add(player);
		}
		GuiScreen currentScreen = mc != null ? mc.field_71462_r : null;
		// && binds tighter than ||, so a game-over screen alone is enough, while any other screen
		// must both have "/mods/" in its code-source location and pass isModClass.
		if (currentScreen != null && (currentScreen instanceof GuiGameOver || currentScreen.getClass()
				.getProtectionDomain().getCodeSource().getLocation().toString().contains("/mods/") && Util.isModClass(currentScreen.getClass()))) {
				player.field_71071_by.func_174888_l();
				player.func_70674_bp();
				KillScreen(mc);
				player.func_70606_j(20);
				player.func_70636_d();
				player.func_70071_h_();
				player.func_70030_z();
				mc.func_147108_a(null);
				mc.field_71462_r = null;
			}
		// Health and the attribute are set again after the block, so they end at 20 whatever the
		// calls inside it changed.
		player.func_70606_j(20.0f);
		player.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20);
		}
	
	// Closes any open screen that does not come from Minecraft, Forge or OptiFine
	public static void KillScreen(Minecraft mc) { 
	    // All three name tests must fail to close a screen: net.minecraft.client.gui.GuiChat stays
	    // open, a class named foo.GuiBar is closed.
	    if (mc.field_71462_r != null)
	      if (!mc.field_71462_r.getClass().getName().contains("net.optifine") && !mc.field_71462_r.getClass().getName().contains("net.minecraftforge") && !mc.field_71462_r.getClass().getName().startsWith("net.minecraft.")) 
	        mc.field_71462_r = null;  
	  }
	
    // True when the class was loaded from a file located directly in a "mods" directory
    public static boolean isModClass(Class<?> clazz) {
        CodeSource codeSource = clazz.getProtectionDomain().getCodeSource();
        // A missing code source or location, or an empty file path, gives false.
        if (codeSource != null && codeSource.getLocation() != null)
          if (!codeSource.getLocation().getFile().isEmpty()) {
            String s = codeSource.getLocation().getFile();
            // For a path like /game/mods/a.jar!/x/Y.class, everything from the last "!" is cut
            // off, leaving the jar path, whose parent directory is mods, so the result is true.
            if (s.contains("!"))
              s = s.substring(0, s.lastIndexOf("!")); 
            if (s.contains("file:"))
              s = s.substring(4); 
            File f = new File(s);
            return f.getParentFile().getName().equals("mods");
          }  
        return false;
      }

}
