/*
 * Builds the mod's element objects, collects what they register, and holds the mod's sounds. The
 * constructor makes seven sound events. preInit scans FML's ASM data for classes tagged
 * ModElement.Tag and builds each one through a constructor that takes this holder. It then sorts
 * them by sortid and calls initElements on each in that order. WitherzillaMod reads the public
 * lists afterwards, so these lists are empty until preInit has run.
 */
package net.torsavel.witherzilla;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The mod's elements: every class tagged ModElement.Tag that extends ModElement, built on preInit
 * and kept in sort order, with the items and entities they add and the mod's sounds.
 */
public class ElementsWitherzillaMod {
	/**
	 * Filled only in preInit, so any event forwarded before that reaches no element.
	 */
	public final List<ModElement> elements = new ArrayList<>();
	/**
	 * These are suppliers, not items: WitherzillaMod calls them only when the item registry event
	 * fires, so each Item is created at that point.
	 */
	public final List<Supplier<Item>> items = new ArrayList<>();
	public final List<Supplier<EntityEntry>> entities = new ArrayList<>();
	private final List<SoundEvent> sounds = new ArrayList<>();

	public ElementsWitherzillaMod() {
		// Each name is used as both the event's sound id and its registry name, under the
		// witherzilla domain.
		for (String sound : new String[] {"wzdie", "wzrelease", "wzspawn", "wzliving", "wzhurt", "slash", "swing"})
			sounds.add(new SoundEvent(new ResourceLocation("witherzilla", sound)).setRegistryName(new ResourceLocation("witherzilla", sound)));
	}

	public void preInit(FMLPreInitializationEvent event) {
		try {
			for (ASMDataTable.ASMData asmData : event.getAsmData().getAll(ModElement.Tag.class.getName())) {
				// Class.forName also initializes the class, so a static initializer that throws
				// ends up in the catch below.
				Class<?> clazz = Class.forName(asmData.getClassName());
				// Only direct subclasses pass. A tagged class that does not extend ModElement is
				// skipped, which keeps the cast safe. So is one that extends a ModElement
				// subclass.
				if (clazz.getSuperclass() == ModElement.class)
					elements.add((ModElement) clazz.getConstructor(getClass()).newInstance(this));
			}
		} catch (Exception e) {
			// Any reflection failure stops preInit here. Examples are a class that cannot be
			// found, no public constructor taking ElementsWitherzillaMod, or a constructor that
			// throws. Nothing is then sorted or initialized.
			throw new RuntimeException(e);
		}
		// Ascending sortid, for example 5, 1, 3 becomes 1, 3, 5. The sort is stable, so equal
		// sortids keep their scan order.
		Collections.sort(elements);
		// Runs after the sort, so anything an element appends to items or entities here follows
		// sortid order.
		elements.forEach(ModElement::initElements);
	}

	public void registerSounds(RegistryEvent.Register<SoundEvent> event) {
		sounds.forEach(event.getRegistry()::register);
	}

	public List<ModElement> getElements() {
		// Returns the live list, not a copy.
		return elements;
	}

	public List<Supplier<Item>> getItems() {
		return items;
	}

	public List<Supplier<EntityEntry>> getEntities() {
		return entities;
	}

	/**
	 * Base for elements, with empty hooks that subclasses override as needed. preInit looks it up
	 * by getConstructor, so a subclass needs a public constructor taking exactly
	 * ElementsWitherzillaMod.
	 */
	public static class ModElement implements Comparable<ModElement> {
		@Retention(RetentionPolicy.RUNTIME)
		public @interface Tag {
		}

		protected final ElementsWitherzillaMod elements;
		protected final int sortid;

		public ModElement(ElementsWitherzillaMod elements, int sortid) {
			this.elements = elements;
			this.sortid = sortid;
		}

		public void initElements() {
		}

		public void init(FMLInitializationEvent event) {
		}

		public void preInit(FMLPreInitializationEvent event) {
		}

		public void serverLoad(FMLServerStartingEvent event) {
		}

		@SideOnly(Side.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
		}

		@Override
		public int compareTo(ModElement other) {
			// Negative when this element sorts first: sortids 2 and 7 give -5.
			return this.sortid - other.sortid;
		}
	}
}
