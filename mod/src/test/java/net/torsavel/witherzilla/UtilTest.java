/*
 * Checks Util's two screen rules: isModClass accepts a class only when it comes from a jar
 * directly inside a mods folder, and KillScreen closes such a screen while leaving GuiGameOver
 * open. To get a class from a real jar, ModScreen's own class file is copied into a jar under
 * target/util-test and loaded by a fresh LaunchClassLoader.
 */
package net.torsavel.witherzilla;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;

import com.google.common.io.ByteStreams;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGameOver;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraft.util.text.TextComponentString;

class UtilTest {
	/** A screen of another mod. */
	public static class ModScreen extends GuiScreen {
	}

	/** ModScreen as the launcher loads it from a jar in the given folder. */
	private static Class<?> screenFromAJarIn(String folder) throws Exception {
		// Each folder gets its own jar, so mods, mods/old and libraries are compared with the same
		// class bytes.
		File jar = new File("target/util-test/" + folder + "/screens.jar");
		jar.getParentFile().mkdirs();
		String entry = ModScreen.class.getName().replace('.', '/') + ".class";
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)); InputStream in = UtilTest.class.getResourceAsStream("/" + entry)) {
			out.putNextEntry(new JarEntry(entry));
			ByteStreams.copy(in, out);
		}
		try (LaunchClassLoader loader = new LaunchClassLoader(new URL[] {jar.toURI().toURL()})) {
			// The class is loaded by this loader rather than the test's, so it is a different
			// Class from ModScreen.class.
			return loader.loadClass(ModScreen.class.getName());
		}
	}

	@Test
	void aModsScreenFromAJarInModsIsClosedByKillScreen() throws Exception {
		Game.start();
		Minecraft mc = Minecraft.func_71410_x();
		Class<?> screen = screenFromAJarIn("mods");
		assertTrue(Util.isModClass(screen));
		try {
			// The instance is made by reflection because the loaded class cannot be named
			// directly. The finally block resets the screen so later tests do not start with it.
			mc.field_71462_r = (GuiScreen) screen.getConstructor().newInstance();
			Util.KillScreen(mc);
			assertNull(mc.field_71462_r);
		} finally {
			mc.field_71462_r = null;
		}
	}

	@Test
	void theGamesScreensStayOpenAndOnlyJarsDirectlyInModsCount() throws Exception {
		Game.start();
		Minecraft mc = Minecraft.func_71410_x();
		try {
			mc.field_71462_r = new GuiGameOver(new TextComponentString("dead"));
			Util.KillScreen(mc);
			assertTrue(mc.field_71462_r instanceof GuiGameOver);
		} finally {
			mc.field_71462_r = null;
		}
		assertFalse(Util.isModClass(GuiGameOver.class));
		// A jar one folder deeper, in mods/old, does not count, and neither does one in libraries.
		assertFalse(Util.isModClass(screenFromAJarIn("mods/old")));
		assertFalse(Util.isModClass(screenFromAJarIn("libraries")));
	}
}
