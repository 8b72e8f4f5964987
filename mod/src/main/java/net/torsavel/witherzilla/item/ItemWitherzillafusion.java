/*
 * Defines an item, registered as witherzilla:witherzillafusion, that spawns a Witherzilla entity
 * bound to the player next to the clicked block face. initElements supplies ItemCustom to the
 * registry, which fills the static holder that registerModels binds to its inventory model. On the
 * server, func_180614_a checks the target position, builds and places the entity, spawns it, and
 * releases 2,500,000 experience above it. It then sets the player's UUID on the entity and uses up
 * one item unless the player's field_75098_d flag is set.
 */
package net.torsavel.witherzilla.item;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.torsavel.witherzilla.ElementsWitherzillaMod;
import net.torsavel.witherzilla.creativetab.TabWitherzillaTab;

@ElementsWitherzillaMod.ModElement.Tag
public class ItemWitherzillafusion extends ElementsWitherzillaMod.ModElement {
	@GameRegistry.ObjectHolder("witherzilla:witherzillafusion")
	public static final Item item = null;
	public ItemWitherzillafusion(ElementsWitherzillaMod instance) {
		super(instance, 23);
	}
	@Override
	public void initElements() {
		elements.items.add(() -> new ItemCustom());
	}
	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("witherzilla:witherzillafusion", "inventory"));
	}
	public static class ItemCustom extends Item {
		public ItemCustom() {
			func_77656_e(0);
			field_77777_bU = 64;
			func_77655_b("witherzillafusion");
			setRegistryName("witherzillafusion");
			this.func_77637_a(TabWitherzillaTab.tab);
		}
		@Override
		public EnumActionResult func_180614_a(EntityPlayer playerIn, World worldIn, BlockPos pos, EnumHand hand,
				EnumFacing facing, float hitX, float hitY, float hitZ) {
			ItemStack stack = playerIn.func_184586_b(hand);
			// The client returns SUCCESS without spawning anything, so every world change happens
			// on the server.
			if (worldIn.field_72995_K) {
				return EnumActionResult.SUCCESS;
			}
			// Fails before any entity is made when func_175151_a rejects the position beside the
			// clicked face.
			if (!playerIn.func_175151_a(pos.func_177972_a(facing), facing, stack)) {
				return EnumActionResult.FAIL;
			}
			net.torsavel.witherzilla.entity.EntityWitherzilla.EntityCustom entityliving = new net.torsavel.witherzilla.entity.EntityWitherzilla.EntityCustom(
					worldIn);
			pos = pos.func_177972_a(facing);
			// Placed at the centre of that block's x and z and at its bottom y, with a random
			// angle from 0 to 360 passed through MathHelper.func_76142_g as the yaw.
			entityliving.func_70012_b(pos.func_177958_n() + 0.5D, pos.func_177956_o(),
					pos.func_177952_p() + 0.5D, MathHelper.func_76142_g(worldIn.field_73012_v.nextFloat() * 360.0F),
					0.0F);
			// Copies the yaw into the other two rotation fields, so all three agree when the
			// entity spawns.
			entityliving.field_70759_as = entityliving.field_70177_z;
			entityliving.field_70761_aq = entityliving.field_70177_z;
			entityliving.func_180482_a(worldIn.func_175649_E(new BlockPos(entityliving)), null);
			worldIn.func_72838_d(entityliving);
			// func_70527_a splits the remainder into orb-sized chunks, and each pass subtracts one
			// chunk until the remainder reaches 0. The disableExpItemDrops rule is checked per
			// orb: when it is set, the loop still runs to the end but spawns nothing. Orbs appear
			// 25 blocks above the entity's eye height.
			int xpAmount = 2500000;
			while (xpAmount > 0) {
				int orbAmount = net.minecraft.entity.item.EntityXPOrb.func_70527_a(xpAmount);
				xpAmount -= orbAmount;
				if (!worldIn.func_82736_K().func_82766_b("disableExpItemDrops")) {
					worldIn.func_72838_d(new net.minecraft.entity.item.EntityXPOrb(entityliving.field_70170_p,
							entityliving.field_70165_t, entityliving.field_70163_u + entityliving.func_70047_e() + 25D,
							entityliving.field_70161_v, orbAmount));
				}
			}
			if (entityliving != null) {
				entityliving.func_184754_b(playerIn.func_110124_au());
				entityliving.func_70903_f(true);
				playerIn.func_145747_a(new TextComponentString("§4§lWitherzilla : Huh What "
						+ playerIn.func_70005_c_() + " You Own Me Mortal? Damn Notch This Is Really Unexpected :/"));
				// One item is removed from the stack only when field_75098_d is false.
				if (!playerIn.field_71075_bZ.field_75098_d)
					stack.func_190918_g(1);
			}
			return EnumActionResult.SUCCESS;
		}

		@Override
		public int func_77619_b() {
			return 0;
		}
		@Override
		public int func_77626_a(ItemStack itemstack) {
			return 0;
		}
		@Override
		public float func_150893_a(ItemStack stack, IBlockState state) {
			return 1F;
		}
		@SideOnly(Side.CLIENT)
		@Override
		public boolean func_77636_d(ItemStack itemstack) {
			return true;
		}
		@Override
		public void func_77624_a(ItemStack itemstack, World world, List<String> list, ITooltipFlag flag) {
			super.func_77624_a(itemstack, world, list, flag);
			// Appends the fixed hint after whatever the parent adds.
			list.add("Guess?");
		}
	}
}
