/*
 * Exercises the per-tick AI handler that every Witherzilla runs, with bosses loaded sitting so
 * that only the handler's actions show. A void world is added beside the overworld, and taunts in
 * server chat, movement and gamma strikes on zombies are counted across whole ticks. Taunts follow
 * one static clock shared by all bosses and keyed to world time every 150 ticks. Each boss strikes
 * on its own clock, but never in the void.
 */
package net.torsavel.witherzilla;

import static net.torsavel.witherzilla.WitherzillaTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.torsavel.witherzilla.entity.EntityWitherzilla;
import net.torsavel.witherzilla.world.WorldTheVoid;

/**
 * WzAiHandler, which each Witherzilla calls every tick. Its taunt clock is static, one for
 * every Witherzilla of the run, so this class needs a run of its own (each test class gets its own JVM).
 */
class WzAiHandlerTest {
	/** A Witherzilla loaded sitting, so that its own attacks wait and only WzAiHandler's act. */
	static EntityWitherzilla.EntityCustom sittingBoss(World world) {
		// Saving, setting IsWzSitting and loading back makes the boss sit without an owner or any
		// interaction.
		EntityWitherzilla.EntityCustom boss = spawn(world, 0.5, 64, 0.5);
		NBTTagCompound tag = boss.func_189511_e(new NBTTagCompound());
		tag.func_74757_a("IsWzSitting", true);
		boss.func_70020_e(tag);
		return boss;
	}

	static List<String> taunts(MinecraftServer server) {
		// Only lines with this exact prefix count as taunts, so other server chat is ignored.
		return server.chat.stream().filter(line -> line.startsWith("§lWitherzilla: §r§l")).collect(Collectors.toList());
	}

	@Test
	void everyBossTauntsEvery150TicksOfWorldTimeAndStrikesItsTargetOutsideTheVoid() throws Exception {
		EntityPlayerMP player = Game.start();
		creative(player);
		MinecraftServer server = player.field_71133_b;
		WorldServer overworld = server.field_71305_c[0];
		// The void world takes the third slot, after the overworld and the nether, and is ticked
		// with them: its time reads 149 after 149 ticks.
		WorldServer theVoid = new WorldServer(server, WorldTheVoid.DIMID);
		server.field_71305_c = new WorldServer[] {overworld, server.field_71305_c[1], theVoid};
		theVoid.func_175656_a(new BlockPos(0, 63, 8), Blocks.field_150348_b.func_176223_P());
		EntityWitherzilla.EntityCustom voidBoss = sittingBoss(theVoid);
		EntityZombie voidZombie = zombie(theVoid, 0.5, 8.5);

		// After 149 ticks there is no taunt yet, and the void boss has moved toward the zombie 8
		// blocks away without striking it.
		Game.tick(server, 149);
		assertEquals(149, theVoid.func_82737_E());
		assertTrue(taunts(server).isEmpty());
		assertTrue(voidBoss.field_70161_v > 0.5, "it closes in on its target");
		assertTrue(voidZombie.func_70089_S(), "no strike in the void");
		assertTrue(all(theVoid, EntityGammaLightning.EntityCustom.class).isEmpty());
		// The 150th tick of world time brings the first taunt, and every player receives it too.
		Game.tick(server, 1);
		assertEquals(1, taunts(server).size());
		assertTrue(player.chat.containsAll(taunts(server)));

		// Two more sitting bosses in the overworld, the second moved 200 blocks away beside its
		// own zombie.
		sittingBoss(overworld);
		EntityZombie zombie = zombie(overworld, 0.5, 8.5);
		sittingBoss(overworld).func_70107_b(200.5, 64, 0.5);
		EntityZombie other = zombie(overworld, 200.5, 8.5);
		// Within 3 ticks each boss kills its own zombie, with one gamma bolt each, 2 in all.
		Game.tick(server, 3);
		assertFalse(zombie.func_70089_S());
		assertFalse(other.func_70089_S(), "each Witherzilla keeps its own attack clock");
		assertEquals(2, all(overworld, EntityGammaLightning.EntityCustom.class).size());
		// Adding bosses adds no taunts: 150 + 3 + 146 = 299 ticks still gives one, and the 300th
		// tick brings the second.
		Game.tick(server, 146);
		assertEquals(1, taunts(server).size(), "one clock for every Witherzilla");
		Game.tick(server, 1);
		assertEquals(2, taunts(server).size());
	}
}
