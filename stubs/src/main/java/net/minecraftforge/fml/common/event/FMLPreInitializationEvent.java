// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraftforge.fml.common.event;

import java.io.File;

import net.minecraftforge.fml.common.discovery.ASMDataTable;

public class FMLPreInitializationEvent extends FMLEvent {
	private final ASMDataTable asmData;
	private final File configDir;

	public FMLPreInitializationEvent(ASMDataTable asmData, File configDir) {
		this.asmData = asmData;
		this.configDir = configDir;
	}

	public ASMDataTable getAsmData() { return asmData; }

	public File getModConfigurationDirectory() { return configDir; }
}
