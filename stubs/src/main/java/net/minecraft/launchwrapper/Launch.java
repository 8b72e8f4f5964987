// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.launchwrapper;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.Manifest;

/**
 * The launcher: the class path and the jars of ./mods go to a LaunchClassLoader, each coremod
 * that a manifest names under FMLCorePlugin hands it its transformers, then the game starts in it.
 */
public class Launch {
	public static LaunchClassLoader classLoader;

	public static void main(String[] args) throws Exception {
		List<URL> urls = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) urls.add(new File(entry).toURI().toURL());
		File[] mods = new File("mods").listFiles((dir, name) -> name.endsWith(".jar"));
		if (mods != null)
			for (File mod : mods) urls.add(mod.toURI().toURL());
		classLoader = new LaunchClassLoader(urls.toArray(new URL[0]));
		for (Enumeration<URL> manifests = classLoader.getResources("META-INF/MANIFEST.MF"); manifests.hasMoreElements();) {
			Manifest manifest;
			try (java.io.InputStream in = manifests.nextElement().openStream()) {
				manifest = new Manifest(in);
			}
			String plugin = manifest.getMainAttributes().getValue("FMLCorePlugin");
			if (plugin == null) continue;
			Object loadingPlugin = classLoader.loadClass(plugin).getConstructor().newInstance();
			for (String transformer : (String[]) loadingPlugin.getClass().getMethod("getASMTransformerClass").invoke(loadingPlugin))
				classLoader.registerTransformer(transformer);
		}
		Thread.currentThread().setContextClassLoader(classLoader);
		classLoader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
	}
}
