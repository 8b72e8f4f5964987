/*
 * Holds the god blade as a server player and lets one tick restore the holder. It then swings the
 * blade at a block, at mobs near and far, at a blade-carrying mob, at a dropped item and at a
 * boss. The second test charges the blade on the client player for the sobel shader and the dash,
 * then reads the item's tooltip, name, tool classes and font. Both tests touch Util's private
 * godModePlayers set, which holds the player after the tick. Each clears it in finally so a later
 * test does not start with a god already listed.
 */
package net.torsavel.witherzilla;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGameOver;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.torsavel.witherzilla.entity.EntityWitherzilla;
import net.torsavel.witherzilla.item.ItemUltimaBladeGod;

/** The Ultima Blade God held, swung and charged. */
class UltimaBladeGodTest {
	private static <T extends EntityLivingBase> T spawn(T entity, double x, double z) {
		entity.func_70012_b(x, 64, z, 0, 0);
		entity.field_70170_p.func_72838_d(entity);
		return entity;
	}

	/**
	 * Counts main-inventory slots that hold the god blade, skipping empty stacks. It counts slots,
	 * not items, so a stack of several counts once.
	 */
	private static int blades(EntityPlayerMP player) {
		int count = 0;
		for (ItemStack stack : player.field_71071_by.field_70462_a)
			if (!stack.func_190926_b() && stack.func_77973_b() == ItemUltimaBladeGod.item) count++;
		return count;
	}

	@SuppressWarnings("unchecked")
	private static void forgetGods() throws Exception {
		Field gods = Util.class.getDeclaredField("godModePlayers");
		gods.setAccessible(true);
		((Set<String>) gods.get(null)).clear();
	}

	@Test
	void theGodBladeKeepsItsHolderAliveAndAnnihilates() throws Exception {
		EntityPlayerMP player = Game.start();
		World world = player.field_70170_p;
		Minecraft mc = Minecraft.func_71410_x();
		try {
			ItemStack blade = new ItemStack(ItemUltimaBladeGod.item);
			player.func_184611_a(EnumHand.MAIN_HAND, blade);
			// Health of 3, rain and a game-over screen are set up before one tick. Afterwards
			// health is 20, field_75101_c is set, the rain is off and the screen is closed.
			player.func_70606_j(3);
			world.func_72912_H().func_76084_b(true);
			mc.func_147108_a(new GuiGameOver(new TextComponentString("dead")));
			Game.tick(player.field_71133_b, 1);
			assertTrue(Util.isGod("Player"));
			assertEquals(20.0F, player.func_110143_aJ());
			assertTrue(player.field_71075_bZ.field_75101_c);
			assertFalse(world.func_72912_H().func_76059_o());
			assertNull(mc.field_71462_r);
			// The tick left exactly one blade in the inventory.
			assertEquals(1, blades(player));

			// The zombie 10 blocks away dies and the one 150 away survives. The zombie at -10.5
			// survives too, though just as close, once it carries the blade in its off hand.
			EntityZombie near = spawn(new EntityZombie(world), 10.5, 0.5), far = spawn(new EntityZombie(world), 150.5, 0.5);
			EntityZombie holder = spawn(new EntityZombie(world), -10.5, 0.5);
			holder.func_184611_a(EnumHand.OFF_HAND, new ItemStack(ItemUltimaBladeGod.item));
			EntityWitherzilla.EntityCustom boss = spawn(new EntityWitherzilla.EntityCustom(world), 0.5, 20.5);
			// With field_70125_A at 90, the swing clears the block at (0, 63, 0) under the player.
			player.field_70125_A = 90;
			player.func_184609_a(EnumHand.MAIN_HAND);
			assertSame(Blocks.field_150350_a, world.func_180495_p(new BlockPos(0, 63, 0)).func_177230_c());
			assertFalse(near.func_70089_S());
			assertTrue(far.func_70089_S());
			assertTrue(holder.func_70089_S());
			// The boss 20 blocks away keeps its 5,000,000 health through the swing.
			assertEquals(5000000.0F, boss.getWitherzillaHealth());

			// The holder moves its blade to the main hand, and the item dropped by the broken
			// block is found within 5 blocks for the next swing.
			holder.func_184611_a(EnumHand.MAIN_HAND, holder.func_184592_cb());
			EntityItem stone = world.func_72872_a(EntityItem.class, player.func_174813_aQ().func_186662_g(5)).get(0);
			// With field_70095_a set, the swing removes the far zombie and the dropped item from
			// the world but leaves the blade holder and the player.
			player.func_70095_a(true);
			player.func_184609_a(EnumHand.MAIN_HAND);
			assertFalse(world.field_72996_f.contains(far));
			assertFalse(world.field_72996_f.contains(stone));
			assertTrue(world.field_72996_f.contains(holder));
			assertTrue(world.field_72996_f.contains(player));
			// The slash sound is the last one played.
			assertEquals("witherzilla:slash", world.sounds.get(world.sounds.size() - 1));
		} finally {
			forgetGods();
		}
	}

	@Test
	void chargingOnTheClientShowsTheSobelShaderUntilTheDash() throws Exception {
		EntityPlayerMP player = Game.start();
		Minecraft mc = Minecraft.func_71410_x();
		try {
			mc.field_71439_g.func_184611_a(EnumHand.OFF_HAND, new ItemStack(ItemUltimaBladeGod.item));
			// Starting to use the off-hand blade, then two ticks, turns on the sobel post shader.
			// Stopping use clears it and sets field_70179_y to 14.5.
			mc.field_71439_g.func_184811_a(EnumHand.OFF_HAND);
			Game.tick(player.field_71133_b, 2);
			assertEquals("minecraft:shaders/post/sobel.json", mc.field_71460_t.func_147706_e().func_148022_b());
			mc.field_71439_g.func_184597_cx();
			assertNull(mc.field_71460_t.func_147706_e());
			assertEquals(14.5, mc.field_71439_g.field_70179_y, 1e-6);
			// The swing sound is the first the client world records.
			assertEquals("witherzilla:swing", mc.field_71441_e.sounds.get(0));
		} finally {
			// Resetting the renderer here keeps a failed assertion from leaving the shader on for
			// later tests.
			mc.field_71460_t.func_181022_b();
			forgetGods();
		}

		ItemStack blade = new ItemStack(ItemUltimaBladeGod.item);
		assertTrue(blade.func_82840_a(player, null).contains("------------  God  ------------"));
		assertEquals("§lThe Ultima Blade God", blade.func_82833_r());
		// The god blade reports exactly one tool class, pickaxe.
		assertEquals(Collections.singleton("pickaxe"), blade.func_77973_b().getToolClasses(blade));
		assertSame(mc.field_71466_p, blade.func_77973_b().getFontRenderer(blade));
	}
}
