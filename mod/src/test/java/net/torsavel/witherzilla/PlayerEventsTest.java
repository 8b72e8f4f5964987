/*
 * Tests how the boss follows its player each tick and across dimension changes. A boss that is too
 * far, at an invalid height, or whose chunk does not match its position is moved beside the player
 * with a taunt. In the void dimension it is left alone. While Omnicidal is on, changing dimension
 * brings the boss along, or spawns one if none is loaded there.
 */
package net.torsavel.witherzilla;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.torsavel.witherzilla.entity.EntityWitherzilla;
import net.torsavel.witherzilla.world.WorldTheVoid;

class PlayerEventsTest {
	/**
	 * The taunt expected in chat, ending with the player's name as sent.
	 */
	private static final String HIDE = "§4§lWitherzilla : Do you think you can hide from mePlayer?";

	/** A creative player (the boss leaves it alone) and a boss at the given place of its world. */
	private static EntityWitherzilla.EntityCustom boss(EntityPlayerMP player, double x, double y, double z) {
		player.field_71075_bZ.field_75098_d = true;
		EntityWitherzilla.EntityCustom boss = new EntityWitherzilla.EntityCustom(player.field_70170_p);
		boss.func_70012_b(x, y, z, 0.0F, 0.0F);
		player.field_70170_p.func_72838_d(boss);
		return boss;
	}

	@Test
	void aBossLeftFarAwayComesToThePlayer() throws Exception {
		EntityPlayerMP player = Game.start();
		EntityWitherzilla.EntityCustom boss = boss(player, 1500.5, 64, 0.5);
		Game.tick(player.field_71133_b, 1);
		// Moved to the player's x and z within a block, about three above the player's y 64.
		assertEquals(0.5, boss.field_70165_t, 1.0);
		assertEquals(0.5, boss.field_70161_v, 1.0);
		assertEquals(67, boss.field_70163_u, 1.0);
		assertEquals(HIDE, player.chat.get(0));
	}

	@Test
	void aBossIsBroughtBackWhenFarInvalidOrChunksOff() throws Exception {
		// Far: over 1,000 blocks, but not over 800 chunks off.
		EntityPlayerMP player = Game.start();
		// 1001 blocks off counts as far, while the boss at 999.5 below stays put.
		boss(player, 0.5, 64, 1001.5);
		Game.tick(player.field_71133_b, 1);
		assertEquals(HIDE, player.chat.get(0));
		// Invalid: above y 4096, beside a player up there.
		player = Game.start();
		// Player and boss both above y 4096, so height alone marks the boss invalid.
		player.func_70634_a(0.5, 4200, 0.5);
		boss(player, 0.5, 4205, 0.5);
		Game.tick(player.field_71133_b, 1);
		assertEquals(HIDE, player.chat.get(0));
		// Chunks off: moved beside the player in the tick it was added far away, so its chunk is still the old one.
		player = Game.start();
		// Teleported in the same tick it was added, so the chunk it is listed in is still the one
		// near z 20000.
		boss(player, 20000.5, 64, 0.5).func_70634_a(5.5, 64, 0.5);
		Game.tick(player.field_71133_b, 1);
		assertEquals(HIDE, player.chat.get(0));
		// None of them: the boss stays where it is.
		player = Game.start();
		EntityWitherzilla.EntityCustom near = boss(player, 0.5, 64, 999.5);
		Game.tick(player.field_71133_b, 1);
		assertTrue(player.chat.isEmpty());
		assertEquals(999.5, near.field_70161_v, 1.0);
	}

	@Test
	void inTheVoidDimensionTheBossIsLeftWhereItIs() throws Exception {
		EntityPlayerMP player = Game.start();
		MinecraftServer server = player.field_71133_b;
		// Builds a world for the void id and installs it as the server's third world, so the
		// player can be sent there.
		WorldServer voidWorld = new WorldServer(server, WorldTheVoid.DIMID);
		server.field_71305_c = new WorldServer[] {server.field_71305_c[0], server.field_71305_c[1], voidWorld};
		player.func_184204_a(WorldTheVoid.DIMID);
		// 3000 blocks off, yet neither moved nor taunted in the void.
		EntityWitherzilla.EntityCustom boss = boss(player, 3000.5, 64, 0.5);
		Game.tick(server, 1);
		assertSame(voidWorld, boss.field_70170_p);
		assertEquals(3000.5, boss.field_70165_t, 1.0);
		assertTrue(player.chat.isEmpty());
	}

	@Test
	void changingDimensionWhileOmnicidalBringsTheBossAlong() throws Exception {
		EntityPlayerMP player = Game.start();
		World overworld = player.field_70170_p;
		EntityWitherzilla.EntityCustom boss = boss(player, 100.5, 64, 0.5);
		try {
			// A static flag, reset in finally so other tests run without it.
			WitherzillaUtil.Omnicidal = true;
			// The boss leaves the overworld and joins the player in dimension -1 at x 0.5, y 68,
			// without a chat line.
			player.func_184204_a(-1);
			assertSame(player.field_70170_p, boss.field_70170_p);
			assertEquals(-1, boss.field_71093_bK);
			assertFalse(overworld.field_72996_f.contains(boss));
			assertTrue(player.field_70170_p.field_72996_f.contains(boss));
			assertEquals(68, boss.field_70163_u, 1.0E-6);
			assertEquals(0.5, boss.field_70165_t, 1.0E-6);
			assertTrue(player.chat.isEmpty());
		} finally {
			WitherzillaUtil.Omnicidal = false;
		}
	}

	@Test
	void dimensionChangeSpawnsANewBossOnlyWhenNoneIsLoadedAndOnlyWhileOmnicidal() throws Exception {
		EntityPlayerMP player = Game.start();
		MinecraftServer server = player.field_71133_b;
		// Without Omnicidal, changing dimension spawns no boss in the server's second world.
		player.func_184204_a(-1);
		assertTrue(server.field_71305_c[1].func_175644_a(EntityWitherzilla.EntityCustom.class, entity -> true).isEmpty());
		try {
			WitherzillaUtil.Omnicidal = true;
			// With Omnicidal and no boss loaded in the first world, exactly one is spawned and the
			// dimension taunt is sent.
			player.func_184204_a(0);
			assertEquals(1, server.field_71305_c[0].func_175644_a(EntityWitherzilla.EntityCustom.class, entity -> true).size());
			assertEquals("Witherzilla : You Cannot Hide From ME! Dimension hopping cannot help youPlayer.", player.chat.get(0));
		} finally {
			WitherzillaUtil.Omnicidal = false;
		}
	}
}
