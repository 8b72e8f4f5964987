// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;

/** Holds an entity's synced values; with no network, nothing is sent. */
public class EntityDataManager {
	private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
	private final Map<DataParameter<?>, Object> entries = new HashMap<>();

	public EntityDataManager(Entity entity) {
	}

	/** A new key with an id past those of the class's superclasses. */
	public static synchronized <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, DataSerializer<T> serializer) {
		int id = 0;
		for (Class<?> c = clazz; c != null; c = c.getSuperclass())
			id = Math.max(id, NEXT_ID.getOrDefault(c, 0));
		NEXT_ID.put(clazz, id + 1);
		return new DataParameter<>(id, serializer);
	}

	public <T> void func_187214_a(DataParameter<T> key, T value) {
		if (entries.containsKey(key))
			throw new IllegalArgumentException("Duplicate id value for " + key.func_187155_a() + "!");
		entries.put(key, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T func_187225_a(DataParameter<T> key) {
		if (!entries.containsKey(key))
			throw new IllegalArgumentException("Unregistered data parameter " + key.func_187155_a());
		return (T) entries.get(key);
	}

	/**
	 * Stores only; the game also marks it dirty and notifies the entity.
	 */
	public <T> void func_187227_b(DataParameter<T> key, T value) {
		func_187225_a(key);
		entries.put(key, value);
	}
}
