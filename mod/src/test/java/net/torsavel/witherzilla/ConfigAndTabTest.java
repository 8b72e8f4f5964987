/*
 * Checks that a config change event reloads the config file only when it names this mod. Also
 * checks the creative tab's label, icon, search bar and the five items it lists.
 */
package net.torsavel.witherzilla;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.torsavel.witherzilla.creativetab.TabWitherzillaTab;
import net.torsavel.witherzilla.item.ItemReleasewitherzilla;

class ConfigAndTabTest {
	@Test
	void configChangedSyncsOnlyForThisMod() throws Exception {
		Game.start();
		File file = new File("target/game/config/WitherzillaConfig.cfg");
		// Keeps the file's text so the finally block can put it back.
		String saved = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			// Writes two keys in Forge's config form, with spaces escaped by backslashes.
			Files.write(file.toPath(), "Max\\ Damage\\ Cap=1000\nBoss\\ Difficulty\\ Mode=OMNICIDAL\n".getBytes("UTF-8"));
			System.setOut(new PrintStream(printed, true));
			// An event for another mod id must not reload: the default 250000 stays and nothing is
			// printed.
			MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("othermod"));
			assertEquals(250000.0F, ModConfig.maxDamage);
			assertEquals("", printed.toString());
			// Only this mod id makes the new values load and prints the success line.
			MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("witherzilla"));
			assertEquals(1000.0F, ModConfig.maxDamage);
			assertEquals(ModConfig.DifficultyMode.OMNICIDAL, ModConfig.difficultyMode);
			assertTrue(printed.toString().contains("Success!"));
		} finally {
			System.setOut(out);
			// Restores the file and reloads so later tests see the defaults again, as checked
			// after the try.
			Files.write(file.toPath(), saved.getBytes("UTF-8"));
			MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("witherzilla"));
		}
		assertEquals(250000.0F, ModConfig.maxDamage);
		assertEquals(ModConfig.DifficultyMode.NORMAL, ModConfig.difficultyMode);
	}

	@Test
	void theTabShowsTheReleaseItemAndHoldsTheFiveItems() throws Exception {
		Game.start();
		assertEquals("tabwitherzilla_tab", TabWitherzillaTab.tab.func_78013_b());
		assertSame(ItemReleasewitherzilla.item, TabWitherzillaTab.tab.func_151244_d().func_77973_b());
		assertFalse(TabWitherzillaTab.tab.hasSearchBar());
		NonNullList<ItemStack> items = NonNullList.func_191196_a();
		TabWitherzillaTab.tab.func_78018_a(items);
		// Sorts the registry paths so the check does not depend on the order the tab lists them.
		assertEquals("[carrier, releasewitherzilla, ultima_blade_god, ultimablade, witherzillafusion]",
				items.stream().map(stack -> stack.func_77973_b().getRegistryName().func_110623_a()).sorted().collect(Collectors.toList()).toString());
	}
}
