// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraftforge.fml.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;

import net.minecraft.entity.EntityList;
import net.minecraft.item.Item;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * What Forge does to load the mods of the client: finds the @Mod classes and the annotations of
 * the classes beside them, builds each mod, fills its @Mod.Instance and @SidedProxy fields,
 * registers its @Mod.EventBusSubscriber classes, then runs preInit, the registry events for items,
 * entities and sounds, fills the @GameRegistry.ObjectHolder fields, fires ModelRegistryEvent, init
 * and postInit. It looks in the folders of the class path and in the jars, on the class path or in
 * the game's mods folder, that say they hold a mod.
 */
public class Loader {
	private static final Loader INSTANCE = new Loader();
	private final List<Object> mods = new ArrayList<>();
	private final ASMDataTable asmData = new ASMDataTable();
	private String activeModId = "minecraft";
	public final IForgeRegistry<Item> items = new IForgeRegistry<>((name, item) -> Item.field_150901_e.func_82595_a(name, item));
	public final IForgeRegistry<EntityEntry> entities = new IForgeRegistry<>(
			(name, entry) -> EntityList.register(entry.getEntityClass(), name, entry.getName()));
	public final IForgeRegistry<SoundEvent> sounds = new IForgeRegistry<>((name, sound) -> SoundEvent.field_187505_a.func_82595_a(name, sound));

	public static Loader instance() { return INSTANCE; }

	public String activeModId() { return activeModId; }

	public List<Object> getMods() { return mods; }

	public void loadMods(File gameDir) throws Exception {
		File configDir = new File(gameDir, "config");
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) scan(new File(entry));
		File[] jars = new File(gameDir, "mods").listFiles();
		if (jars != null)
			for (File jar : jars) scan(jar);
		ClassLoader loader = Loader.class.getClassLoader();
		for (ASMDataTable.ASMData data : asmData.getAll(Mod.class.getName())) {
			Class<?> modClass = Class.forName(data.getClassName(), true, loader);
			activeModId = modClass.getAnnotation(Mod.class).modid();
			Object mod = modClass.getConstructor().newInstance();
			for (Field field : modClass.getDeclaredFields()) {
				if (field.isAnnotationPresent(Mod.Instance.class)) setStatic(field, mod);
				// This always builds the clientSide class, whereas Forge picks clientSide or
				// serverSide by the side it runs on.
				if (field.isAnnotationPresent(SidedProxy.class))
					setStatic(field, Class.forName(field.getAnnotation(SidedProxy.class).clientSide(), true, loader).getConstructor().newInstance());
			}
			mods.add(mod);
		}
		for (ASMDataTable.ASMData data : asmData.getAll(Mod.EventBusSubscriber.class.getName()))
			MinecraftForge.EVENT_BUS.register(Class.forName(data.getClassName(), true, loader));
		for (ASMDataTable.ASMData data : asmData.getAll(Config.class.getName())) {
			Class<?> configClass = Class.forName(data.getClassName(), true, loader);
			ConfigManager.register(configClass, configDir);
			ConfigManager.sync(configClass.getAnnotation(Config.class).modid(), Config.Type.INSTANCE);
		}
		fire(new FMLPreInitializationEvent(asmData));
		// Only these three registries get a Register event here, whereas Forge fires one for each
		// of its registries, blocks first.
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, items));
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(EntityEntry.class, entities));
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(SoundEvent.class, sounds));
		// A field whose type is neither SoundEvent nor EntityEntry is looked up among the items,
		// and each holder is filled once. Forge matches the field's type to its registry and
		// refreshes holders after each registry event.
		for (ASMDataTable.ASMData data : asmData.getAll(GameRegistry.ObjectHolder.class.getName())) {
			Field field = Class.forName(data.getClassName(), true, loader).getDeclaredField(data.getObjectName());
			net.minecraft.util.ResourceLocation name = new net.minecraft.util.ResourceLocation(field.getAnnotation(GameRegistry.ObjectHolder.class).value());
			setStatic(field, field.getType() == SoundEvent.class ? sounds.getValue(name) : field.getType() == EntityEntry.class ? entities.getValue(name) : items.getValue(name));
		}
		MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
		fire(new FMLInitializationEvent());
		fire(new FMLPostInitializationEvent());
	}

	public void serverStarting() throws Exception { fire(new FMLServerStartingEvent()); }

	/** Calls each mod's @Mod.EventHandler method that takes this lifecycle event. */
	private void fire(FMLEvent event) throws Exception {
		for (Object mod : mods) {
			activeModId = mod.getClass().getAnnotation(Mod.class).modid();
			for (Method method : mod.getClass().getMethods())
				if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(mod, event);
		}
	}

	/** Writes a static field, final or not, as Forge's reflection helpers do. */
	private static void setStatic(Field field, Object value) throws Exception {
		if (!Modifier.isFinal(field.getModifiers())) {
			field.setAccessible(true);
			field.set(null, value);
			return;
		}
		Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
		Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		Object unsafe = theUnsafe.get(null);
		Object base = unsafeClass.getMethod("staticFieldBase", Field.class).invoke(unsafe, field);
		long offset = (Long) unsafeClass.getMethod("staticFieldOffset", Field.class).invoke(unsafe, field);
		unsafeClass.getMethod("putObjectVolatile", Object.class, long.class, Object.class).invoke(unsafe, base, offset, value);
	}

	// ---- finding the annotations ----

	private void scan(File entry) throws IOException {
		if (entry.isDirectory()) {
			List<Path> classes;
			try (Stream<Path> files = Files.walk(entry.toPath())) {
				classes = files.filter(path -> path.toString().endsWith(".class")).collect(Collectors.toList());
			}
			for (Path path : classes)
				try (InputStream in = Files.newInputStream(path)) {
					read(in);
				}
		} else if (entry.getName().endsWith(".jar") && entry.isFile()) {
			try (JarFile jar = new JarFile(entry)) {
				// Jars without the FMLCorePluginContainsFMLMod attribute are skipped, whereas
				// Forge scans every jar in the mods folder and reads that attribute only for
				// coremod jars.
				if (jar.getManifest() == null || jar.getManifest().getMainAttributes().getValue("FMLCorePluginContainsFMLMod") == null) return;
				for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
					JarEntry classEntry = e.nextElement();
					if (classEntry.getName().endsWith(".class"))
						try (InputStream in = jar.getInputStream(classEntry)) {
							read(in);
						}
				}
			}
		}
	}

	private void read(InputStream in) throws IOException {
		ClassNode node = new ClassNode();
		new ClassReader(in).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
		String className = node.name.replace('/', '.');
		// Only class and field annotations kept at run time are recorded, whereas Forge's table
		// also records method annotations and those kept only in the class file.
		if (node.visibleAnnotations != null)
			for (AnnotationNode annotation : node.visibleAnnotations)
				asmData.addASMData(Type.getType(annotation.desc).getClassName(), className, className);
		for (FieldNode field : node.fields)
			if (field.visibleAnnotations != null)
				for (AnnotationNode annotation : field.visibleAnnotations)
					asmData.addASMData(Type.getType(annotation.desc).getClassName(), className, field.name);
	}
}
