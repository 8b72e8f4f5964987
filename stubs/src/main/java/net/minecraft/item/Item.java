// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.item;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
	public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = new RegistryNamespaced<>();
	private static final Map<Block, Item> BLOCK_ITEMS = new HashMap<>();
	protected int field_77777_bU = 64;
	private int maxDamage;
	private String unlocalizedName = "";
	private CreativeTabs tabToDisplayOn;
	private final Map<ResourceLocation, IItemPropertyGetter> properties = new HashMap<>();

	/**
	 * The game returns the item registered for the block, or air; this stub makes and caches a
	 * plain Item named from the block's unlocalized name minus its first five characters.
	 */
	public static Item func_150898_a(Block block) { return BLOCK_ITEMS.computeIfAbsent(block, b -> new Item().func_77655_b(b.func_149739_a().substring(5))); }

	public Item func_77656_e(int maxDamage) {
		this.maxDamage = maxDamage;
		return this;
	}

	public Item func_77655_b(String name) {
		unlocalizedName = "item." + name;
		return this;
	}

	public String func_77658_a() { return unlocalizedName; }

	public Item func_77637_a(CreativeTabs tab) {
		tabToDisplayOn = tab;
		return this;
	}

	public CreativeTabs func_77640_w() { return tabToDisplayOn; }

	public void func_185043_a(ResourceLocation key, IItemPropertyGetter getter) { properties.put(key, getter); }

	public IItemPropertyGetter func_185045_a(ResourceLocation key) { return properties.get(key); }

	/**
	 * The game translates the key with .name appended; this stub returns the raw unlocalized key.
	 */
	public String func_77653_i(ItemStack stack) { return unlocalizedName; }

	public int func_77619_b() { return 0; }

	public int func_77626_a(ItemStack stack) { return 0; }

	public EnumAction func_77661_b(ItemStack stack) { return EnumAction.NONE; }

	public float func_150893_a(ItemStack stack, IBlockState state) { return 1.0F; }

	public boolean func_150897_b(IBlockState state) { return false; }

	/**
	 * The game glints when the stack is enchanted; this stub always gives false.
	 */
	public boolean func_77636_d(ItemStack stack) { return false; }

	public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
	}

	public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY,
			float hitZ) {
		return EnumActionResult.PASS;
	}

	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
		return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
	}

	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) {
	}

	public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {
	}

	// ---- Forge ----

	public boolean onEntitySwing(EntityLivingBase entity, ItemStack stack) { return false; }

	public void onUsingTick(ItemStack stack, EntityLivingBase player, int count) {
	}

	public boolean onEntityItemUpdate(EntityItem entityItem) { return false; }

	public FontRenderer getFontRenderer(ItemStack stack) { return null; }

	public Set<String> getToolClasses(ItemStack stack) { return Collections.emptySet(); }

	public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) { return HashMultimap.create(); }

	/** The stand-in's tool material, made by Forge's EnumHelper: only its uses and damage count here. */
	public static class ToolMaterial {
		private final int maxUses;
		private final float damageVsEntity;

		public ToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float damageVsEntity, int enchantability) {
			this.maxUses = maxUses;
			this.damageVsEntity = damageVsEntity;
		}

		public int func_77997_a() { return maxUses; }

		public float func_78000_c() { return damageVsEntity; }
	}
}
