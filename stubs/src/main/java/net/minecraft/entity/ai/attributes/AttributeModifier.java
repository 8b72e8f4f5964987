// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

/** Nothing in the stand-in applies a modifier: a tool's map only holds them under their attribute. */
public class AttributeModifier {
	public AttributeModifier(UUID id, String name, double amount, int operation) {
	}
}
