// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The @Config classes and their files: a sync reads each value of the mod's file into its static
 * field (RangeDouble bounds kept) and writes the file back with what the fields then hold.
 */
public class ConfigManager {
	private static final List<Class<?>> CONFIGS = new ArrayList<>();
	private static File configDir = new File("config");

	public static void register(Class<?> configClass, File dir) {
		if (!CONFIGS.contains(configClass)) CONFIGS.add(configClass);
		configDir = dir;
	}

	public static File fileOf(Config config) { return new File(configDir, (config.name().isEmpty() ? config.modid() : config.name()) + ".cfg"); }

	public static void sync(String modid, Config.Type type) {
		for (Class<?> configClass : CONFIGS) {
			Config config = configClass.getAnnotation(Config.class);
			if (config.modid().equals(modid)) sync(configClass, fileOf(config));
		}
	}

	/**
	 * Unlike Forge's own sectioned .cfg format, this stub reads and writes the file as
	 * java.util.Properties.
	 */
	private static void sync(Class<?> configClass, File file) {
		Properties values = new Properties();
		if (file.exists())
			try (InputStream in = new FileInputStream(file)) {
				values.load(in);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		try {
			for (Field field : configClass.getFields()) {
				if (!Modifier.isStatic(field.getModifiers())) continue;
				String key = field.isAnnotationPresent(Config.Name.class) ? field.getAnnotation(Config.Name.class).value() : field.getName();
				String text = values.getProperty(key);
				if (text != null) field.set(null, parse(field, text.trim()));
				values.setProperty(key, String.valueOf(field.get(null)));
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			values.store(out, configClass.getName());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object parse(Field field, String text) {
		Class<?> type = field.getType();
		if (type == boolean.class) return Boolean.parseBoolean(text);
		if (type.isEnum()) return Enum.valueOf((Class<Enum>) type, text);
		if (type == String.class) return text;
		double value = Double.parseDouble(text);
		Config.RangeDouble range = field.getAnnotation(Config.RangeDouble.class);
		if (range != null) value = Math.max(range.min(), Math.min(range.max(), value));
		if (type == float.class) return (float) value;
		if (type == int.class) return (int) value;
		return value;
	}
}
