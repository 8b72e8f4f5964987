// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.util.ResourceLocation;

/** Registry names and names of the entity classes: the game's own and those Forge registers. */
public class EntityList {
	private static final Map<Class<? extends Entity>, ResourceLocation> KEYS = new HashMap<>();
	private static final Map<Class<? extends Entity>, String> NAMES = new HashMap<>();

	static {
		// Only these two are known; the game registers every entity.
		register(EntityZombie.class, new ResourceLocation("zombie"), "Zombie");
		register(EntityWolf.class, new ResourceLocation("wolf"), "Wolf");
	}

	public static void register(Class<? extends Entity> clazz, ResourceLocation key, String name) {
		KEYS.put(clazz, key);
		NAMES.put(clazz, name);
	}

	public static ResourceLocation func_191301_a(Entity entity) { return KEYS.get(entity.getClass()); }

	public static String func_75621_b(Entity entity) { return NAMES.get(entity.getClass()); }
}
