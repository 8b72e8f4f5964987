/*
 * Drives the Witherzilla boss through a started game. Each test gets a player from Game.start,
 * places the boss and zombies, wolves or extra players with the shared helpers, and advances whole
 * server ticks with Game.tick. It then checks health, boss bars, chat, sounds, blocks and saved
 * NBT. Timing matters: the first strike lands on the second tick, and some attacks come on the
 * boss's 50th or 100th tick, so tests set the boss's tick count just before the tick they watch.
 * Two tests change static ModConfig or WitherzillaUtil fields and restore them in finally blocks,
 * so later tests in the run see the defaults.
 */
package net.torsavel.witherzilla;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityWitherSkull;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.torsavel.witherzilla.entity.EntityGiantWitherSkull;
import net.torsavel.witherzilla.entity.EntityWitherzilla;

/** The Witherzilla boss, spawned as the release item spawns it and ticked by the game. */
class WitherzillaTest {
	/** As the release item does it: a new boss, placed with a random yaw, spawned into the world. */
	static EntityWitherzilla.EntityCustom spawn(World world, double x, double y, double z) {
		EntityWitherzilla.EntityCustom boss = new EntityWitherzilla.EntityCustom(world);
		// Yaw is drawn from the world's own random generator, between 0 and 360 degrees, and pitch
		// is fixed at 0, so tests must not depend on the way the boss faces.
		boss.func_70012_b(x, y, z, world.field_73012_v.nextFloat() * 360F, 0.0F);
		world.func_72838_d(boss);
		return boss;
	}

	/**
	 * Places a zombie at y 64 at the given x and z, facing yaw 0, and adds it to the world; tests
	 * use it both as a target and to check splash damage.
	 */
	static EntityZombie zombie(World world, double x, double z) {
		EntityZombie zombie = new EntityZombie(world);
		zombie.func_70012_b(x, 64, z, 0, 0);
		world.func_72838_d(zombie);
		return zombie;
	}

	/**
	 * Sets two capability flags on the player; the target test shows that a player set up this way
	 * is passed over by the boss and keeps full health.
	 */
	static void creative(EntityPlayer player) {
		player.field_71075_bZ.field_75098_d = true;
		player.field_71075_bZ.field_75102_a = true;
	}

	/**
	 * Filters the world's live entity list by runtime class, so subclasses count too; entities
	 * taken out of that list, as killed zombies are, no longer appear.
	 */
	static <T extends Entity> List<T> all(World world, Class<T> type) {
		return world.field_72996_f.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
	}

	/**
	 * Builds a further player in the overworld at y 64 and hands it to the server's player list,
	 * as a player joining mid-game does; the target test shows such a player receives the boss bar
	 * too.
	 */
	static EntityPlayerMP join(MinecraftServer server, String name, double x, double z) {
		EntityPlayerMP player = new EntityPlayerMP(server, server.field_71305_c[0], name);
		player.func_70012_b(x, 64, z, 0, 0);
		server.func_184103_al().func_72355_a(player);
		return player;
	}

	/**
	 * Reads the first boss bar's name as plain text, colour codes included; if the player has no
	 * bar, get(0) throws.
	 */
	static String barText(EntityPlayerMP player) { return player.bossBars.get(0).func_186744_e().func_150260_c(); }

	@Test
	void spawnedBesideAPlayerAndAMobItShowsItsBarAndStrikesTheMob() throws Exception {
		EntityPlayerMP player = Game.start();
		creative(player);
		World world = player.field_70170_p;
		EntityZombie zombie = zombie(world, 20.5, 0.5);
		EntityZombie beside = zombie(world, 23.5, 0.5);
		EntityWitherzilla.EntityCustom boss = spawn(world, 0.5, 64, 10.5);
		// The bar exists from the moment of spawning, before any tick has run.
		assertEquals(1, player.bossBars.size());
		int particles = world.particles;

		// Ticking one at a time separates the first tick, when nothing is struck, from the second,
		// when the attack lands.
		Game.tick(player.field_71133_b, 1);
		assertTrue(zombie.func_70089_S(), "no attack on an odd tick");
		Game.tick(player.field_71133_b, 1);
		// Health and the bar fraction stay full: 5.0E6 of 5.0E6 gives 1.0, written as 5.00 Million
		// on both sides.
		assertEquals(5.0E6F, boss.func_110143_aJ());
		assertTrue(barText(player).endsWith(" §7[5.00 Million / 5.00 Million]"), barText(player));
		assertEquals(1.0F, player.bossBars.get(0).func_186738_f());
		assertFalse(zombie.func_70089_S());
		// The second zombie stands 3 blocks from the target, at x 23.5 against 20.5, so its death
		// shows the strike's area damage.
		assertFalse(beside.func_70089_S(), "the strike hurts the area around the target");
		assertEquals(20.0F, player.func_110143_aJ());
		assertTrue(world.field_73007_j.stream().anyMatch(e -> e instanceof EntityLightningBolt));
		assertFalse(all(world, EntityGammaLightning.EntityCustom.class).isEmpty());
		// That single attack fires exactly 3 wither skulls.
		assertEquals(3, all(world, EntityWitherSkull.class).size());
		assertTrue(world.func_72912_H().func_76061_m() && world.func_72912_H().func_76059_o());
		// Particles are measured as a difference from the count taken before the ticks, so any
		// made during setup are left out.
		assertTrue(world.particles - particles >= 800);
	}

	@Test
	void aHitIsCappedSetHealthNeverKillsAndItRegenerates() throws Exception {
		EntityPlayerMP player = Game.start();
		creative(player);
		World world = player.field_70170_p;
		EntityZombie zombie = zombie(world, 0.5, 60.5);
		EntityWitherzilla.EntityCustom boss = spawn(world, 0.5, 64, 10.5);
		// cap comes from ModConfig rather than being written in, so every expected value below
		// follows whatever maximum the config holds.
		float max = 5.0E6F, cap = ModConfig.maxDamage;
		assertEquals(max, boss.func_110138_aP());

		// The hit is capped and taken once.
		assertTrue(boss.func_70097_a(DamageSource.func_76358_a(zombie), 1.0E9F));
		// A 1.0E9 hit removes only cap, taking health from max to max - cap, and sets 30 ticks of
		// invulnerability.
		assertEquals(max - cap, boss.func_110143_aJ());
		assertEquals(30, boss.field_70172_ad);
		assertSame(zombie, boss.func_70638_az());
		// Within the invulnerability nothing goes through.
		assertFalse(boss.func_70097_a(DamageSource.field_76377_j, 1.0E9F));
		assertEquals(max - cap, boss.func_110143_aJ());

		// Asking for 1000 health is treated as a capped loss rather than a direct set: health
		// drops by cap from max - cap to max - 2 * cap.
		boss.func_70606_j(1000);
		assertEquals(max - 2 * cap, boss.func_110143_aJ());
		// A request for 0 or less is measured from the health the last tick left.
		boss.func_70606_j(-1.0E9F);
		assertEquals(max - cap, boss.func_110143_aJ());
		// setWitherzillaHealth writes the value with no cap; after setting 500, requests of 0 and
		// -5 both end at 1.0, so this path never lets health reach 0.
		boss.setWitherzillaHealth(500);
		boss.func_70606_j(0);
		assertEquals(1.0F, boss.func_110143_aJ());
		boss.func_70606_j(-5);
		assertEquals(1.0F, boss.func_110143_aJ());
		// NaN passed to the setter and infinity passed to setWitherzillaHealth both leave health
		// at 1.0 and the boss alive.
		boss.func_70606_j(Float.NaN);
		boss.setWitherzillaHealth(Float.POSITIVE_INFINITY);
		assertEquals(1.0F, boss.func_110143_aJ());
		assertTrue(boss.func_70089_S());

		// From 1.0E6, one tick of regeneration must add between 1% and 1.5% of max, which is
		// 50,000 to 75,000 points.
		boss.setWitherzillaHealth(1.0E6F);
		Game.tick(player.field_71133_b, 1);
		float healed = boss.func_110143_aJ() - 1.0E6F;
		assertTrue(healed >= 0.01F * max && healed <= 0.015F * max, "healed " + healed);

		// With enableTrueHealth, a newly spawned boss starts at 1.3E30 for both max and current
		// health; the flag is reset in finally so other tests spawn the normal boss.
		ModConfig.enableTrueHealth = true;
		try {
			EntityWitherzilla.EntityCustom titan = spawn(world, 0.5, 64, -10.5);
			assertEquals(1.3E30F, titan.func_110138_aP());
			assertEquals(1.3E30F, titan.func_110143_aJ());
		} finally {
			ModConfig.enableTrueHealth = false;
		}
	}

	@Test
	void theBarWritesHealthInNamedUnitsWithTwoDecimals() throws Exception {
		// formatBossHealth is private, so it is reached by reflection; the boss is built but never
		// added to the world, since only the formatting runs.
		Method format = EntityWitherzilla.EntityCustom.class.getDeclaredMethod("formatBossHealth", float.class);
		format.setAccessible(true);
		EntityPlayerMP player = Game.start();
		EntityWitherzilla.EntityCustom boss = new EntityWitherzilla.EntityCustom(player.field_70170_p);
		// Each pair holds an input and its expected text. Zero, negatives and NaN print as 0, and
		// values under 1000 get two decimals. Larger values are scaled into a named unit with two
		// decimals: 1234567 gives 1.23 Million, 1235000 gives 1.24 Million, and Float.MAX_VALUE
		// gives 340.28 Undecillion.
		String[][] cases = {{"0", "0"}, {"-3", "0"}, {"NaN", "0"}, {"999.5", "999.50"}, {"1000", "1.00 Thousand"},
				{"1234567", "1.23 Million"}, {"1235000", "1.24 Million"}, {"5000000", "5.00 Million"}, {"1.3E30", "1.30 Nonillion"},
				{"3.4028235E38", "340.28 Undecillion"}};
		for (String[] c : cases)
			assertEquals(c[1], format.invoke(boss, Float.parseFloat(c[0])), c[0]);
	}

	@Test
	void theBarReadsRegnatorFor5TicksOf40AndCyclesItsColour() throws Exception {
		EntityPlayerMP player = Game.start();
		creative(player);
		spawn(player.field_70170_p, 0.5, 64, 10.5);
		StringBuilder names = new StringBuilder();
		// 42 ticks cover one full 40-tick cycle of the bar's name plus the start of the next.
		for (int tick = 1; tick <= 42; tick++) {
			Game.tick(player.field_71133_b, 1);
			names.append(barText(player).contains("Regnator") ? 'R' : 'W');
			// The colour changes every 3 ticks through 7 codes, so the pattern repeats every 21
			// ticks; at tick 5, 5 / 3 = 1 and 1 % 7 = 1, which gives §6.
			assertTrue(barText(player).startsWith(new String[] {"§4", "§6", "§e", "§a", "§b", "§9", "§d"}[tick / 3 % 7]), tick + ": " + barText(player));
		}
		// Ticks 1 to 4 and 40 to 42 read Regnator, and ticks 5 to 39 show the other name.
		assertEquals("RRRRWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWRRR", names.toString());
	}

	@Test
	void itChoosesTheMobOverACreativePlayerItsOwnerAndTheOwnersPets() throws Exception {
		EntityPlayerMP owner = Game.start();
		World world = owner.field_70170_p;
		MinecraftServer server = owner.field_71133_b;
		EntityWitherzilla.EntityCustom boss = spawn(world, 0.5, 64, 10.5);
		// The owner is assigned directly, without taming by item; the wolf below is made the
		// owner's pet through the same call.
		boss.func_193101_c(owner);
		EntityPlayerMP builder = join(server, "Builder", 4.5, 6.5);
		creative(builder);
		EntityWolf wolf = new EntityWolf(world);
		wolf.func_70012_b(-3.5, 64, 8.5, 0, 0);
		world.func_72838_d(wolf);
		wolf.func_193101_c(owner);
		// With only the owner, a creative player and the owner's wolf nearby, there is no target
		// at all; adding a zombie makes that zombie the choice.
		assertNull(boss.findNearestTarget(boss, world));
		EntityZombie zombie = zombie(world, 0.5, 24.5);
		assertSame(zombie, boss.findNearestTarget(boss, world));
		// One bar each for the two players: the bar reaches a player who joined after the spawn.
		assertEquals(2, owner.bossBars.size() + builder.bossBars.size(), "a player who joins later is added too");

		Game.tick(server, 2);
		assertFalse(zombie.func_70089_S());
		// None of the three spared entities lost health during the two ticks of attack.
		for (EntityLivingBase spared : new EntityLivingBase[] {owner, builder, wolf})
			assertEquals(spared.func_110138_aP(), spared.func_110143_aJ(), spared.func_70005_c_());

		// A third player, not in creative, stands 9 blocks from the boss. Setting the tick count
		// to 99 makes the next tick the boss's 100th, which brings both the swing against anything
		// within 12 blocks and the 3 giant skulls.
		EntityPlayerMP near = join(server, "Near", boss.field_70165_t, boss.field_70161_v + 9);
		boss.field_70173_aa = 99;
		Game.tick(server, 1);
		assertFalse(near.func_70089_S());
		assertTrue(boss.field_82175_bq, "within 12 blocks it swings too");
		assertEquals(3, all(world, EntityGiantWitherSkull.EntityCustom.class).size(), "giant skulls on its 100th tick");
	}

	@Test
	void omnicidalItStormsKillsWithin150AndFiresGiantSkullsEvery50Ticks() throws Exception {
		EntityPlayerMP player = Game.start();
		creative(player);
		World world = player.field_70170_p;
		// Lays stone at y 63 from x 120 to 280 and z -80 to 80, under the far zombie at x 200.
		for (int x = 120; x <= 280; x++)
			for (int z = -80; z <= 80; z++) world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
		EntityWitherzilla.EntityCustom boss = spawn(world, 0.5, 64, 0.5);
		EntityZombie near = zombie(world, 100.5, 0.5);
		EntityZombie far = zombie(world, 200.5, 0.5);
		// 49 makes the coming tick the 50th, when giant skulls are fired.
		boss.field_70173_aa = 49;
		// The mode is saved and put back, and the Omnicidal flag cleared, in finally, because both
		// are static and would otherwise carry into later tests.
		ModConfig.DifficultyMode mode = ModConfig.difficultyMode;
		ModConfig.difficultyMode = ModConfig.DifficultyMode.OMNICIDAL;
		try {
			Game.tick(player.field_71133_b, 1);
			assertTrue(WitherzillaUtil.Omnicidal);
		} finally {
			ModConfig.difficultyMode = mode;
			WitherzillaUtil.Omnicidal = false;
		}
		// The near zombie, 100 blocks off, is inside the 150-block melee reach; the far one, at
		// 200, is outside it and is killed by the gamma lightning instead.
		assertTrue(near.field_70128_L && !world.field_72996_f.contains(near), "killed by the 150-block melee");
		assertTrue(far.field_70128_L && !world.field_72996_f.contains(far), "killed by the gamma lightning");
		// Bolts whose x differs from the far zombie's are the storm around the target; 3 to 6 of
		// them land.
		long storm = all(world, EntityGammaLightning.EntityCustom.class).stream().filter(bolt -> bolt.field_70165_t != far.field_70165_t).count();
		assertTrue(storm >= 3 && storm <= 6, storm + " strikes around the target");
		assertEquals(3, all(world, EntityGiantWitherSkull.EntityCustom.class).size());
		assertEquals(20.0F, player.func_110143_aJ());
	}

	@Test
	void everyTickItCallsThunderAndComesBackToY80() throws Exception {
		EntityPlayerMP player = Game.start();
		creative(player);
		World world = player.field_70170_p;
		// Spawned at y 600, the boss is back within 1 of y 80 after one tick; moved to y -150, it
		// returns just as fast.
		EntityWitherzilla.EntityCustom boss = spawn(world, 0.5, 600, 10.5);
		Game.tick(player.field_71133_b, 1);
		assertEquals(80.0, boss.field_70163_u, 1.0);
		boss.func_70107_b(0.5, -150, 10.5);
		Game.tick(player.field_71133_b, 1);
		assertEquals(80.0, boss.field_70163_u, 1.0);
		// After each tick, the world info values read here are pinned at 9999999 and 1000000, with
		// the thunder flag set.
		assertEquals(9999999, world.func_72912_H().func_76083_p());
		assertEquals(1000000, world.func_72912_H().func_76071_n());
		assertTrue(world.func_72912_H().func_76061_m());
	}

	@Test
	void itIsTamedSitsCarriesItsOwnerAndLocksOn() throws Exception {
		EntityPlayerMP owner = Game.start();
		World world = owner.field_70170_p;
		MinecraftServer server = owner.field_71133_b;
		EntityWitherzilla.EntityCustom boss = spawn(world, 0.5, 64, 10.5);
		// Two golden apples in hand: interacting with the untamed boss tames it, makes this player
		// its owner and uses one apple.
		owner.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151153_ao, 2));
		assertTrue(owner.func_190775_a(boss, EnumHand.MAIN_HAND));
		assertTrue(boss.func_70909_n());
		assertSame(owner, boss.func_70902_q());
		assertEquals(1, owner.func_184614_ca().func_190916_E(), "the golden apple is used up");
		EntityZombie zombie = zombie(world, 0.5, 40.5);

		// A sneaking interaction toggles sitting. The first toggle makes it sit, and the chat
		// check below shows that the second makes it stand again.
		owner.func_70095_a(true);
		owner.func_190775_a(boss, EnumHand.MAIN_HAND);
		owner.func_70095_a(false);
		Game.tick(server, 4);
		assertTrue(zombie.func_70089_S(), "a sitting boss does not attack");
		owner.func_70095_a(true);
		owner.func_190775_a(boss, EnumHand.MAIN_HAND);
		assertEquals("[Witherzilla Is Sitting Mode, Witherzilla is normal Mode]", owner.chat.toString());

		// Back in normal mode, with the owner sneaking, it moves toward the owner over four ticks
		// and still leaves the zombie 40 blocks away alone.
		double before = boss.func_70068_e(owner);
		Game.tick(server, 4);
		assertTrue(boss.func_70068_e(owner) < before, "it follows its sneaking owner");
		assertTrue(zombie.func_70089_S());

		// An interaction without sneaking mounts the owner on the boss.
		owner.func_70095_a(false);
		owner.func_190775_a(boss, EnumHand.MAIN_HAND);
		assertSame(boss, owner.func_184187_bx());
		assertSame(owner, boss.func_184179_bs());
		assertTrue(owner.chat.get(2).startsWith("§aYou Ride On Witherzilla!"));
		// With yaw 0, pitch 0 and forward input 1 for one tick, the boss moves exactly 1 block
		// along +z.
		double z = boss.field_70161_v;
		owner.field_70177_z = 0;
		owner.field_70125_A = 0;
		owner.field_191988_bg = 1;
		Game.tick(server, 1);
		owner.field_191988_bg = 0;
		assertEquals(z + 1, boss.field_70161_v, 0.01, "the rider steers it along its look");
		// While riding, the rider is given two potion effects.
		assertTrue(owner.func_70644_a(MobEffects.field_76429_m) && owner.func_70644_a(MobEffects.field_76428_l));
		assertTrue(zombie.func_70089_S(), "ridden, it leaves the attacks to its rider");

		// Pitch is aimed from the owner's eye height at a point 1 block above the zombie's feet;
		// the swing that follows locks on and kills the zombie within one tick.
		double dy = owner.field_70163_u + owner.func_70047_e() - (zombie.field_70163_u + 1);
		owner.field_70125_A = (float) Math.toDegrees(Math.atan2(dy, zombie.field_70161_v - owner.field_70161_v));
		owner.func_184609_a(EnumHand.MAIN_HAND);
		Game.tick(server, 1);
		String lockOn = "§c[Lock-On] Target: §eZombie";
		assertTrue(owner.chat.contains(lockOn), owner.chat.toString());
		assertFalse(zombie.func_70089_S());
		// The lock-on spends the rider's charge; riding, it charges again.
		EntityZombie next = zombie(world, 0.5, 40.5);
		// After the first lock-on, four ticks pass with no second one and the fifth tick brings
		// it, so the charge takes 5 ticks of riding to rebuild.
		Game.tick(server, 4);
		assertEquals(1, owner.chat.stream().filter(lockOn::equals).count());
		Game.tick(server, 1);
		assertEquals(2, owner.chat.stream().filter(lockOn::equals).count());
		assertFalse(next.func_70089_S());
	}

	@Test
	void atHealth0ItSpinsThenBuildsThePortalAtY64AndLeaves() throws Exception {
		EntityPlayerMP player = Game.start();
		creative(player);
		World world = player.field_70170_p;
		MinecraftServer server = player.field_71133_b;
		EntityWitherzilla.EntityCustom boss = spawn(world, 0.5, 100, 10.5);
		// The two calls here leave the boss alive and in the world, and it answers with a
		// server-wide chat line.
		boss.func_70106_y();
		boss.func_174812_G();
		Game.tick(server, 1);
		assertTrue(world.field_72996_f.contains(boss) && boss.func_70089_S(), "alive, it is not removed");
		assertTrue(server.chat.contains("§4§lWitherzilla : Foolish Humans Do You Think /Kill Works Against ME?"));

		// With health at 0, 199 ticks give 199 death updates of 10 degrees each, 1990 degrees in
		// all, while the beacon spot at 0 69 10 is still air.
		boss.setWitherzillaHealth(0);
		float yaw = boss.field_70759_as;
		Game.tick(server, 199);
		// One death update a tick: 10 degrees and one count.
		assertEquals(199, boss.deathTicks);
		assertEquals(yaw + 1990, boss.field_70759_as, 0.01);
		assertEquals(Blocks.field_150350_a, world.func_180495_p(new BlockPos(0, 69, 10)).func_177230_c());
		// The 200th tick ends it: the boss leaves the world, its bar is taken from the player, the
		// death sound plays once and the portal appears.
		Game.tick(server, 1);
		assertFalse(world.field_72996_f.contains(boss));
		assertTrue(player.bossBars.isEmpty());
		assertEquals(1, world.sounds.stream().filter("witherzilla:wzdie"::equals).count());
		// The portal sits at y 64 around x 0, z 10, the boss's column, even though it died at y
		// 100. Blocks are compared by their name key, and the corner at 4 64 14 stays air.
		String[][] portal = {{"0 64 10", "bedrock"}, {"0 67 10", "bedrock"}, {"4 64 10", "bedrock"}, {"0 64 7", "bedrock"},
				{"1 64 11", "endPortal"}, {"1 63 11", "bedrock"}, {"-1 66 10", "torch"}, {"0 66 11", "torch"}, {"1 68 9", "blockDiamond"},
				{"0 69 10", "beacon"}, {"4 64 14", "air"}};
		for (String[] block : portal) {
			String[] at = block[0].split(" ");
			BlockPos pos = new BlockPos(Integer.parseInt(at[0]), Integer.parseInt(at[1]), Integer.parseInt(at[2]));
			assertEquals(block[1], world.func_180495_p(pos).func_177230_c().toString(), block[0]);
		}
	}

	@Test
	void nbtKeepsTamingSittingHealthAndOwner() throws Exception {
		EntityPlayerMP owner = Game.start();
		World world = owner.field_70170_p;
		EntityWitherzilla.EntityCustom boss = spawn(world, 0.5, 64, 10.5);
		boss.func_193101_c(owner);
		// A sneaking interaction on the owned boss makes it sit, so the sitting flag has a true
		// value to save.
		owner.func_70095_a(true);
		owner.func_190775_a(boss, EnumHand.MAIN_HAND);
		boss.setWitherzillaHealth(1234567);
		// Tamed, sitting and the owner's UUID are written under their own keys.
		NBTTagCompound saved = boss.func_189511_e(new NBTTagCompound());
		assertTrue(saved.func_74767_n("IsWzTamed") && saved.func_74767_n("IsWzSitting"));
		assertEquals(owner.func_110124_au().toString(), saved.func_74779_i("WzOwnerUUID"));

		// A new boss, never added to the world, reads the tag back and reports the same owner,
		// health and sitting flag.
		EntityWitherzilla.EntityCustom loaded = new EntityWitherzilla.EntityCustom(world);
		loaded.func_70020_e(saved);
		assertTrue(loaded.func_70909_n());
		assertEquals(owner.func_110124_au(), loaded.func_184753_b());
		assertEquals(1234567F, loaded.func_110143_aJ());
		assertTrue(loaded.func_189511_e(new NBTTagCompound()).func_74767_n("IsWzSitting"));
	}

	@Test
	void noPotionTakesNoGravityNoDespawningNoPushing() throws Exception {
		EntityPlayerMP player = Game.start();
		creative(player);
		World world = player.field_70170_p;
		// The anonymous subclass runs its check in an instance initializer, which runs right after
		// the superclass constructor and before the boss is placed or added.
		EntityWitherzilla.EntityCustom boss = new EntityWitherzilla.EntityCustom(world) {
			{
				assertFalse(func_70692_ba(), "never despawns");
			}
		};
		boss.func_70012_b(0.5, 90, 10.5, 0, 0);
		world.func_72838_d(boss);
		// A 100-tick effect is refused outright, so the effect list stays empty.
		boss.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 100, 1, false, false));
		assertTrue(boss.func_70651_bq().isEmpty());
		// Asking to clear the flag checked next leaves it set, and over 20 ticks the boss stays at
		// y 90 and cannot be pushed.
		boss.func_189654_d(false);
		assertTrue(boss.func_189652_ae());
		Game.tick(player.field_71133_b, 20);
		assertEquals(90.0, boss.field_70163_u);
		assertFalse(boss.func_70104_M());
	}
}
