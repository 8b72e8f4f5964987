/*
 * Defines an overpowered pickaxe-based item, registered under witherzilla:ultimablade, that kills
 * what it strikes and keeps returning to its owner. initElements hands the registry an
 * ItemPickaxeCustom supplier, and the registry fills the static item holder; registerModels then
 * binds that holder to its inventory model, so it depends on registration having run first. A
 * swing goes through onEntitySwing, which calls either absoluteKillEntity on every living entity
 * nearby or getPreciseLookEntity and then absoluteKillEntity on one target. The per-call method
 * func_77663_a writes OwnerUUID and OwnerName into the stack tag, and onEntityItemUpdate and the
 * tooltip later read those keys.
 */
package net.torsavel.witherzilla.item;

import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.torsavel.witherzilla.ElementsWitherzillaMod;
import net.torsavel.witherzilla.creativetab.TabWitherzillaTab;

@ElementsWitherzillaMod.ModElement.Tag
public class ItemUltimablade extends ElementsWitherzillaMod.ModElement {
	/**
	 * Declared null and filled in by the registry once the item built in initElements is
	 * registered under this name; registerModels reads it, so that step must run after
	 * registration.
	 */
	@GameRegistry.ObjectHolder("witherzilla:ultimablade")
	public static final Item item = null;

	public ItemUltimablade(ElementsWitherzillaMod instance) {
		super(instance, 1);
	}

	@Override
	public void initElements() {
		// A supplier is registered rather than an instance, so the item is only constructed when
		// the element list is consumed.
		elements.items.add(() -> new ItemPickaxeCustom());
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(item, 0,
				new ModelResourceLocation("witherzilla:ultimablade", "inventory"));
	}

	public static class ItemPickaxeCustom extends ItemPickaxe {
		public ItemPickaxeCustom() {
			// Builds a new tool material from the literal values shown and passes it to
			// ItemPickaxe, so the inherited tool stats come from it.
			super(EnumHelper.addToolMaterial("ULTIMABLADE", 99, -1, 999999f, 1000000f, 100));

			this.func_77655_b("ultimablade");
			setRegistryName("ultimablade");
			this.func_77637_a(TabWitherzillaTab.tab);

			// Overwrites this inherited field after the super constructor has set it from the
			// material.
			this.field_185065_c = -0.0F;
		}

		@Override
		public EnumAction func_77661_b(ItemStack stack) {
			// The BOW action, the 72000 returned by func_77626_a and the hand activation in
			// func_77659_a together let the item be held in use, and releasing it reaches
			// func_77615_a.
			return EnumAction.BOW;
		}

		@Override
		public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
			// Starts from the inherited modifiers. For the main hand only, it removes every entry
			// under the two shared attribute names, so none of the material's entries for those
			// attributes remain; other slots get the inherited map unchanged.
			Multimap<String, AttributeModifier> multimap = super.getAttributeModifiers(slot, stack);
			if (slot == EntityEquipmentSlot.MAINHAND) {
				multimap.removeAll(SharedMonsterAttributes.field_111264_e.func_111108_a());
				multimap.removeAll(SharedMonsterAttributes.field_188790_f.func_111108_a());
			}
			return multimap;
		}

		@Override
		public int func_77626_a(ItemStack stack) {
			return 72000;
		}

		@Override
		public void func_77663_a(ItemStack itemstack, World world, Entity entity, int slot, boolean selected) {
			super.func_77663_a(itemstack, world, entity, slot, selected);

			// The bold name is written again whenever the stack has no custom name, or has one
			// that lacks "The Ultima Blade", so a rename without that phrase is undone on the next
			// call.
			if (!itemstack.func_82837_s() || !itemstack.func_82833_r().contains("The Ultima Blade")) {
				itemstack.func_151001_c("§lThe Ultima Blade");
			}

			if (entity instanceof EntityPlayer) {
				EntityPlayer player = (EntityPlayer) entity;

				// The tag must exist before the next line reads a key from it.
				if (!itemstack.func_77942_o()) {
					itemstack.func_77982_d(new NBTTagCompound());
				}
				// Ownership is written once: the first player entity to reach this point is
				// stored, and later holders never overwrite it.
				if (!itemstack.func_77978_p().func_74764_b("OwnerUUID")) {
					itemstack.func_77978_p().func_74778_a("OwnerUUID", player.func_110124_au().toString());
					itemstack.func_77978_p().func_74778_a("OwnerName", player.func_70005_c_());
				}

				// Six effects are reapplied on each call with a 20-tick duration and hidden
				// particles, so they last only while these calls keep coming and run out about a
				// second after they stop.
				player.func_70690_d(
						new PotionEffect(net.minecraft.init.MobEffects.field_76429_m, 20, 10, false, false));
				player.func_70690_d(
						new PotionEffect(net.minecraft.init.MobEffects.field_76428_l, 20, 10, false, false));
				player.func_70690_d(
						new PotionEffect(net.minecraft.init.MobEffects.field_76444_x, 20, 127, false, false));
				player.func_70690_d(
						new PotionEffect(net.minecraft.init.MobEffects.field_76422_e, 20, 127, false, false));
				player.func_70690_d(
						new PotionEffect(net.minecraft.init.MobEffects.field_76443_y, 20, 127, false, false));
				player.func_70690_d(
						new PotionEffect(net.minecraft.init.MobEffects.field_76439_r, 20, 127, false, false));

				// Whenever the value from func_110138_aP is below 10000, the base value of the
				// field_111267_a attribute is set to 250, and this repeats on every call that
				// still finds it below.
				if (player.func_110138_aP() < 10000.0f) {
					player.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111267_a)
							.func_111128_a(250.0D);
				}

				// A player below y -40 is moved to y 100, keeping their x and z.
				if (player.field_70163_u < -40.0D) {
					player.func_70634_a(player.field_70165_t, 100.0D, player.field_70161_v);
				}
			}
		}

		/**
		 * Forces a loss through three routes: the damage call, a direct health set and reflection
		 * on float fields. A target that absorbs one route still loses health through the others.
		 * For an EntityWitherzilla.EntityCustom the amount is getWitherzillaHealth() / 15, with
		 * 1,000,000 as the floor: 30,000,000 health gives 2,000,000, while 3,000,000 gives
		 * 200,000, which is raised to 1,000,000. Any other living entity takes 9.9e15.
		 */
		private void absoluteKillEntity(net.minecraft.entity.EntityLivingBase victim, EntityPlayer player) {
			if (victim == null)
				return;
			float damageAmount = 1000000f;

			if (victim instanceof net.torsavel.witherzilla.entity.EntityWitherzilla.EntityCustom) {
				net.torsavel.witherzilla.entity.EntityWitherzilla.EntityCustom targetWz = (net.torsavel.witherzilla.entity.EntityWitherzilla.EntityCustom) victim;
				damageAmount = targetWz.getWitherzillaHealth() / 15f;
				if (damageAmount < 1000000f)
					damageAmount = 1000000f;
			} else {
				damageAmount = 9900000000000000f;
			}

			victim.func_70097_a(net.minecraft.util.DamageSource.func_76365_a(player).func_76348_h(), damageAmount);
			// Health is then set to the current value minus the full amount, clamped at 0, so the
			// loss holds even if the damage call removed less.
			victim.func_70606_j(Math.max(0, victim.func_110143_aJ() - damageAmount));

			// Also drain custom float health fields declared by subclasses
			Class<?> clazz = victim.getClass();
			// The walk stops before EntityLivingBase, so only fields declared below it are
			// drained. At each level getDeclaredFields includes private fields, which is why
			// setAccessible precedes the read. A failure on one field is swallowed, so the loop
			// continues with the rest. Only positive values are reduced.
			while (clazz != null && clazz != net.minecraft.entity.EntityLivingBase.class) {
				for (java.lang.reflect.Field field : clazz.getDeclaredFields()) {
					if (field.getType() == float.class) {
						String fieldName = field.getName().toLowerCase();
						if (fieldName.contains("health") || fieldName.contains("hp")) {
							try {
								field.setAccessible(true);
								float currentCustomHp = field.getFloat(victim);
								if (currentCustomHp > 0.0f) {
									float newCustomHp = Math.max(0.0f, currentCustomHp - damageAmount);
									field.setFloat(victim, newCustomHp);
								}
							} catch (Exception ignored) {
							}
						}
					}
				}
				clazz = clazz.getSuperclass();
			}

			// Death is only triggered explicitly when the health read after all three routes is at
			// or below 0.
			if (victim.func_110143_aJ() <= 0.0f) {
				victim.func_70645_a(net.minecraft.util.DamageSource.func_76365_a(player));
			}
		}

		/**
		 * Gathers candidates from the player's box stretched along the look vector by range and
		 * padded by 2. It then tests the eye-to-reach segment against each collidable entity's
		 * box, grown by 1.2. A box that already contains the eyes sets the pick at distance 0.
		 * Otherwise a nearer hit replaces the pick, and while the stored distance is 0 any later
		 * hit also replaces it. An entity with the same func_184208_bv() result as the player that
		 * fails canRiderInteract only replaces the pick while the stored distance is 0.
		 */
		private Entity getPreciseLookEntity(EntityPlayer player, double range) {
			Vec3d eyes = new Vec3d(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
			Vec3d look = player.func_70676_i(1.0f);
			Vec3d reach = eyes.func_72441_c(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range);
			
			Entity pointedEntity = null;
			List<Entity> list = player.field_70170_p.func_72839_b(player, player.func_174813_aQ()
				.func_72314_b(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range)
				.func_72314_b(2, 2, 2)
			);
			
			double closestDistance = range;
			for (Entity entity : list) {
				if (entity.func_70067_L()) {
					AxisAlignedBB axisalignedbb = entity.func_174813_aQ().func_186662_g(1.2d);
					RayTraceResult raytraceresult = axisalignedbb.func_72327_a(eyes, reach);
					
					if (axisalignedbb.func_72318_a(eyes)) {
						if (closestDistance >= 0.0D) {
							pointedEntity = entity;
							closestDistance = 0.0D;
						}
					} else if (raytraceresult != null) {
						double distance = eyes.func_72438_d(raytraceresult.field_72307_f);
						if (distance < closestDistance || closestDistance == 0.0D) {
							if (entity.func_184208_bv() == player.func_184208_bv() && !entity.canRiderInteract()) {
								if (closestDistance == 0.0D) {
									pointedEntity = entity;
								}
							} else {
								pointedEntity = entity;
								closestDistance = distance;
							}
						}
					}
				}
			}
			return pointedEntity;
		}

		@Override
		public boolean onEntitySwing(net.minecraft.entity.EntityLivingBase entityLiving, ItemStack stack) {
			World world = entityLiving.field_70170_p;
			if (entityLiving instanceof EntityPlayer) {
				EntityPlayer player = (EntityPlayer) entityLiving;

				if (!world.field_72995_K) {
					Vec3d eyes = player.func_174824_e(1.0F);
					Vec3d look = player.func_70676_i(1.0F);
					RayTraceResult raytraceresult = world.func_72933_a(eyes,
							eyes.func_72441_c(look.field_72450_a * 18.0D, look.field_72448_b * 18.0D, look.field_72449_c * 18.0D));
					if (raytraceresult != null && raytraceresult.field_72313_a == net.minecraft.util.math.RayTraceResult.Type.BLOCK) {
						net.minecraft.util.math.BlockPos blockpos = raytraceresult.func_178782_a();
						net.minecraft.block.state.IBlockState state = world.func_180495_p(blockpos);
						net.minecraft.block.Block block = state.func_177230_c();

						if (state.func_185904_a() != net.minecraft.block.material.Material.field_151579_a) {
							world.func_175718_b(2001, blockpos, net.minecraft.block.Block.func_176210_f(state));
							block.func_176226_b(world, blockpos, state, 0);
							world.func_175698_g(blockpos);
						}
					}
				}

				if (player.func_70093_af()) {
					world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
							net.minecraft.util.SoundEvent.field_187505_a
									.func_82594_a(new net.minecraft.util.ResourceLocation("witherzilla", "slash")),
							net.minecraft.util.SoundCategory.PLAYERS, 100.0F, 1.0F);

					if (!world.field_72995_K) {
						List<Entity> entities = world.func_72839_b(player, player.func_174813_aQ().func_186662_g(64.0D));
						for (Entity target : entities) {
							if (target instanceof net.minecraft.entity.EntityLivingBase) {
								net.minecraft.entity.EntityLivingBase targetLiving = (net.minecraft.entity.EntityLivingBase) target;
								absoluteKillEntity(targetLiving, player);
								// The launch follows the player's yaw: x = -sin(yaw)·6 and z =
								// cos(yaw)·6, with 4 upward. A yaw of 0 gives x 0 and z 6; a yaw
								// of 90 gives x -6 and z about 0.
								targetLiving.field_70159_w = -MathHelper
										.func_76126_a(player.field_70177_z * ((float) Math.PI / 180F)) * 6.0F;
								targetLiving.field_70181_x = 4.0D;
								targetLiving.field_70179_y = MathHelper
										.func_76134_b(player.field_70177_z * ((float) Math.PI / 180F)) * 6.0F;
							}
						}
					}
				} else {
					world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
							net.minecraft.util.SoundEvent.field_187505_a
									.func_82594_a(new net.minecraft.util.ResourceLocation("witherzilla", "swing")),
							net.minecraft.util.SoundCategory.PLAYERS, 100.0F, 1.0F);

					Entity target = getPreciseLookEntity(player, 18.0D);
					if (target != null) {
						if (target instanceof net.minecraft.entity.EntityLivingBase) {
							net.minecraft.entity.EntityLivingBase living = (net.minecraft.entity.EntityLivingBase) target;
							absoluteKillEntity(living, player);
						} else {
							target.func_70097_a(net.minecraft.util.DamageSource.func_76365_a(player), Float.MAX_VALUE);
						}

						target.field_70159_w = -MathHelper
								.func_76126_a(player.field_70177_z * ((float) Math.PI / 180F)) * 6.0F;
						target.field_70181_x = 4.0D;
						target.field_70179_y = MathHelper
								.func_76134_b(player.field_70177_z * ((float) Math.PI / 180F)) * 6.0F;
					}
				}
			}
			return false;
		}

		@Override
		public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
			ItemStack itemstack = player.func_184586_b(hand);
			// Marks the hand as in use and reports success, so the hold continues until release
			// calls func_77615_a.
			player.func_184598_c(hand);
			return new ActionResult<>(EnumActionResult.SUCCESS, itemstack);
		}

		@Override
		public void func_77615_a(ItemStack stack, World world, net.minecraft.entity.EntityLivingBase entity, int timeLeft) {
			if (entity instanceof EntityPlayer) {
				EntityPlayer player = (EntityPlayer) entity;

				double speed = 10.5D;
				Vec3d look = player.func_70040_Z();

				player.field_70159_w = 0.0D;
				player.field_70181_x = 0.0D;
				player.field_70179_y = 0.0D;

				player.func_70024_g(look.field_72450_a * speed, (look.field_72448_b * speed) * 0.5D, look.field_72449_c * speed);
				player.field_70122_E = false;
				player.field_70133_I = true;

				world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
						net.minecraft.util.SoundEvent.field_187505_a
								.func_82594_a(new net.minecraft.util.ResourceLocation("witherzilla", "swing")),
						net.minecraft.util.SoundCategory.PLAYERS, 10.0F, 1.0F);

				if (!world.field_72995_K) {
					List<EntityLivingBase> targets = world.func_72872_a(EntityLivingBase.class, player.func_174813_aQ().func_186662_g(32.0D));
					for (EntityLivingBase e : targets) {
						if (e != player) {
							player.func_145747_a(
									new TextComponentString("§3§lUltima Blade: Found " + e.func_70005_c_() + " Health: " + (int) e.func_110143_aJ()));
						}
					}

					// A set of display names, so an ore found at many positions is listed once;
					// HashSet iteration order decides the order in the message.
					java.util.Set<String> foundOres = new java.util.HashSet<>();
					BlockPos playerPos = new BlockPos(player);

					// Each axis runs from -8 to 7, giving 16·16·16 = 4096 positions, so the cube
					// reaches one block further in the negative direction. A block matches when
					// its lowercased func_149739_a name contains "ore".
					for (int x = -8; x < 8; x++) {
						for (int y = -8; y < 8; y++) {
							for (int z = -8; z < 8; z++) {
								BlockPos targetPos = playerPos.func_177982_a(x, y, z);
								Block targetBlock = world.func_180495_p(targetPos).func_177230_c();
								String name = targetBlock.func_149739_a().toLowerCase();

								if (name.contains("ore")) {
									foundOres.add(targetBlock.func_149732_F());
								}
							}
						}
					}

					if (!foundOres.isEmpty()) {
						StringBuilder sb = new StringBuilder("§3§lUltima Blade: I sense following ores nearby: §f");
						for (String oreName : foundOres)
							sb.append("[").append(oreName).append("] ");
						// trim removes the space left after the last bracket.
						player.func_145747_a(new TextComponentString(sb.toString().trim()));

						world.func_184148_a(null, playerPos.func_177958_n(), playerPos.func_177956_o(), playerPos.func_177952_p(),
								SoundEvents.field_187851_gB, SoundCategory.PLAYERS, 1.0F, 0.6F);
					} else {
						player.func_145747_a(new TextComponentString("§7§o(No ores sensed nearby...)"));
					}
				}
			}
		}

		@Override
		public boolean onEntityItemUpdate(EntityItem entityItem) {
			World world = entityItem.field_70170_p;
			// The dropped stack is made invulnerable, which also keeps fire off it, and its despawn
			// timer is disabled, so it lasts until picked up.
			entityItem.func_184224_h(true);
			entityItem.func_174873_u();
			entityItem.func_70045_F();

			// Only on the server, and only for a stack with a tag holding a non-empty OwnerUUID.
			// Return waits until field_70173_aa exceeds 20 or field_70128_L is set. An owner not
			// found in this world leaves the item where it is. The entity is only removed when
			// func_70441_a reports that the stack went into the owner's inventory.
			if (!world.field_72995_K && entityItem.func_92059_d().func_77942_o()) {
				String uuidStr = entityItem.func_92059_d().func_77978_p().func_74779_i("OwnerUUID");
				if (!uuidStr.isEmpty()) {
					EntityPlayer owner = world.func_152378_a(UUID.fromString(uuidStr));
					if (owner != null && (entityItem.field_70173_aa > 20 || entityItem.field_70128_L)) {
						if (owner.field_71071_by.func_70441_a(entityItem.func_92059_d())) {
							owner.func_145747_a(new TextComponentString("§3§lThe Ultima Blade : Don't Drop It Next Time OK?"));
							entityItem.func_70106_y();
						}
					}
				}
			}
			// Returning false lets the normal item-entity update continue after this method.
			return false;
		}

		/**
		 * Returns the first collidable entity in list order from the player's box extended along
		 * the look vector by dist and grown by 1. Unlike getPreciseLookEntity, it does no ray test
		 * and no distance ordering.
		 */
		private Entity getMouseOverEntity(EntityPlayer player, double dist) {
			player.func_174824_e(1.0f);
			Vec3d lookVec = player.func_70676_i(1.0f);
			List<Entity> list = player.field_70170_p.func_72839_b(player,
					player.func_174813_aQ().func_72321_a(lookVec.field_72450_a * dist, lookVec.field_72448_b * dist, lookVec.field_72449_c * dist)
							.func_72314_b(1.0D, 1.0D, 1.0D));
			for (Entity entity : list)
				if (entity.func_70067_L())
					return entity;
			return null;
		}

		@Override
		public void func_77624_a(ItemStack itemstack, World world, List<String> list, ITooltipFlag flag) {
			net.minecraft.client.Minecraft.func_71410_x();

			list.add("§3§lThe ultimate weapon.");
			list.add("§3§lCuts through all defences, even hacks.");
			list.add("§3§lNormally owned by Thalvorn");

			// The owner line appears only when a world is passed. A stack without OwnerName shows
			// the current client player's name instead of a stored owner.
			if (world != null) {
				String ownerName = "None";
				if (itemstack.func_77942_o() && itemstack.func_77978_p().func_74764_b("OwnerName")) {
					ownerName = itemstack.func_77978_p().func_74779_i("OwnerName");
				} else {
					ownerName = net.minecraft.client.Minecraft.func_71410_x().field_71439_g.func_70005_c_();
				}
				list.add("§3§lOwner: " + ownerName);
			}

			list.add("");
			// The literal Infinity is joined with the localized names of the attack speed and
			// attack damage attributes.
			list.add("Infinity " + net.minecraft.client.resources.I18n.func_135052_a("attribute.name.generic.attackSpeed"));
			list.add("Infinity " + net.minecraft.client.resources.I18n.func_135052_a("attribute.name.generic.attackDamage"));
		}

		@Override
		public boolean func_150897_b(net.minecraft.block.state.IBlockState blockIn) {
			return true;
		}
	}
}
