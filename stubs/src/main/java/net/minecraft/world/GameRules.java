// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

/** Game rules by name; a rule never set reads false. */
public class GameRules {
	/**
	 * Starts empty; the game presets its rules.
	 */
	private final Map<String, String> rules = new HashMap<>();

	public void func_82764_b(String name, String value) { rules.put(name, value); }

	public boolean func_82766_b(String name) { return Boolean.parseBoolean(rules.get(name)); }
}
