/*
 * Drives the carrier item through a started game. A swing captures the boss the player faces, and
 * a sneaking swing lets it out again. Each step checks the stack's NBT, display name, the last
 * chat line, the boss's presence in the world, and the item's "filled" property. The second test
 * shows that swings with nothing to catch, releases from an empty carrier, and captures into a
 * full carrier change nothing.
 */
package net.torsavel.witherzilla;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.torsavel.witherzilla.entity.EntityWitherzilla;
import net.torsavel.witherzilla.item.ItemCarrier;

/** The carrier: a swing captures the looked-at Witherzilla, a sneak swing lets it out. */
class CarrierTest {
	/**
	 * Places a boss at x 0.5, y 60 and the given z, then adds it to the world's entity list.
	 */
	private static EntityWitherzilla.EntityCustom boss(World world, double z) {
		EntityWitherzilla.EntityCustom boss = new EntityWitherzilla.EntityCustom(world);
		boss.func_70012_b(0.5, 60, z, 0, 0);
		world.func_72838_d(boss);
		return boss;
	}

	/**
	 * Reads the value of the item's "filled" property for this stack with no world or entity. The
	 * tests expect 1 when it holds a boss and 0 when empty.
	 */
	private static float filled(ItemStack stack) {
		return stack.func_77973_b().func_185045_a(new ResourceLocation("filled")).func_185085_a(stack, null, null);
	}

	@Test
	void aSwingCapturesTheBossAndASneakSwingReleasesIt() throws Exception {
		EntityPlayerMP player = Game.start();
		World world = player.field_70170_p;
		// It stands farther off than the reach of the player's own box.
		EntityWitherzilla.EntityCustom boss = boss(world, 9.5);
		boss.func_70606_j(4000000);
		float health = boss.getWitherzillaHealth();
		ItemStack carrier = new ItemStack(ItemCarrier.item);
		player.func_184611_a(EnumHand.MAIN_HAND, carrier);
		player.func_184609_a(EnumHand.MAIN_HAND);
		// A capture stores the boss under a WitherzillaData compound that holds its health.
		assertTrue(carrier.func_77978_p().func_74775_l("WitherzillaData").func_74764_b("WitherzillaHealth"));
		assertEquals("§5Captured Witherzilla", carrier.func_82833_r());
		assertEquals("§4§lWitherzilla : Huh Why You make Me stuck with another Seal?", player.chat.get(player.chat.size() - 1));
		// Captured means removed from the world's loaded entity list.
		assertFalse(world.field_72996_f.contains(boss));
		assertEquals(1.0F, filled(carrier));

		player.func_70095_a(true);
		player.func_184609_a(EnumHand.MAIN_HAND);
		// The released boss is found in the player's box grown by 20 in every direction.
		EntityWitherzilla.EntityCustom back = world.func_72872_a(EntityWitherzilla.EntityCustom.class, player.func_174813_aQ().func_186662_g(20)).get(0);
		// It comes back at y 65, not the y 60 it was captured at.
		assertEquals(65.0, back.field_70163_u);
		assertEquals(health, back.getWitherzillaHealth());
		// Shows the stored health is the changed value, not a fresh boss's 5000000.
		assertNotEquals(5000000.0F, health);
		// Same UUID: the released boss is the captured one restored, not a new spawn.
		assertEquals(boss.func_110124_au(), back.func_110124_au());
		assertFalse(carrier.func_77978_p().func_74764_b("WitherzillaData"));
		assertEquals("Carrier", carrier.func_82833_r());
		assertEquals("§4§lWitherzilla : It was Terrible Than My Dimension Don't Do It anymore.", player.chat.get(player.chat.size() - 1));
		assertEquals(0.0F, filled(carrier));
	}

	@Test
	void aFullCarrierKeepsItsBossAndEmptyOrBlindSwingsDoNothing() throws Exception {
		EntityPlayerMP player = Game.start();
		World world = player.field_70170_p;
		ItemStack carrier = new ItemStack(ItemCarrier.item);
		player.func_184611_a(EnumHand.MAIN_HAND, carrier);
		// A swing with no boss around, then a sneaking swing with an empty carrier: neither adds a
		// tag nor a chat line.
		player.func_184609_a(EnumHand.MAIN_HAND);
		player.func_70095_a(true);
		player.func_184609_a(EnumHand.MAIN_HAND);
		assertFalse(carrier.func_77942_o());
		assertTrue(player.chat.isEmpty());

		player.func_70095_a(false);
		// The first boss at z 5.5 is captured. A second at the same spot stays in the world,
		// because the full carrier still holds the first one's UUID and only one chat line was
		// sent.
		EntityWitherzilla.EntityCustom first = boss(world, 5.5);
		player.func_184609_a(EnumHand.MAIN_HAND);
		EntityWitherzilla.EntityCustom second = boss(world, 5.5);
		player.func_184609_a(EnumHand.MAIN_HAND);
		assertTrue(world.field_72996_f.contains(second));
		assertEquals(first.func_110124_au().toString(), carrier.func_77978_p().func_74775_l("WitherzillaData").func_74779_i("UUID"));
		assertEquals(1, player.chat.size());
	}
}
