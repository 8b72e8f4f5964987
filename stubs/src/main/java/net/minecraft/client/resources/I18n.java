// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.resources;

import java.util.HashMap;
import java.util.Map;

/** The client's translations; a key with no translation stands for itself. */
public class I18n {
	private static final Map<String, String> LANG = new HashMap<>();

	static {
		LANG.put("attribute.name.generic.attackSpeed", "Attack Speed");
		LANG.put("attribute.name.generic.attackDamage", "Attack Damage");
	}

	public static String func_135052_a(String key, Object... parameters) { return String.format(LANG.getOrDefault(key, key), parameters); }
}
