/*
 * Client side of the mod's proxy hooks. Only pre-initialization acts: it registers the
 * "witherzilla" domain with Forge's OBJ loader so OBJ models under that domain can be loaded. The
 * other lifecycle hooks do nothing on the client.
 */
package net.torsavel.witherzilla;

import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

public class ClientProxyWitherzillaMod implements IProxyWitherzillaMod {
	@Override
	public void init(FMLInitializationEvent event) {
	}

	@Override
	public void preInit(FMLPreInitializationEvent event) {
		OBJLoader.INSTANCE.addDomain("witherzilla");
	}

	@Override
	public void postInit(FMLPostInitializationEvent event) {
	}

	@Override
	public void serverLoad(FMLServerStartingEvent event) {
	}
}
