/*
 * Lifecycle hooks a side-specific proxy implements: one method for each mod loading stage plus
 * server start. ClientProxyWitherzillaMod is the client implementation, and it acts only in
 * preInit.
 */
package net.torsavel.witherzilla;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

public interface IProxyWitherzillaMod {
	 void preInit(FMLPreInitializationEvent event);
	
	 void init(FMLInitializationEvent event);
	
	 void postInit(FMLPostInitializationEvent event);

	 void serverLoad(FMLServerStartingEvent event);
}
