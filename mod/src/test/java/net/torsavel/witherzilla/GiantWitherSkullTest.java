/*
 * Tests the giant wither skull as a thrower launches it. When it hits the ground it clears a
 * sphere but leaves bedrock and throws nearby mobs up. Its speed grows to a cap. Every four ticks
 * it pulls and hurts living things around it. It spares Witherzillas and disappears after 600
 * ticks. The helpers creative, zombie and spawn come from WitherzillaTest.
 */
package net.torsavel.witherzilla;

import static net.torsavel.witherzilla.WitherzillaTest.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.torsavel.witherzilla.entity.EntityGiantWitherSkull;
import net.torsavel.witherzilla.entity.EntityWitherzilla;

/** The giant wither skull, thrown as the Witherzilla throws it. */
class GiantWitherSkullTest {
	/**
	 * Owned by the thrower, placed at x, y, z and headed along dx, dy, dz at the given speed with
	 * zero spread.
	 */
	static EntityGiantWitherSkull.EntityCustom launch(EntityLivingBase thrower, double x, double y, double z, double dx, double dy, double dz, float speed) {
		EntityGiantWitherSkull.EntityCustom skull = new EntityGiantWitherSkull.EntityCustom(thrower.field_70170_p, thrower);
		skull.func_70012_b(x, y, z, 0, 0);
		skull.func_70186_c(dx, dy, dz, speed, 0);
		thrower.field_70170_p.func_72838_d(skull);
		return skull;
	}

	static double speed(EntityGiantWitherSkull.EntityCustom skull) {
		return Math.sqrt(skull.field_70159_w * skull.field_70159_w + skull.field_70181_x * skull.field_70181_x + skull.field_70179_y * skull.field_70179_y);
	}

	static String block(World world, int x, int y, int z) { return world.func_180495_p(new BlockPos(x, y, z)).func_177230_c().toString(); }

	@Test
	void onTheGroundItClearsASphereOfRadius25ButBedrockAndThrowsTheLivingBack() throws Exception {
		EntityPlayerMP player = Game.start();
		creative(player);
		World world = player.field_70170_p;
		// Bedrock inside the sphere, to show the blast leaves it.
		world.func_175656_a(new BlockPos(10, 60, 10), Blocks.field_150357_h.func_176223_P());
		EntityZombie thrower = zombie(world, -20.5, 10.5);
		EntityZombie near = zombie(world, 25.5, 10.5);
		// Dropped straight down from y 80 over the middle of block 10, 10.
		EntityGiantWitherSkull.EntityCustom skull = launch(thrower, 10.5, 80, 10.5, 0, -1, 0, 1.0F);
		// Ticks up to 40 times, stopping once the skull has hit and left the world.
		for (int tick = 0; tick < 40 && world.field_72996_f.contains(skull); tick++) Game.tick(player.field_71133_b, 1);
		assertFalse(world.field_72996_f.contains(skull));
		assertEquals("air", block(world, 10, 63, 10));
		// x 31 is about 21 blocks from the middle, inside radius 25. Block (-16, 63, 10) is about
		// 26 away. Block (31, 63, 31) is 21 off on both x and z, about 29.7, so both stay stone.
		assertEquals("air", block(world, 31, 63, 10));
		assertEquals("bedrock", block(world, 10, 60, 10));
		assertEquals("stone", block(world, -16, 63, 10), "26 blocks away");
		assertEquals("stone", block(world, 31, 63, 31));
		assertTrue(near.field_70181_x > 1.0, "thrown up");
		assertEquals(0.0, player.field_70181_x, "not a creative player");
		assertEquals(0.0, thrower.field_70181_x, "not its thrower");
	}

	@Test
	void itSpeedsUp5PercentATickOverTheGamesDragToAtMost4_5() throws Exception {
		EntityPlayerMP player = Game.start();
		// Launched along x at speed 4.0, high up so it meets nothing.
		EntityGiantWitherSkull.EntityCustom skull = launch(player, -28.5, 100, 0.5, 1, 0, 0, 4.0F);
		double before = speed(skull);
		for (int tick = 0; tick < 5; tick++) {
			Game.tick(player.field_71133_b, 1);
			// Speed per tick is previous × 0.99 × 1.05, capped. From 4.0 it goes 4.158, 4.322,
			// 4.493, then 4.670 capped to 4.5, and stays there on the fifth tick.
			assertEquals(Math.min(4.5, before * 0.99 * 1.05), speed(skull), 1.0E-9);
			before = speed(skull);
		}
		assertEquals(4.5, before, 1.0E-9);
	}

	@Test
	void every4TicksItPullsAndHurtsTheLivingWithin40AndHitsThoseWithin3() throws Exception {
		EntityPlayerMP player = Game.start();
		World world = player.field_70170_p;
		MinecraftServer server = player.field_71133_b;
		player.func_70012_b(0.5, 64, 20.5, 0, 0);
		EntityZombie thrower = zombie(world, -10.5, 0.5);
		EntityZombie close = zombie(world, 2.5, 0.5);
		EntityZombie midway = zombie(world, 20.5, 0.5);
		EntityZombie beyond = zombie(world, 50.5, 0.5);
		creative(player);
		// Zero speed keeps the skull near its start, so the distances stay fixed: close is 2,
		// midway 20, beyond 50, thrower 11 and player 20.
		launch(thrower, 0.5, 64, 0.5, 1, 0, 0, 0.0F);
		// Three ticks do nothing; the pulse comes on the fourth.
		Game.tick(server, 3);
		assertEquals(20.0F, close.func_110143_aJ());
		Game.tick(server, 1);
		// Within 3 blocks means a hit that kills. At 20 blocks the zombie loses 4 health and is
		// pulled toward negative x, while the one at 50 is not touched.
		assertFalse(close.func_70089_S());
		assertEquals(16.0F, midway.func_110143_aJ());
		assertTrue(midway.field_70159_w < 0, "pulled toward the skull");
		assertEquals(20.0F, beyond.func_110143_aJ());
		assertEquals(0.0, beyond.field_70159_w);
		for (EntityLivingBase spared : new EntityLivingBase[] {thrower, player}) {
			assertEquals(0.0, spared.field_70159_w, spared.func_70005_c_());
			assertEquals(spared.func_110138_aP(), spared.func_110143_aJ(), spared.func_70005_c_());
		}

		// The mode is global, so it is put back in finally for the tests after this one.
		ModConfig.DifficultyMode mode = ModConfig.difficultyMode;
		ModConfig.difficultyMode = ModConfig.DifficultyMode.OMNICIDAL;
		try {
			// The next pulse comes at tick 8. OMNICIDAL widens the reach, so the zombie 50 blocks
			// off dies.
			Game.tick(server, 4);
		} finally {
			ModConfig.difficultyMode = mode;
		}
		assertFalse(beyond.func_70089_S(), "OMNICIDAL: 80 blocks, and every hit kills");
	}

	@Test
	void itSparesWitherzillas() throws Exception {
		EntityPlayerMP player = Game.start();
		creative(player);
		// The boss stands 10 blocks off, well inside the pull range.
		EntityWitherzilla.EntityCustom boss = spawn(player.field_70170_p, 0.5, 64, 10.5);
		launch(player, 0.5, 64, 0.5, 1, 0, 0, 0.0F);
		Game.tick(player.field_71133_b, 4);
		assertEquals(boss.func_110138_aP(), boss.func_110143_aJ());
		assertEquals(0.0, boss.field_70179_y, "not pulled");
	}

	@Test
	void itIsGoneAfter600Ticks() throws Exception {
		EntityPlayerMP player = Game.start();
		EntityGiantWitherSkull.EntityCustom skull = launch(player, 0.5, 150, 0.5, 1, 0, 0, 0.0F);
		// Launched at y 150 with no speed, so only its lifetime can remove it: present after 600
		// ticks, gone on the 601st.
		Game.tick(player.field_71133_b, 600);
		assertTrue(player.field_70170_p.field_72996_f.contains(skull));
		Game.tick(player.field_71133_b, 1);
		assertFalse(player.field_70170_p.field_72996_f.contains(skull));
	}
}
