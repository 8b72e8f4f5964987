// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.CodeSigner;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the game and its mods itself, handing each class's bytes through the registered
 * transformers first; the JDK, ASM and the launcher come from the parent.
 */
public class LaunchClassLoader extends URLClassLoader {
	private final List<IClassTransformer> transformers = new ArrayList<>();

	public LaunchClassLoader(URL[] sources) { super(sources, LaunchClassLoader.class.getClassLoader()); }

	public void registerTransformer(String transformerClassName) throws ReflectiveOperationException {
		transformers.add((IClassTransformer) loadClass(transformerClassName).getConstructor().newInstance());
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (name.startsWith("java") || name.startsWith("sun.") || name.startsWith("jdk.") || name.startsWith("org.objectweb.asm.")
				|| name.startsWith("net.minecraft.launchwrapper.")) return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) return loaded;
			String path = name.replace('.', '/') + ".class";
			URL resource = findResource(path);
			if (resource == null) return super.loadClass(name, resolve);
			byte[] bytes;
			try (InputStream in = resource.openStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) out.write(buffer, 0, n);
				bytes = out.toByteArray();
			} catch (IOException e) {
				throw new ClassNotFoundException(name, e);
			}
			// The game passes each transformer a name remapped by its rename transformer as
			// transformedName; this stub passes the same name twice.
			for (IClassTransformer transformer : transformers) bytes = transformer.transform(name, name, bytes);
			String url = resource.toString();
			String source = url.startsWith("jar:") ? url.substring(4, url.indexOf("!/")) : url.substring(0, url.length() - path.length());
			try {
				CodeSource codeSource = new CodeSource(new URL(source), (CodeSigner[]) null);
				return defineClass(name, bytes, 0, bytes.length, codeSource);
			} catch (IOException e) {
				throw new ClassNotFoundException(name, e);
			}
		}
	}
}
