// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.util.ResourceLocation;

/** Entries by registry name; each one added is also handed to the game's own registry. */
public class IForgeRegistry<V extends IForgeRegistryEntry<V>> {
	private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
	private final BiConsumer<ResourceLocation, V> onAdd;

	public IForgeRegistry(BiConsumer<ResourceLocation, V> onAdd) { this.onAdd = onAdd; }

	public void register(V value) {
		ResourceLocation name = value.getRegistryName();
		if (name == null) throw new IllegalStateException("Can't use a null-name for the registry, object " + value);
		if (entries.containsKey(name)) throw new IllegalArgumentException("The name " + name + " has been registered twice");
		entries.put(name, value);
		onAdd.accept(name, value);
	}

	@SafeVarargs
	public final void registerAll(V... values) {
		for (V value : values) register(value);
	}

	public V getValue(ResourceLocation name) { return entries.get(name); }

	public boolean containsKey(ResourceLocation name) { return entries.containsKey(name); }

	public Collection<V> getValuesCollection() { return entries.values(); }
}
