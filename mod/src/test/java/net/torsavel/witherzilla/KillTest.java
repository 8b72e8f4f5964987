/*
 * Tests the kill helpers. killEntity removes a mob from the world and its chunk at once and sets
 * its max health to 0. It leaves non-entities and the client's player alone. killEntityNormal lets
 * the mob die the usual way. For a server player, killEntity empties its hand, removes it, and
 * shows this client the game over screen, and Util.God brings it back.
 */
package net.torsavel.witherzilla;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGameOver;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.client.GuiIngameForge;
import net.torsavel.witherzilla.item.ItemUltimaBladeGod;

class KillTest {
	/**
	 * At 8.5, 8.5, inside chunk 0, 0, which the first test checks.
	 */
	private static EntityZombie zombie(World world) {
		EntityZombie zombie = new EntityZombie(world);
		zombie.func_70012_b(8.5, 64, 8.5, 0.0F, 0.0F);
		world.func_72838_d(zombie);
		return zombie;
	}

	@Test
	void killEntityTakesAMobOutForGood() throws Exception {
		EntityPlayerMP player = Game.start();
		World world = player.field_70170_p;
		EntityZombie zombie = zombie(world);
		WitherzillaUtil.killEntity(zombie);
		assertFalse(zombie.func_70089_S());
		assertFalse(world.field_72996_f.contains(zombie));
		assertFalse(world.func_72964_e(0, 0).entities.contains(zombie));
		assertEquals(0.0F, zombie.func_110138_aP());
	}

	@Test
	void killEntityLeavesWhatIsNoEntityAndTheClientsWorldAlone() throws Exception {
		Game.start();
		Minecraft mc = Minecraft.func_71410_x();
		// A String is not an entity and is ignored; the client-side player is left as well.
		WitherzillaUtil.killEntity("Player");
		WitherzillaUtil.killEntity(mc.field_71439_g);
		assertTrue(mc.field_71439_g.func_70089_S());
		assertTrue(mc.field_71441_e.field_72996_f.contains(mc.field_71439_g));
	}

	@Test
	void killEntityNormalKillsAMobTheOrdinaryWay() throws Exception {
		EntityPlayerMP player = Game.start();
		World world = player.field_70170_p;
		EntityZombie zombie = zombie(world);
		// Dead at once but still listed until the world removes it, as checked after 20 ticks.
		WitherzillaUtil.killEntityNormal(zombie);
		assertFalse(zombie.func_70089_S());
		assertTrue(world.field_72996_f.contains(zombie));
		Game.tick(player.field_71133_b, 20);
		assertFalse(world.field_72996_f.contains(zombie));
		assertEquals(20, zombie.field_70725_aQ);
	}

	@Test
	void aPlayerKilledIsShownTheGameOverScreenAndGodBringsItBack() throws Exception {
		EntityPlayerMP player = Game.start();
		World world = player.field_70170_p;
		Minecraft mc = Minecraft.func_71410_x();
		player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151153_ao));
		try {
			// Another player's death must not open this client's screen or hide the health bar.
			WitherzillaUtil.killEntity(WitherzillaTest.join(player.field_71133_b, "Other", 4.5, 4.5));
			Game.tick(player.field_71133_b, 1);
			assertNull(mc.field_71462_r, "another player's death is not this client's");
			assertTrue(GuiIngameForge.renderHealth);
			WitherzillaUtil.killEntity(player);
			assertTrue(player.func_184614_ca().func_190926_b());
			assertFalse(world.field_73010_i.contains(player));
			assertFalse(world.field_72996_f.contains(player));
			Game.tick(player.field_71133_b, 1);
			// The death cause shown is the mod's message with the player's name.
			assertEquals("§4§lPlayer was annihilated By Witherzilla.", ((GuiGameOver) mc.field_71462_r).getCauseOfDeath().func_150260_c());
			// Reviving closes the screen and restores 20 health. It puts the player back in both
			// world lists and gives it the god blade.
			Util.God(player);
			assertNull(mc.field_71462_r);
			assertTrue(player.func_70089_S());
			assertEquals(20.0F, player.func_110143_aJ());
			assertTrue(world.field_73010_i.contains(player));
			assertTrue(world.field_72996_f.contains(player));
			assertTrue(player.field_71071_by.func_70431_c(new ItemStack(ItemUltimaBladeGod.item)));
			// With the god blade out of hand, the world ticks the player again.
			player.field_71071_by.field_70461_c = 1;
			Game.tick(player.field_71133_b, 1);
			assertEquals(14, player.field_70173_aa);
		} finally {
			// Resets the client's screen, focus, render state and health flag. It also takes
			// "Player" out of Util's private god mode set, so later tests do not start in god
			// mode.
			mc.field_71462_r = null;
			mc.field_71415_G = true;
			mc.field_71438_f.func_72709_b(player);
			GuiIngameForge.renderHealth = true;
			Field gods = Util.class.getDeclaredField("godModePlayers");
			gods.setAccessible(true);
			((Set<?>) gods.get(null)).remove("Player");
		}
	}
}
