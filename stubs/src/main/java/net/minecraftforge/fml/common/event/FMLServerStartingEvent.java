// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraftforge.fml.common.event;

public class FMLServerStartingEvent extends FMLEvent {
}
