/*
 * Forge entry point that forwards each lifecycle event first to every element, in sortid order,
 * and then to the proxy. preInit registers this instance and the event handlers on the Forge bus,
 * then has the element holder build its elements before their own preInit hooks run. Registry
 * events reach the subscribed methods below, which turn the holder's item and entity suppliers and
 * its sound list into registrations.
 */
package net.torsavel.witherzilla;

import java.util.function.Supplier;

import net.minecraft.item.Item;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod(modid = WitherzillaMod.MODID, version = WitherzillaMod.VERSION)
public class WitherzillaMod {
	public static final String MODID = "witherzilla";
	public static final String VERSION = "1.0";
	/**
	 * FML fills this before preInit, using the named class on the client side.
	 */
	@SidedProxy(clientSide = "net.torsavel.witherzilla.ClientProxyWitherzillaMod")
	public static IProxyWitherzillaMod proxy;
	@Mod.Instance(MODID)
	public static WitherzillaMod instance;
	public ElementsWitherzillaMod elements = new ElementsWitherzillaMod();

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		// Subscribes the @SubscribeEvent methods below. This has to happen in preInit, before
		// Forge fires the registry events.
		MinecraftForge.EVENT_BUS.register(this);
		// RenderEvt has static and instance handlers, and the bus takes each kind separately.
		MinecraftForge.EVENT_BUS.register(RenderEvt.class);
		MinecraftForge.EVENT_BUS.register(new RenderEvt());
		MinecraftForge.EVENT_BUS.register(new WitherzillaUtil());
		// Must come before the next line, since the element list is empty until this scan has
		// built and sorted it.
		elements.preInit(event);
		elements.getElements().forEach(element -> element.preInit(event));
		proxy.preInit(event);
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		elements.getElements().forEach(element -> element.init(event));
		// The proxy always runs after every element's hook, here as in the other lifecycle
		// methods.
		proxy.init(event);
	}

	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent event) {
		proxy.postInit(event);
	}

	@Mod.EventHandler
	public void serverLoad(FMLServerStartingEvent event) {
		elements.getElements().forEach(element -> element.serverLoad(event));
		proxy.serverLoad(event);
	}

	@SubscribeEvent
	public void registerItems(RegistryEvent.Register<Item> event) {
		// Each supplier is called here, so items are created at registration in list order; an
		// empty list registers nothing.
		event.getRegistry().registerAll(elements.getItems().stream().map(Supplier::get).toArray(Item[]::new));
	}

	@SubscribeEvent
	public void registerEntities(RegistryEvent.Register<EntityEntry> event) {
		// Same pattern as items: entity entries are created from their suppliers only now.
		event.getRegistry().registerAll(elements.getEntities().stream().map(Supplier::get).toArray(EntityEntry[]::new));
	}

	@SubscribeEvent
	public void registerSounds(RegistryEvent.Register<SoundEvent> event) {
		elements.registerSounds(event);
	}

	@SubscribeEvent
	@SideOnly(Side.CLIENT)
	public void registerModels(ModelRegistryEvent event) {
		// Client only: elements register their models in sortid order.
		elements.getElements().forEach(element -> element.registerModels(event));
	}
}
