/*
 * Defines a pickaxe-based item registered as ultimablade and supplies its behaviour. initElements
 * queues a supplier that builds ItemPickaxeCustom, and registerModels binds the inventory model to
 * the item field that the ObjectHolder annotation fills. The nested class writes a display name
 * and owner tags into the stack's NBT, then breaks blocks or strikes entities on a swing. It also
 * launches the player and reports nearby living entities and ore-named blocks, and puts a dropped
 * stack back into its owner's inventory. Returning the stack relies on OwnerUUID, which is only
 * written by func_77663_a, so a stack never ticked there has no owner to return to.
 */
package net.mcreator.witherzilla.item;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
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
	@GameRegistry.ObjectHolder("witherzilla:ultimablade")
	public static final Item item = null;

	public ItemUltimablade(ElementsWitherzillaMod instance) {
		super(instance, 1);
	}

	@Override
	public void initElements() {
		// A supplier rather than an instance, so the item is only constructed when the element
		// container invokes it.
		elements.items.add(() -> {
			return new ItemPickaxeCustom();
		});

	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(item, 0,
				new ModelResourceLocation("witherzilla:ultimablade", "inventory"));
	}

	public static class ItemPickaxeCustom extends ItemPickaxe {
		public ItemPickaxeCustom() {
			// Forge's addToolMaterial arguments are name, harvest level 99, max uses -1,
			// efficiency 999999, damage 1000000 and enchantability 100.
			super(EnumHelper.addToolMaterial("ULTIMABLADE", 99, -1, 999999F, 1000000F, 100));
			func_77655_b("ultimablade");
			setRegistryName("ultimablade");
			func_77637_a(TabWitherzillaTab.tab);
			this.field_185065_c = -0.0F;
		}

		@Override
		public EnumAction func_77661_b(ItemStack itemstack) {
			return EnumAction.BOW;
		}

		@Override
		public int func_77626_a(ItemStack stack) {
			return 72000;
		}

		public void func_77663_a(ItemStack itemstack, World world, Entity entity, int i, boolean flag) {
			super.func_77663_a(itemstack, world, entity, i, flag);

			// The name written below contains the checked phrase after a formatting prefix, so
			// once written the condition no longer holds and the name is not rewritten each call.
			if (!itemstack.func_82837_s() || !itemstack.func_82833_r().contains("The Ultima Blade")) {
				itemstack.func_151001_c("\u00A7lThe Ultima Blade");
			}

			if (entity instanceof EntityPlayer) {
				EntityPlayer player = (EntityPlayer) entity;

				// Guarantees a tag compound exists before the OwnerUUID lookup below reads it.
				if (!itemstack.func_77942_o())
					itemstack.func_77982_d(new NBTTagCompound());
				// Ownership is claimed once: the first player reaching this code with an untagged
				// stack is recorded, and later holders never overwrite it.
				if (!itemstack.func_77978_p().func_74764_b("OwnerUUID")) {
					itemstack.func_77978_p().func_74778_a("OwnerUUID", player.func_110124_au().toString());
					itemstack.func_77978_p().func_74778_a("OwnerName", player.func_70005_c_());
				}

				// Each effect lasts only 20 ticks, so it persists only while this method keeps
				// running; the first two use amplifier 10 and the other four use 127.
				player.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 20, 10, false, false));
				player.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 20, 10, false, false));
				player.func_70690_d(new PotionEffect(MobEffects.field_76444_x, 20, 127, false, false));
				player.func_70690_d(new PotionEffect(MobEffects.field_76422_e, 20, 127, false, false));
				player.func_70690_d(new PotionEffect(MobEffects.field_76443_y, 20, 127, false, false));
				player.func_70690_d(new PotionEffect(MobEffects.field_76439_r, 20, 127, false, false));

				if (player.func_110138_aP() < 10000.0F) {
					player.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(250F);
				}
				// Below -40 on field_70163_u the player is placed at 100 on that axis, keeping the
				// other two coordinates.
				if (player.field_70163_u < -40.0D) {
					player.func_70634_a(player.field_70165_t, 100.0D, player.field_70161_v);
				}
			}
		}

		@Override
		public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack) {
			World world = entityLiving.field_70170_p;

			if (entityLiving instanceof EntityPlayer) {
				EntityPlayer player = (EntityPlayer) entityLiving;

				// Block breaking runs only when field_72995_K is false, while the sounds further
				// down play regardless.
				if (!world.field_72995_K) {
					Vec3d eyes = player.func_174824_e(1.0F);
					Vec3d look = player.func_70676_i(1.0F);
					// The ray ends at the eye position plus 18 times the look vector, the same
					// reach later passed to getMouseOverEntity.
					RayTraceResult raytraceresult = world.func_72933_a(eyes, eyes.func_72441_c(look.field_72450_a * 18D, look.field_72448_b * 18D, look.field_72449_c * 18D));
					if (raytraceresult != null && raytraceresult.field_72313_a == RayTraceResult.Type.BLOCK) {
						BlockPos blockpos = raytraceresult.func_178782_a();
						IBlockState state = world.func_180495_p(blockpos);
						Block block = state.func_177230_c();

						// Air is skipped; func_176226_b receives the state read before
						// func_175698_g clears the position, so this order keeps the drops tied to
						// the original block.
						if (state.func_185904_a() != Material.field_151579_a) {
							world.func_175718_b(2001, blockpos, Block.func_176210_f(state));
							block.func_176226_b(world, blockpos, state, 0);
							world.func_175698_g(blockpos);
						}
					}
				}

				// With func_70093_af true, every living entity in the player's box grown by 64 is
				// struck; otherwise only one entity found by getMouseOverEntity within 18.
				if (player.func_70093_af()) {
					world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
							SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("witherzilla:slash")),
							SoundCategory.PLAYERS, 100, 1);

					if (!world.field_72995_K) {
						List<Entity> entities = world.func_72839_b(player,
								player.func_174813_aQ().func_186662_g(64.0D));

						for (Entity target : entities) {
							if (target instanceof EntityLivingBase) {
								EntityLivingBase targetLiving = (EntityLivingBase) target;
								// The boolean from the damage call is ignored, so
								// func_70606_j(0.0F) runs on every living target even when the
								// damage is refused.
								targetLiving.func_70097_a(DamageSource.func_76365_a(player), Float.MAX_VALUE);
								targetLiving.func_70606_j(0.0F);
								// The degrees in field_70177_z are multiplied by pi/180 to get
								// radians. For 0 degrees this gives 0 and 6 on the horizontal
								// axes, and for 90 degrees it gives -6 and 0, with 4 set upward in
								// both cases.
								targetLiving.field_70159_w = -MathHelper.func_76126_a(player.field_70177_z * 0.017453292F)
										* 6.0F;
								targetLiving.field_70181_x = 4.0D;
								targetLiving.field_70179_y = MathHelper.func_76134_b(player.field_70177_z * 0.017453292F)
										* 6.0F;
							}
						}
					}
				} else {
					world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
							SoundEvent.field_187505_a
									.func_82594_a(new ResourceLocation("witherzilla:swing")),
							SoundCategory.PLAYERS, 100, 1);

					// This branch has no field_72995_K guard and accepts any entity type, not only
					// living ones.
					Entity target = this.getMouseOverEntity(player, 18D);
					if (target != null) {
						target.func_70097_a(DamageSource.func_76365_a(player), Float.MAX_VALUE);
						target.field_70159_w = -MathHelper.func_76126_a(player.field_70177_z * 0.017453292F) * 6.0F;
						target.field_70181_x = 4.0D;
						target.field_70179_y = MathHelper.func_76134_b(player.field_70177_z * 0.017453292F) * 6.0F;
					}
				}
			}
			// False is returned on every path, including when the swinger is not a player.
			return false;
		}

		public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
			ItemStack itemstack = player.func_184586_b(hand);
			// Begins continuous use in the given hand and reports SUCCESS with the same held
			// stack.
			player.func_184598_c(hand);
			return new ActionResult(EnumActionResult.SUCCESS, itemstack);
		}

		public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {
			if (entity instanceof EntityPlayer) {
				EntityPlayer player = (EntityPlayer) entity;

				// Velocity is replaced rather than added. A look of (0, 0.5, 0.866) becomes (0,
				// 2.5, 8.66), because the vertical component is halved.
				double dashSpeed = 10.0D;
				Vec3d look = player.func_70040_Z();
				player.field_70159_w = look.field_72450_a * dashSpeed;
				player.field_70181_x = (look.field_72448_b * (dashSpeed / 2.0D));
				player.field_70179_y = look.field_72449_c * dashSpeed;

				// When field_70122_E is true the player is first moved 0.5 up before the flag is
				// set and field_70143_R is reset.
				if (player.field_70122_E) {
					player.func_70091_d(MoverType.SELF, 0.0D, 0.5D, 0.0D);
				}
				player.field_70133_I = true;
				player.field_70143_R = 0.0F;

				world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
						SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("witherzilla:swing")),
						SoundCategory.PLAYERS, 10, 1);

				if (!world.field_72995_K) {
					// Every living entity in the player's box grown by 32 is reported by name,
					// with its health truncated to an int; the player itself is skipped.
					List<EntityLivingBase> targets = world.func_72872_a(EntityLivingBase.class,
							player.func_174813_aQ().func_186662_g(32.0D));

					for (EntityLivingBase e : targets) {
						if (e != player) {
							player.func_145747_a(new TextComponentString(
									"\u00A73\u00A7lUltima Blade: Found " + e.func_70005_c_() + " Health: " + (int) e.func_110143_aJ()));
						}
					}

					// Scan the 16x16x16 cube around the player for blocks whose name contains "ore"
					Set<String> foundOres = new HashSet<>();
					// Offsets run from -8 to 7, giving 4096 positions, so the cube extends one
					// block further on the negative side of each axis.
					BlockPos p = new BlockPos(player);

					for (int x = -8; x < 8; x++) {
						for (int y = -8; y < 8; y++) {
							for (int z = -8; z < 8; z++) {
								BlockPos targetPos = p.func_177982_a(x, y, z);
								Block targetBlock = world.func_180495_p(targetPos).func_177230_c();

								// Matching uses the lowercased func_149739_a string but the set
								// stores func_149732_F, so duplicates collapse by the stored
								// string; any name merely containing ore matches.
								String name = targetBlock.func_149739_a().toLowerCase();
								if (name.contains("ore")) {
									foundOres.add(targetBlock.func_149732_F());
								}
							}
						}
					}

					if (!foundOres.isEmpty()) {
						StringBuilder sb = new StringBuilder("\u00A73\u00A7lUltima Blade: I sense following ores nearby: \u00A7f");
						// HashSet iteration order is unspecified, so the listed ore order can
						// differ between calls.
						for (String oreName : foundOres) {
							sb.append("[").append(oreName).append("] ");
						}
						// trim removes the space left after the last bracket.
						player.func_145747_a(new TextComponentString(sb.toString().trim()));
						world.func_184148_a(null, p.func_177958_n(), p.func_177956_o(), p.func_177952_p(),
								SoundEvents.field_187851_gB, SoundCategory.PLAYERS, 1.0F, 0.6F);
					} else {
						player.func_145747_a(new TextComponentString("\u00A77\u00A7o(No ores sensed nearby...)"));
					}
				}
			}
		}

		@Override
		public boolean onEntityItemUpdate(EntityItem entityItem) {
			World world = entityItem.field_70170_p;

			// Runs on every tick of the dropped item, so invulnerability (which also refuses fire)
			// and no-despawn are reapplied continuously, not set once.
			entityItem.func_184224_h(true);
			entityItem.func_174873_u();
			entityItem.func_70045_F();

			// Return a dropped blade to its owner's inventory
			if (!world.field_72995_K && entityItem.func_92059_d().func_77942_o()) {
				String uuidStr = entityItem.func_92059_d().func_77978_p().func_74779_i("OwnerUUID");

				// An empty string skips the lookup, since UUID.fromString throws on input that is
				// not a UUID.
				if (!uuidStr.isEmpty()) {
					EntityPlayer owner = world.func_152378_a(UUID.fromString(uuidStr));

					// Return waits until field_70173_aa exceeds 20 or field_70128_L is set. If
					// func_70441_a returns false, the entity remains and the attempt repeats on
					// later calls.
					if (owner != null && (entityItem.field_70173_aa > 20 || entityItem.field_70128_L)) {
						if (owner.field_71071_by.func_70441_a(entityItem.func_92059_d())) {
							owner.func_145747_a(new TextComponentString(
									"\u00A73\u00A7lThe Ultima Blade : Don't Drop It Next Time OK?"));
							entityItem.func_70106_y();
						}
					}
				}
			}
			// Returns false on every call.
			return false;
		}

		private Entity getMouseOverEntity(EntityPlayer player, double dist) {
			Vec3d vec3d = player.func_174824_e(1);
			Vec3d vec3d1 = player.func_70676_i(1);
			Vec3d vec3d2 = vec3d.func_72441_c(vec3d1.field_72450_a * dist, vec3d1.field_72448_b * dist, vec3d1.field_72449_c * dist);
			// Candidates come from the player's box stretched by the look vector times dist and
			// then grown by 1 on each side; each candidate's own box is grown by 1.2 before the
			// line test.
			List<Entity> list = player.field_70170_p.func_72839_b(player, player.func_174813_aQ()
					.func_72321_a(vec3d1.field_72450_a * dist, vec3d1.field_72448_b * dist, vec3d1.field_72449_c * dist)
					.func_72314_b(1.0D, 1.0D, 1.0D));
			for (Entity entity : list) {
				// The first collidable entity in list order whose box meets the look line is
				// returned, which is not necessarily the nearest one.
				if (entity.func_70067_L() && entity.func_174813_aQ().func_186662_g(1.2D).func_72327_a(vec3d, vec3d2) != null) {
					return entity;
				}
			}
			return null;
		}

		@Override
		public void func_77624_a(ItemStack itemstack, World world, List<String> list, ITooltipFlag flag) {
			Minecraft mc = Minecraft.func_71410_x();

			list.add("\u00A73\u00A7lThe ultimate weapon.");
			list.add("\u00A73\u00A7lCuts through all defences, even hacks.");
			list.add("\u00A73\u00A7lNormally owned by Kestrovan");

			// Without an OwnerName tag the line shows the name of mc.field_71439_g, so an unowned
			// stack lists whoever views it as owner.
			if (world != null) {
				String ownerName = "None";
				if (itemstack.func_77942_o() && itemstack.func_77978_p().func_74764_b("OwnerName")) {
					ownerName = itemstack.func_77978_p().func_74779_i("OwnerName");
				} else {
					ownerName = mc.field_71439_g.func_70005_c_();
				}
				list.add("\u00A73\u00A7lOwner: " + ownerName);
			}
		}

		@Override
		public boolean func_150897_b(IBlockState blockIn) {
			// Reports true for every block state passed in.
			return true;
		}
	}
}
