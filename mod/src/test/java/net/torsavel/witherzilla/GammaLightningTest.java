/*
 * Spawns one gamma lightning bolt and ticks the server. It must play one thunder sound on the
 * first tick, stay through the third, and be gone after the fourth, with no further sound.
 */
package net.torsavel.witherzilla;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

/** The gamma lightning, struck as the Witherzilla strikes it. */
class GammaLightningTest {
	@Test
	void itThundersOnItsFirstTickAndIsGoneAfterFour() throws Exception {
		EntityPlayerMP player = Game.start();
		World world = player.field_70170_p;
		EntityGammaLightning.EntityCustom bolt = new EntityGammaLightning.EntityCustom(world);
		bolt.func_70012_b(8.5, 64, 8.5, 0, 0);
		world.func_72838_d(bolt);
		Game.tick(player.field_71133_b, 1);
		// world.sounds records each sound played, by id, in order.
		assertEquals("[minecraft:entity.lightning.thunder]", world.sounds.toString());
		Game.tick(player.field_71133_b, 2);
		assertTrue(world.field_72996_f.contains(bolt));
		// The fourth tick removes it; the size check shows no second sound was played.
		Game.tick(player.field_71133_b, 1);
		assertFalse(world.field_72996_f.contains(bolt));
		assertEquals(1, world.sounds.size());
	}
}
