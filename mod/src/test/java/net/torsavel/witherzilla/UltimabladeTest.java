/*
 * Drives the Ultimablade through server ticks and player actions. Held for a tick, it takes its
 * name, stamps the holder's UUID as OwnerUUID, gives six effects and 250 maximum health, and lifts
 * the holder from the void to y 100. Charging and releasing dashes the holder, reports a mob ahead
 * and senses ores. Swings kill and fling a zombie and break the block below, and a sneaking swing
 * reaches 40 blocks both ways. A dropped blade resists damage, holds a fixed age and goes back to
 * its owner on the 21st tick with a chat line.
 */
package net.torsavel.witherzilla;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.torsavel.witherzilla.entity.EntityWitherzilla;
import net.torsavel.witherzilla.item.ItemUltimablade;

/** The Ultimablade held, swung, charged and dropped. */
class UltimabladeTest {
	private static <T extends EntityLivingBase> T spawn(T entity, double x, double y, double z) {
		entity.func_70012_b(x, y, z, 0, 0);
		entity.field_70170_p.func_72838_d(entity);
		return entity;
	}

	/**
	 * Returns the newest chat line. It throws on an empty chat, so it is called only where a
	 * message is expected.
	 */
	private static String last(EntityPlayerMP player) { return player.chat.get(player.chat.size() - 1); }

	@Test
	void theBladeArmsItsHolderCutsDashesSensesAndComesBack() throws Exception {
		EntityPlayerMP player = Game.start();
		MinecraftServer server = player.field_71133_b;
		World world = player.field_70170_p;
		ItemStack blade = new ItemStack(ItemUltimablade.item);
		player.func_184611_a(EnumHand.MAIN_HAND, blade);
		// Placed at y -50, one tick brings the holder to y 100.
		player.func_70634_a(0.5, -50, 0.5);
		Game.tick(server, 1);
		assertEquals("§lThe Ultima Blade", blade.func_82833_r());
		assertEquals(player.func_110124_au().toString(), blade.func_77978_p().func_74779_i("OwnerUUID"));
		assertEquals(6, player.func_70651_bq().size());
		assertEquals(250.0F, player.func_110138_aP());
		assertEquals(100.0, player.field_70163_u);
		// Below y -64 the void hurts the living and removes the rest; the blade still lifts its holder.
		player.func_70634_a(0.5, -70, 0.5);
		EntityZombie fallen = spawn(new EntityZombie(world), 9.5, -70, 9.5);
		EntityItem item = new EntityItem(world, 9.5, -70, 9.5, new ItemStack(Items.field_151153_ao));
		world.func_72838_d(item);
		Game.tick(server, 1);
		assertEquals(100.0, player.field_70163_u);
		assertTrue(player.func_70089_S() && world.field_72996_f.contains(player));
		// The zombie's expected 16 is its 20 less 4 taken in that one tick, while the item is only
		// marked dead.
		assertEquals(16.0F, fallen.func_110143_aJ());
		assertTrue(item.field_70128_L);
		player.func_70634_a(0.5, 64, 0.5);

		EntityZombie zombie = spawn(new EntityZombie(world), 0.5, 64, 4.5);
		// The diamond ore at (-3, 60, 2) lies inside the scan cube, so the release names it.
		world.func_175656_a(new BlockPos(-3, 60, 2), Blocks.field_150482_ag.func_176223_P());
		player.func_184811_a(EnumHand.MAIN_HAND);
		// Releasing the charge sets field_70179_y to 10.5 and sends two lines, first the zombie
		// ahead with its health and then the ore line last.
		player.func_184597_cx();
		assertEquals(10.5, player.field_70179_y, 1e-6);
		assertTrue(player.chat.contains("§3§lUltima Blade: Found Zombie Health: 20"));
		assertEquals("§3§lUltima Blade: I sense following ores nearby: §f[Diamond Ore]", last(player));

		player.func_184609_a(EnumHand.MAIN_HAND);
		assertFalse(zombie.func_70089_S());
		// The swing kills the zombie and leaves it with field_70179_y 6 and field_70181_x 4.
		assertEquals(6.0, zombie.field_70179_y, 1e-6);
		assertEquals(4.0, zombie.field_70181_x);
		player.field_70125_A = 90;
		player.func_184609_a(EnumHand.MAIN_HAND);
		assertSame(Blocks.field_150350_a, world.func_180495_p(new BlockPos(0, 63, 0)).func_177230_c());
		// Event 2001 is recorded as the block breaks, and exactly one item drops inside that
		// block's space.
		assertTrue(world.events.contains(2001));
		assertEquals(1, world.func_72872_a(EntityItem.class, new AxisAlignedBB(new BlockPos(0, 63, 0))).size());

		// Zombies 40 blocks east and 40 west both die from a single sneaking swing.
		EntityZombie east = spawn(new EntityZombie(world), 40.5, 64, 0.5), west = spawn(new EntityZombie(world), -40.5, 64, 0.5);
		player.func_70095_a(true);
		player.func_184609_a(EnumHand.MAIN_HAND);
		assertFalse(east.func_70089_S());
		assertFalse(west.func_70089_S());
		player.func_70095_a(false);

		player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
		// After 20 ticks the dropped blade refuses 1000 damage, holds age -32768 and is still on
		// the ground. The 21st tick removes it and puts it back in the inventory with a chat line.
		EntityItem dropped = player.func_71019_a(blade, false);
		Game.tick(server, 20);
		assertFalse(dropped.func_70097_a(DamageSource.field_76377_j, 1000));
		assertEquals(-32768, dropped.getAge());
		assertFalse(player.field_71071_by.func_70431_c(new ItemStack(ItemUltimablade.item)));
		Game.tick(server, 1);
		assertTrue(dropped.field_70128_L);
		assertTrue(player.field_71071_by.func_70431_c(new ItemStack(ItemUltimablade.item)));
		assertEquals("§3§lThe Ultima Blade : Don't Drop It Next Time OK?", last(player));
	}

	@Test
	void aWitherzillaLosesAFifteenthOfItsHealthButAtLeastAMillion() throws Exception {
		// The settings are static and shared, so they are saved here and restored in finally.
		boolean trueHealth = ModConfig.enableTrueHealth;
		float maxDamage = ModConfig.maxDamage;
		try {
			// With no damage let through by the boss's cap, only the blade's own drain counts.
			ModConfig.maxDamage = 0;
			// Each setting gets its own game and its own boss, so the second run does not start
			// from a drained boss.
			for (boolean on : new boolean[] {false, true}) {
				ModConfig.enableTrueHealth = on;
				EntityPlayerMP player = Game.start();
				EntityWitherzilla.EntityCustom boss = spawn(new EntityWitherzilla.EntityCustom(player.field_70170_p), 0.5, 60, 8.5);
				float health = boss.getWitherzillaHealth();
				player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ItemUltimablade.item));
				player.func_184609_a(EnumHand.MAIN_HAND);
				// Both branches compare exactly, including float rounding: health less health/15
				// with true health on, and exactly 1,000,000 less with it off.
				assertEquals(on ? health - health / 15 : health - 1000000, boss.getWitherzillaHealth());
			}
		} finally {
			ModConfig.enableTrueHealth = trueHealth;
			ModConfig.maxDamage = maxDamage;
		}
	}

	@Test
	void aDroppedBladeGoesBackOnlyToItsOwnerWhomTheTooltipNames() throws Exception {
		EntityPlayerMP player = Game.start();
		MinecraftServer server = player.field_71133_b;
		// A second player, Alex, joins at (5.5, 64, 5.5) and holds the blade for a tick, so the
		// blade records Alex as owner.
		EntityPlayerMP alex = new EntityPlayerMP(server, server.field_71305_c[0], "Alex");
		alex.func_70012_b(5.5, 64, 5.5, 0, 0);
		server.func_184103_al().func_72355_a(alex);
		ItemStack blade = new ItemStack(ItemUltimablade.item);
		alex.func_184611_a(EnumHand.MAIN_HAND, blade);
		Game.tick(server, 1);
		assertTrue(blade.func_82840_a(player, null).contains("§3§lOwner: Alex"));
		// With no player to read for, the tooltip has no Owner line at all.
		assertFalse(blade.func_82840_a(null, null).stream().anyMatch(line -> line.contains("Owner")));
		alex.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
		EntityItem alexs = player.func_71019_a(blade, false);
		// A new blade was never held, so it has no owner. After 21 ticks it stays on the ground,
		// nobody receives it, and the first player's chat stays empty.
		EntityItem nobodys = player.func_71019_a(new ItemStack(ItemUltimablade.item), false);
		Game.tick(server, 21);
		assertTrue(alexs.field_70128_L);
		assertTrue(alex.field_71071_by.func_70431_c(new ItemStack(ItemUltimablade.item)));
		assertFalse(nobodys.field_70128_L);
		assertFalse(player.field_71071_by.func_70431_c(new ItemStack(ItemUltimablade.item)));
		assertTrue(player.chat.isEmpty());
	}

	@Test
	void theOreScanNamesEachKindOnceWithinItsCube() throws Exception {
		EntityPlayerMP player = Game.start();
		World world = player.field_70170_p;
		player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ItemUltimablade.item));
		// The player stands in block column 0 at y 64, and the scan covers -8 to +7 around it on
		// each axis. Ore at x 8 is one block outside, so the first scan reports none.
		world.func_175656_a(new BlockPos(8, 64, 0), Blocks.field_150482_ag.func_176223_P());
		player.func_184811_a(EnumHand.MAIN_HAND);
		player.func_184597_cx();
		assertEquals("§7§o(No ores sensed nearby...)", last(player));
		// Ore is placed at corners (-8, 56, -8) and (7, 71, 7), at the edges of that cube, plus
		// (3, 60, -5). The position with y 60 gets the other ore, so the two diamonds still give a
		// single name.
		for (BlockPos pos : new BlockPos[] {new BlockPos(-8, 56, -8), new BlockPos(7, 71, 7), new BlockPos(3, 60, -5)})
			world.func_175656_a(pos, (pos.func_177956_o() == 60 ? Blocks.field_150366_p : Blocks.field_150482_ag).func_176223_P());
		player.func_184811_a(EnumHand.MAIN_HAND);
		player.func_184597_cx();
		String names = last(player).substring("§3§lUltima Blade: I sense following ores nearby: §f".length());
		// Either order of the two names is accepted.
		assertTrue(names.equals("[Diamond Ore] [Iron Ore]") || names.equals("[Iron Ore] [Diamond Ore]"), names);
	}
}
