/*
 * Adds a pickaxe item whose swing kills. A sneaking swing kills entities in a box grown 200 around
 * the player, sparing the swinger and anything holding this item in the main hand. A normal swing
 * breaks the block hit within 30 blocks and kills nearby living entities that hold the item in
 * neither hand and are not a Witherzilla. Holding use on the client applies the Sobel shader and
 * reseeds the world every tick; letting go clears the shader and flings the player along the look.
 * While the item is the selected slot, func_77663_a resets the holder's health and state every
 * tick.
 */
package net.torsavel.witherzilla.item;

import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nonnull;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiGameOver;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.torsavel.witherzilla.ElementsWitherzillaMod;
import net.torsavel.witherzilla.GoodFont;
import net.torsavel.witherzilla.Util;
import net.torsavel.witherzilla.WitherzillaUtil;
import net.torsavel.witherzilla.creativetab.TabWitherzillaTab;
import net.torsavel.witherzilla.entity.EntityWitherzilla;

@ElementsWitherzillaMod.ModElement.Tag
public class ItemUltimaBladeGod extends ElementsWitherzillaMod.ModElement {
	@GameRegistry.ObjectHolder("witherzilla:ultima_blade_god")
	public static final Item item = null;
	/**
	 * Shader that onUsingTick loads and func_77615_a stops.
	 */
	@Nonnull
	private static final ResourceLocation SOBEL_SHADER = new ResourceLocation("shaders/post/sobel.json");

	public ItemUltimaBladeGod(ElementsWitherzillaMod instance) {
		super(instance, 31);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new ItemPickaxeCustom());
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(item, 0,
				new ModelResourceLocation("witherzilla:ultima_blade_god", "inventory"));
	}

	public static class ItemPickaxeCustom extends ItemPickaxe {
		public ItemPickaxeCustom() {
			super(EnumHelper.addToolMaterial("ultima_blade_god", 99, -1, 9999.0F, 1.0E6F, 100));
			func_77655_b("ultima_blade_god");
			setRegistryName("ultima_blade_god");
			func_77637_a(TabWitherzillaTab.tab);
		}

		@Override
		public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
			Multimap<String, AttributeModifier> multimap = super.getAttributeModifiers(slot, stack);
			// Only the main-hand map changes: every modifier under the names of field_111264_e and
			// field_188790_f is dropped.
			if (slot == EntityEquipmentSlot.MAINHAND) {
				multimap.removeAll(SharedMonsterAttributes.field_111264_e.func_111108_a());
				multimap.removeAll(SharedMonsterAttributes.field_188790_f.func_111108_a());
			}
			return multimap;
		}

		public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
			ItemStack itemstack = player.func_184586_b(hand);
			// Starting use here leads to onUsingTick and, when the player lets go, to
			// func_77615_a; the result is SUCCESS every time.
			player.func_184598_c(hand);
			return new ActionResult(EnumActionResult.SUCCESS, itemstack);
		}

		@Override
		public EnumAction func_77661_b(ItemStack stack) {
			return EnumAction.BOW;
		}

		@Override
		public int func_77626_a(ItemStack stack) {
			return 72000;
		}

		@Override
		public void onUsingTick(ItemStack stack, EntityLivingBase player, int count) {
			if (player.field_70170_p.field_72995_K) {
				Minecraft mc = Minecraft.func_71410_x();
				// Set only when no shader is active, so a held use doesn't reload it every tick.
				if (mc.field_71460_t.func_147706_e() == null)
					mc.field_71460_t.func_175069_a(SOBEL_SHADER);
				// reseeds the client world with a random offset every tick while charging
				Random random = new Random();
				mc.field_71441_e.func_72912_H()
						.func_76068_b(mc.field_71441_e.func_72820_D() + random.nextLong());
			}
		}

		@Override
		public void func_77663_a(ItemStack itemstack, World world, Entity entity, int slot, boolean selected) {
			if (entity instanceof EntityPlayer && selected) {
				EntityPlayer player = (EntityPlayer) entity;
				// The game-over screen is the client's own, so only the client world's tick looks at it.
				Minecraft mc = world.field_72995_K ? Minecraft.func_71410_x() : null;
				// When the client shows the game-over screen, func_174888_l runs on the inventory
				// and the screen is closed.
				if (mc != null && mc.field_71462_r instanceof GuiGameOver) {
					player.field_71071_by.func_174888_l();
					mc.func_147108_a(null);
				}
				Util.setGod(player.func_70005_c_());
				player.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 20, 10, false, false));
				player.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 20, 10, false, false));
				player.func_70606_j(20.0F);
				player.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20.0D);
				// Health 20, attribute base 20 and field_70128_L false are written both before and
				// after Util.God, so they hold these values when the method returns.
				Util.God(player);
				player.field_70128_L = false;
				player.func_82142_c(false);
				player.func_70606_j(20.0F);
				player.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20.0D);
				player.field_70128_L = false;
				player.field_70122_E = true;
				player.field_70175_ag = true;
				player.field_98038_p = true;
				player.onAddedToWorld();
				player.isAddedToWorld();
				player.func_82142_c(false);
				player.field_70160_al = true;
				player.field_70170_p.func_72866_a(player, false);
				player.field_70156_m = false;
				player.updateBlocked = false;
				player.func_71016_p();
				// Also stores 20.0F under "health" in the player's entity data.
				player.getEntityData().func_74776_a("health", 20.0F);
			}
		}

		@Override
		public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack) {
			if (!entityLiving.field_70170_p.field_72995_K && entityLiving instanceof EntityPlayer) {
				EntityPlayer player = (EntityPlayer) entityLiving;
				Item godItem = ItemUltimaBladeGod.item;
				// This branch spares only the swinger and living entities holding the item in the
				// main hand. Non-living entities are always killed, and a Witherzilla is not
				// exempt.
				if (player.func_70093_af()) {
					for (Entity target : player.field_70170_p.func_72872_a(Entity.class,
							player.func_174813_aQ().func_186662_g(200.0D)))
						if (target != player && (!(target instanceof EntityLivingBase) || ((EntityLivingBase) target)
								.func_184614_ca().func_77973_b() != godItem))
							WitherzillaUtil.killEntity(target);
					entityLiving.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u,
							player.field_70161_v,
							SoundEvent.field_187505_a
									.func_82594_a(new ResourceLocation("witherzilla", "slash")),
							SoundCategory.PLAYERS, 100.0F, 1.0F);
				} else {
					Vec3d eyes = player.func_174824_e(1.0F);
					Vec3d look = player.func_70676_i(1.0F);
					// The trace runs 30 blocks from the eyes. Only a block hit is acted on:
					// func_176226_b gets its state with 0, then func_175698_g clears the position.
					RayTraceResult ray = player.field_70170_p.func_72933_a(eyes,
							eyes.func_72441_c(look.field_72450_a * 30.0D, look.field_72448_b * 30.0D, look.field_72449_c * 30.0D));
					if (ray != null && ray.field_72313_a == RayTraceResult.Type.BLOCK) {
						IBlockState state = player.field_70170_p.func_180495_p(ray.func_178782_a());
						state.func_177230_c().func_176226_b(player.field_70170_p, ray.func_178782_a(), state, 0);
						player.field_70170_p.func_175698_g(ray.func_178782_a());
					}
					// Only living entities in the box grown 30 that hold the item in neither hand
					// and are not an EntityWitherzilla.EntityCustom reach killEntityNormal.
					for (Entity target : player.field_70170_p.func_72839_b(player,
							player.func_174813_aQ().func_186662_g(30.0D)))
						if (target instanceof EntityLivingBase) {
							EntityLivingBase living = (EntityLivingBase) target;
							if (living.func_184614_ca().func_77973_b() != godItem
									&& living.func_184592_cb().func_77973_b() != godItem)
								if (!(living instanceof EntityWitherzilla.EntityCustom))
									WitherzillaUtil.killEntityNormal(living);
						}
				}
			}
			// Returns false on every path.
			return false;
		}

		/**
		 * Motion is zeroed first, so the push replaces any existing motion. The look vector is
		 * scaled by 14.5 horizontally and by half that vertically: a look of (0.6, 0.8, 0) gives
		 * (8.7, 5.8, 0). timeLeft is unused, so hold length never changes the push.
		 */
		public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {
			if (entity instanceof EntityPlayer) {
				EntityPlayer player = (EntityPlayer) entity;
				if (world.field_72995_K) {
					Minecraft mc = Minecraft.func_71410_x();
					if (mc.field_71460_t.func_147706_e() != null)
						mc.field_71460_t.func_181022_b();
				}
				double speed = 14.5D;
				Vec3d look = player.func_70040_Z();
				player.field_70159_w = 0.0D;
				player.field_70181_x = 0.0D;
				player.field_70179_y = 0.0D;
				player.func_70024_g(look.field_72450_a * speed, look.field_72448_b * speed * 0.5D,
						look.field_72449_c * speed);
				player.field_70122_E = false;
				player.field_70133_I = true;
				world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
						SoundEvent.field_187505_a
								.func_82594_a(new ResourceLocation("witherzilla", "swing")),
						SoundCategory.PLAYERS, 1000.0F, 1.0F);
			}
		}

		@SideOnly(Side.CLIENT)
		public FontRenderer getFontRenderer(ItemStack stack) {
			return GoodFont.getFont();
		}

		/**
		 * The stack's display name is set again each time the tooltip is built.
		 */
		@Override
		@SideOnly(Side.CLIENT)
		public void func_77624_a(ItemStack itemstack, World world, List<String> list, ITooltipFlag flag) {
			itemstack.func_151001_c("§lThe Ultima Blade God");
			list.add("All The Power");
			list.add("------------  God  ------------");
			list.add("§3§lThe ultimate weapon.");
			list.add("§3§lCuts through all defences, even hacks.");
			list.add("§3§lNormally owned by Thalvoryn");
			list.add("§3§lCannot Be Dropped");
			list.add("");
			list.add(
					"Infinity Annihilation " + I18n.func_135052_a("attribute.name.generic.attackSpeed", new Object[0]));
			list.add("Infinity Annihilation "
					+ I18n.func_135052_a("attribute.name.generic.attackDamage", new Object[0]));
		}

		/**
		 * Only "pickaxe" is returned; the value 99 is dropped with the map.
		 */
		public Set<String> getToolClasses(ItemStack stack) {
			HashMap<String, Integer> ret = new HashMap<>();
			ret.put("pickaxe", 99);
			return ret.keySet();
		}
	}
}
