/*
 * Checks the coremod path from the jar manifest to the changed game class. The manifest must name
 * a plugin that returns AsmTransformer. A LaunchClassLoader with that transformer must then load
 * EntityLivingBase with a public field and non-final health getters. A second test calls the
 * transformer on bytes directly. Only the two health getters lose final, a third final method
 * keeps it, and other classes and null pass through as they are.
 */
package net.torsavel.witherzilla;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;

import com.google.common.io.ByteStreams;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

class CoremodTest {
	private static byte[] bytesOf(String className) throws Exception {
		try (InputStream in = CoremodTest.class.getResourceAsStream("/" + className.replace('.', '/') + ".class")) {
			return ByteStreams.toByteArray(in);
		}
	}

	/**
	 * Access flags of the first method with this name; the AssertionError carries the missing
	 * name.
	 */
	private static int access(ClassNode node, String method) {
		for (MethodNode m : node.methods)
			if (m.name.equals(method)) return m.access;
		throw new AssertionError(method);
	}

	@Test
	void theManifestsPluginOpensUpTheHealthOfTheLivingAsTheLauncherLoadsIt() throws Exception {
		String plugin = null;
		// Reads every manifest on the classpath; the last one naming an FMLCorePlugin sets the
		// plugin.
		for (URL url : Collections.list(getClass().getClassLoader().getResources("META-INF/MANIFEST.MF")))
			try (InputStream in = url.openStream()) {
				Manifest manifest = new Manifest(in);
				if (manifest.getMainAttributes().getValue("FMLCorePlugin") != null) {
					plugin = manifest.getMainAttributes().getValue("FMLCorePlugin");
					// This attribute makes FML also scan the coremod's jar for the @Mod class.
					assertEquals("true", manifest.getMainAttributes().getValue("FMLCorePluginContainsFMLMod"));
				}
			}
		// Built through its public no-argument constructor, as the launcher builds it.
		String[] transformers = ((IFMLLoadingPlugin) Class.forName(plugin).getConstructor().newInstance()).getASMTransformerClass();
		assertArrayEquals(new String[] {AsmTransformer.class.getName()}, transformers);
		List<URL> classPath = new ArrayList<>();
		// The loader gets the whole test classpath so it can find and transform the game classes
		// itself.
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) classPath.add(new File(entry).toURI().toURL());
		try (LaunchClassLoader loader = new LaunchClassLoader(classPath.toArray(new URL[0]))) {
			// Transformers must be registered before the class is loaded; a class already loaded
			// is not transformed again.
			for (String transformer : transformers) loader.registerTransformer(transformer);
			Class<?> living = loader.loadClass("net.minecraft.entity.EntityLivingBase");
			// getMethod below finds public methods only, so the getters must stay public to be
			// checked.
			assertTrue(Modifier.isPublic(living.getDeclaredField("field_184632_c").getModifiers()));
			assertFalse(Modifier.isFinal(living.getMethod("func_110143_aJ").getModifiers()));
			assertFalse(Modifier.isFinal(living.getMethod("func_110138_aP").getModifiers()));
		}
	}

	@Test
	void onlyTheLivingsHealthGettersLoseFinalAndEveryOtherClassPassesUnchanged() throws Exception {
		// The game's own getters are final: made so here, as the real bytes would be.
		ClassNode node = new ClassNode();
		new ClassReader(bytesOf("net.minecraft.entity.EntityLivingBase")).accept(node, 0);
		for (MethodNode m : node.methods)
			if (m.name.equals("func_110143_aJ") || m.name.equals("func_110138_aP") || m.name.equals("func_70606_j")) m.access |= Opcodes.ACC_FINAL;
		// Flags 0 compute no frames or max sizes; only access flags change, so the existing ones
		// stay valid.
		ClassWriter writer = new ClassWriter(0);
		node.accept(writer);
		IClassTransformer transformer = new AsmTransformer();
		ClassNode out = new ClassNode();
		new ClassReader(transformer.transform("net.minecraft.entity.EntityLivingBase", "net.minecraft.entity.EntityLivingBase", writer.toByteArray())).accept(out, 0);
		assertEquals(0, access(out, "func_110143_aJ") & Opcodes.ACC_FINAL);
		assertEquals(0, access(out, "func_110138_aP") & Opcodes.ACC_FINAL);
		assertNotEquals(0, access(out, "func_70606_j") & Opcodes.ACC_FINAL);
		byte[] entity = bytesOf("net.minecraft.entity.Entity");
		// assertSame: other classes come back as the very same array, not a copy.
		assertSame(entity, transformer.transform("net.minecraft.entity.Entity", "net.minecraft.entity.Entity", entity));
		// Null bytes, as for a class with no class file, come back null.
		assertNull(transformer.transform("net.minecraft.entity.EntityLivingBase", "net.minecraft.entity.EntityLivingBase", null));
	}
}
