// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.network.datasync;

public class DataSerializers {
	public static final DataSerializer<Float> field_187193_c = new DataSerializer<Float>() {};
	public static final DataSerializer<String> field_187194_d = new DataSerializer<String>() {};
	public static final DataSerializer<Boolean> field_187198_h = new DataSerializer<Boolean>() {};
}
