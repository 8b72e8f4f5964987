/*
 * Uses the release and fusion items on blocks as a server player would, then checks where the boss
 * appears, what is said and played, what is dropped and how the stack shrinks. The same use by the
 * client player reports success but spawns nothing and keeps the item, so spawning and spending
 * happen on the server side. Creative use keeps the item. The fusion item fails when field_75099_e
 * is false and drops no experience under the disableExpItemDrops gamerule.
 */
package net.torsavel.witherzilla;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.torsavel.witherzilla.entity.EntityWitherzilla;
import net.torsavel.witherzilla.item.ItemReleasewitherzilla;
import net.torsavel.witherzilla.item.ItemWitherzillafusion;

/** The release item and the fusion item, used on the floor as a player would. */
class SpawnItemsTest {
	/**
	 * Collects the Witherzillas within the 50-block margin around the player. Tests take the first
	 * entry only after spawning a single boss.
	 */
	private static List<EntityWitherzilla.EntityCustom> bosses(EntityPlayerMP player) {
		return player.field_70170_p.func_72872_a(EntityWitherzilla.EntityCustom.class, player.func_174813_aQ().func_186662_g(50));
	}

	@Test
	void theReleaseItemFreesAWitherzillaAboveTheBlock() throws Exception {
		EntityPlayerMP player = Game.start();
		ItemStack stack = new ItemStack(ItemReleasewitherzilla.item, 2);
		player.func_184611_a(EnumHand.MAIN_HAND, stack);
		// Clicking the top face of the block at (3, 63, -2) puts the boss at the centre of the
		// space one above: x 3.5, y 64, z -1.5.
		assertEquals(EnumActionResult.SUCCESS, player.func_184813_a(EnumHand.MAIN_HAND, new BlockPos(3, 63, -2), EnumFacing.UP));
		EntityWitherzilla.EntityCustom boss = bosses(player).get(0);
		assertEquals(3.5, boss.field_70165_t);
		assertEquals(64.0, boss.field_70163_u);
		assertEquals(-1.5, boss.field_70161_v);
		assertTrue(player.chat.contains("Witherzilla : Thank You For Breaking The Seals...."));
		// The order matters: the release sound comes before the spawn sound.
		assertEquals(Arrays.asList("witherzilla:wzrelease", "witherzilla:wzspawn"), player.field_70170_p.sounds);
		// A stack of 2 is left with 1, so each use costs one item.
		assertEquals(1, stack.func_190916_E());
		assertTrue(stack.func_82840_a(player, null).contains("Why Do You Do This Don't Do It Please...."));

		// The client player's use below also returns SUCCESS but adds no entity to the client
		// world and keeps its single item.
		Minecraft mc = Minecraft.func_71410_x();
		ItemStack held = new ItemStack(ItemReleasewitherzilla.item);
		mc.field_71439_g.func_184611_a(EnumHand.MAIN_HAND, held);
		int before = mc.field_71441_e.field_72996_f.size();
		assertEquals(EnumActionResult.SUCCESS, mc.field_71439_g.func_184813_a(EnumHand.MAIN_HAND, new BlockPos(0, 63, 0), EnumFacing.UP));
		assertEquals(before, mc.field_71441_e.field_72996_f.size());
		assertEquals(1, held.func_190916_E());
	}

	@Test
	void theFusionItemGivesATamedWitherzillaAndItsExperience() throws Exception {
		EntityPlayerMP player = Game.start();
		ItemStack stack = new ItemStack(ItemWitherzillafusion.item, 2);
		player.func_184611_a(EnumHand.MAIN_HAND, stack);
		// The east face of (5, 63, 5) is clicked, and the boss stands at x 6.5, y 63, z 5.5. That
		// is one block east at the clicked height, not above.
		assertEquals(EnumActionResult.SUCCESS, player.func_184813_a(EnumHand.MAIN_HAND, new BlockPos(5, 63, 5), EnumFacing.EAST));
		EntityWitherzilla.EntityCustom boss = bosses(player).get(0);
		assertEquals(6.5, boss.field_70165_t);
		assertEquals(63.0, boss.field_70163_u);
		assertEquals(5.5, boss.field_70161_v);
		// The fused boss comes out tamed, with this player as its owner.
		assertTrue(boss.func_70909_n());
		assertSame(player, boss.func_70902_q());
		List<EntityXPOrb> orbs = player.field_70170_p.func_72872_a(EntityXPOrb.class, player.func_174813_aQ().func_186662_g(200));
		// Only the total is checked, since the 2,500,000 points may be split over any number of
		// orbs.
		assertEquals(2500000, orbs.stream().mapToInt(orb -> orb.field_70530_e).sum());
		// Each orb hangs 25 blocks above the boss's eye: 63 plus its eye height plus 25.
		for (EntityXPOrb orb : orbs) assertEquals(63.0 + boss.func_70047_e() + 25, orb.field_70163_u);
		assertEquals("§4§lWitherzilla : Huh What Player You Own Me Mortal? Damn Notch This Is Really Unexpected :/", player.chat.get(player.chat.size() - 1));
		assertEquals(1, stack.func_190916_E());
		// The tooltip holds exactly these two lines, the first an unlocalised key.
		assertEquals(Arrays.asList("item.witherzillafusion", "Guess?"), stack.func_82840_a(player, null));
	}

	@Test
	void creativePlayersKeepTheItemAndTheFusionItemRespectsEditingAndTheGamerule() throws Exception {
		EntityPlayerMP player = Game.start();
		player.field_71075_bZ.field_75098_d = true;
		for (ItemStack stack : new ItemStack[] {new ItemStack(ItemReleasewitherzilla.item), new ItemStack(ItemWitherzillafusion.item)}) {
			player.func_184611_a(EnumHand.MAIN_HAND, stack);
			player.func_184813_a(EnumHand.MAIN_HAND, new BlockPos(0, 63, 0), EnumFacing.UP);
			assertEquals(1, stack.func_190916_E());
		}
		// One boss per item is spawned, yet each stack still holds 1.
		assertEquals(2, bosses(player).size());

		// A restarted game lets the next checks begin with no bosses around, as the isEmpty
		// assertion confirms.
		player = Game.start();
		ItemStack stack = new ItemStack(ItemWitherzillafusion.item);
		player.func_184611_a(EnumHand.MAIN_HAND, stack);
		// With field_75099_e false the use returns FAIL, spawns nothing and costs nothing. Set
		// back to true, the next use spawns as before.
		player.field_71075_bZ.field_75099_e = false;
		assertEquals(EnumActionResult.FAIL, player.func_184813_a(EnumHand.MAIN_HAND, new BlockPos(0, 63, 0), EnumFacing.UP));
		assertTrue(bosses(player).isEmpty());
		assertEquals(1, stack.func_190916_E());
		player.field_71075_bZ.field_75099_e = true;
		// With the gamerule set, the boss still appears, but no orb lies within 200 blocks.
		player.field_70170_p.func_82736_K().func_82764_b("disableExpItemDrops", "true");
		player.func_184813_a(EnumHand.MAIN_HAND, new BlockPos(0, 63, 0), EnumFacing.UP);
		assertEquals(1, bosses(player).size());
		assertTrue(player.field_70170_p.func_72872_a(EntityXPOrb.class, player.func_174813_aQ().func_186662_g(200)).isEmpty());
	}
}
