/*
 * Adds an item that, when used on a block, spawns a Witherzilla entity above that block, sends the
 * player a text line, plays two mod sounds and may use up one item from the stack. initElements
 * queues a supplier that builds the item, Forge fills the static holder field with the registered
 * instance, and registerModels then binds that instance to its inventory model, so the model step
 * relies on registration having already filled the field.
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
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.torsavel.witherzilla.ElementsWitherzillaMod;
import net.torsavel.witherzilla.creativetab.TabWitherzillaTab;
import net.torsavel.witherzilla.entity.EntityWitherzilla;

@ElementsWitherzillaMod.ModElement.Tag
public class ItemReleasewitherzilla extends ElementsWitherzillaMod.ModElement {
	/**
	 * Forge injects the registered item with this id here; the field stays null until registration
	 * has run.
	 */
	@GameRegistry.ObjectHolder("witherzilla:releasewitherzilla")
	public static final Item item = null;

	public ItemReleasewitherzilla(ElementsWitherzillaMod instance) {
		super(instance, 14);
	}

	@Override
	public void initElements() {
		// A supplier is added rather than an instance, so the item is only built when the elements
		// list is consumed.
		elements.items.add(() -> new ItemCustom());
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		// Only metadata 0 is mapped, to the "inventory" variant of the item's model.
		ModelLoader.setCustomModelResourceLocation(item, 0,
				new ModelResourceLocation("witherzilla:releasewitherzilla", "inventory"));
	}

	public static class ItemCustom extends Item {
		public ItemCustom() {
			func_77656_e(0);
			field_77777_bU = 64;
			func_77655_b("releasewitherzilla");
			setRegistryName("releasewitherzilla");
			func_77637_a(TabWitherzillaTab.tab);
		}

		public int func_77619_b() {
			return 0;
		}

		@Override
		public int func_77626_a(ItemStack itemstack) {
			return 0;
		}

		public float func_150893_a(ItemStack stack, IBlockState state) {
			return 1F;
		}

		@SideOnly(Side.CLIENT)
		public boolean func_77636_d(ItemStack itemstack) {
			return true;
		}

		@Override
		public void func_77624_a(ItemStack itemstack, World world, List<String> lst, ITooltipFlag flag) {
			super.func_77624_a(itemstack, world, lst, flag);
			// The warning is appended after whatever lines the superclass has already added.
			lst.add("Why Do You Do This Don't Do It Please....");
		}

		public EnumActionResult func_180614_a(EntityPlayer entity, World world, BlockPos pos, EnumHand hand,
				EnumFacing direction, float hitX, float hitY, float hitZ) {
			// The spawn, message, sounds and stack change run only when this flag is false;
			// SUCCESS is returned in both cases.
			if (!world.field_72995_K) {
				// The spawn point is the clicked block position shifted by half a block on two
				// axes and one block on the third.
				double x = pos.func_177958_n() + 0.5;
				double y = pos.func_177956_o() + 1;
				double z = pos.func_177952_p() + 0.5;
				EntityWitherzilla.EntityCustom entityToSpawn = new EntityWitherzilla.EntityCustom(world);
				// The first angle is random in the range 0 to 360 from the world's generator; the
				// second is fixed at 0.
				entityToSpawn.func_70012_b(x, y, z, world.field_73012_v.nextFloat() * 360F, 0.0F);
				world.func_72838_d(entityToSpawn);
				entity.func_145747_a(new TextComponentString("Witherzilla : Thank You For Breaking The Seals...."));
				SoundEvent releaseSound = SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("witherzilla", "wzrelease"));
				SoundEvent spawnSound = SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("witherzilla", "wzspawn"));
				// Only the release sound is checked for null, yet both sounds play at volume 1000
				// and pitch 1 in MASTER, with no excluded player.
				if (releaseSound != null && entity.field_70170_p != null) {
					entity.field_70170_p.func_184148_a(null, entity.field_70165_t, entity.field_70163_u,
							entity.field_70161_v, releaseSound, SoundCategory.MASTER, 1000F, 1F);
					entity.field_70170_p.func_184148_a(null, entity.field_70165_t, entity.field_70163_u,
							entity.field_70161_v, spawnSound, SoundCategory.MASTER, 1000F, 1F);
				}
				// One item is taken from the held stack unless this capability flag is set.
				if (!entity.field_71075_bZ.field_75098_d)
					entity.func_184586_b(hand).func_190918_g(1);
			}
			return EnumActionResult.SUCCESS;
		}
	}
}
