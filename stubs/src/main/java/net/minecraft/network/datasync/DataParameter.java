// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.network.datasync;

/**
 * Keys are compared by identity here; the game's keys are equal when their ids are.
 */
public class DataParameter<T> {
	private final int id;
	private final DataSerializer<T> serializer;

	public DataParameter(int id, DataSerializer<T> serializer) {
		this.id = id;
		this.serializer = serializer;
	}

	public int func_187155_a() { return id; }
}
