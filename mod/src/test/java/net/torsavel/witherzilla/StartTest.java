/*
 * Starts the game and checks that loading wires the mod together: the mod object and client proxy,
 * the OBJ loader domain, the five items under the witherzilla namespace and their static fields,
 * the network ids of three entities, seven sounds, the carrier's inventory model, and the order of
 * the mod's elements by sortid.
 */
package net.torsavel.witherzilla;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.fml.common.Loader;
import net.torsavel.witherzilla.item.ItemCarrier;
import net.torsavel.witherzilla.item.ItemReleasewitherzilla;
import net.torsavel.witherzilla.item.ItemUltimaBladeGod;
import net.torsavel.witherzilla.item.ItemUltimablade;
import net.torsavel.witherzilla.item.ItemWitherzillafusion;

class StartTest {
	@Test
	void loadingTheModRegistersAndWiresEverything() throws Exception {
		Game.start();
		assertTrue(Loader.instance().getMods().get(0) instanceof WitherzillaMod);
		assertTrue(WitherzillaMod.proxy instanceof ClientProxyWitherzillaMod);
		assertTrue(OBJLoader.INSTANCE.domains().contains("witherzilla"));
		for (String name : new String[] {"ultimablade", "releasewitherzilla", "witherzillafusion", "carrier", "ultima_blade_god"})
			assertNotNull(Item.field_150901_e.func_82594_a(new ResourceLocation("witherzilla", name)), name);
		assertSame(Item.field_150901_e.func_82594_a(new ResourceLocation("witherzilla:carrier")), ItemCarrier.item);
		assertNotNull(ItemReleasewitherzilla.item);
		assertNotNull(ItemWitherzillafusion.item);
		assertNotNull(ItemUltimablade.item);
		assertNotNull(ItemUltimaBladeGod.item);
		// The ids 1, 9 and 12 are checked exactly, so any shift in how entities are numbered fails
		// here.
		assertEquals(1, Loader.instance().entities.getValue(new ResourceLocation("witherzilla:witherzilla")).getNetworkId());
		assertEquals(9, Loader.instance().entities.getValue(new ResourceLocation("witherzilla:giant_wither_skull")).getNetworkId());
		assertEquals(12, Loader.instance().entities.getValue(new ResourceLocation("witherzilla:gamma_lightning")).getNetworkId());
		for (String sound : new String[] {"wzdie", "wzrelease", "wzspawn", "wzliving", "wzhurt", "slash", "swing"})
			assertNotNull(SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("witherzilla", sound)), sound);
		// Metadata 0 of the carrier maps to its inventory model variant.
		assertEquals("witherzilla:carrier#inventory", ModelLoader.ITEM_MODELS.get("witherzilla:carrier#0").toString());
		// Starting from Integer.MIN_VALUE lets any first sortid pass. Each later one must be no
		// smaller, so equal sortids are allowed but any drop fails.
		int previous = Integer.MIN_VALUE;
		for (ElementsWitherzillaMod.ModElement element : WitherzillaMod.instance.elements.getElements()) {
			assertTrue(element.sortid >= previous);
			previous = element.sortid;
		}
	}
}
