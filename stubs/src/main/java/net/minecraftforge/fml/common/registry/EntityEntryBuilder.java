// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

/** With no network and no spawn eggs in the stand-in, the tracker and egg settings are not kept. */
public final class EntityEntryBuilder<E extends Entity> {
	private Class<? extends E> entity;
	private ResourceLocation id;
	private int network;
	private String name;

	public static <E extends Entity> EntityEntryBuilder<E> create() { return new EntityEntryBuilder<>(); }

	@SuppressWarnings("unchecked")
	public <T extends E> EntityEntryBuilder<T> entity(Class<T> entity) {
		this.entity = entity;
		return (EntityEntryBuilder<T>) this;
	}

	public EntityEntryBuilder<E> id(ResourceLocation id, int network) {
		this.id = id;
		this.network = network;
		return this;
	}

	public EntityEntryBuilder<E> name(String name) {
		this.name = name;
		return this;
	}

	public EntityEntryBuilder<E> tracker(int range, int updateFrequency, boolean sendVelocityUpdates) { return this; }

	public EntityEntryBuilder<E> egg(int primary, int secondary) { return this; }

	public EntityEntry build() {
		EntityEntry entry = new EntityEntry(entity, name, network);
		entry.setRegistryName(id);
		return entry;
	}
}
