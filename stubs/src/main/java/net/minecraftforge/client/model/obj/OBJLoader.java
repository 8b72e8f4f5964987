// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraftforge.client.model.obj;

import java.util.LinkedHashSet;
import java.util.Set;

public class OBJLoader {
	public static final OBJLoader INSTANCE = new OBJLoader();
	private final Set<String> enabledDomains = new LinkedHashSet<>();

	public void addDomain(String domain) { enabledDomains.add(domain.toLowerCase()); }

	public Set<String> domains() { return enabledDomains; }
}
