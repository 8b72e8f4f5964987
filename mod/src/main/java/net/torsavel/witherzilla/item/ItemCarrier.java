/*
 * Lets a player hold one Witherzilla inside a single item stack. A swing aimed at an
 * EntityWitherzilla.EntityCustom within 10 blocks, found by getPreciseLookEntity, saves that
 * entity's data under the "WitherzillaData" key of the stack's tag and then runs executeGlobalKill
 * on it. A swing while sneaking runs performRelease instead, which rebuilds the entity from that
 * key at the player and removes the key. The "filled" model property reads the same key, so the
 * item's look follows whether it holds a capture.
 */
package net.torsavel.witherzilla.item;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.client.GuiIngameForge;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.torsavel.witherzilla.ElementsWitherzillaMod;
import net.torsavel.witherzilla.creativetab.TabWitherzillaTab;
import net.torsavel.witherzilla.entity.EntityWitherzilla;

@ElementsWitherzillaMod.ModElement.Tag
public class ItemCarrier extends ElementsWitherzillaMod.ModElement {
	/**
	 * Stays null until the item registered as witherzilla:carrier is injected; registerModels
	 * passes it on.
	 */
	@GameRegistry.ObjectHolder("witherzilla:carrier")
	public static final Item item = null;

	public ItemCarrier(ElementsWitherzillaMod instance) {
		super(instance, 26);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new ItemCustom());
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(item, 0,
				new ModelResourceLocation("witherzilla:carrier", "inventory"));
	}

	public static class ItemCustom extends Item {
		public ItemCustom() {
			func_77656_e(0);
			field_77777_bU = 1;
			func_77655_b("carrier");
			setRegistryName("carrier");
			func_77637_a(TabWitherzillaTab.tab);
			// Gives 1.0 only when the stack has a tag holding "WitherzillaData", and 0.0
			// otherwise, including for a stack with no tag.
			func_185043_a(new ResourceLocation("filled"), (stack, world, entity) -> {
				return stack.func_77942_o() && stack.func_77978_p().func_74764_b("WitherzillaData") ? 1.0F : 0.0F;
			});
		}

		/**
		 * Gives 1.0 for every block state.
		 */
		public float func_150893_a(ItemStack stack, IBlockState state) {
			return 1.0F;
		}

		/**
		 * Only players act, and only when field_72995_K is false. Sneaking is checked first, so a
		 * sneaking swing always releases and never captures. Returns true after a release attempt
		 * or a capture, and false otherwise, including when the stack already holds a Witherzilla.
		 */
		@Override
		public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack) {
			if (!(entityLiving instanceof EntityPlayer)) {
				return false;
			}
			EntityPlayer player = (EntityPlayer) entityLiving;
			World world = player.field_70170_p;
			if (!world.field_72995_K) {
				if (player.func_70093_af()) {
					performRelease(stack, player);
					return true;
				}
				Entity target = getPreciseLookEntity(player, 10.0D);
				if (target instanceof EntityWitherzilla.EntityCustom) {
					// One Witherzilla per stack: a second capture is refused until performRelease
					// removes the key.
					if (!stack.func_77942_o() || !stack.func_77978_p().func_74764_b("WitherzillaData")) {
						NBTTagCompound entityData = new NBTTagCompound();
						target.func_189511_e(entityData);
						// A stack may have no tag yet, so one is attached before the data is
						// stored in it.
						if (!stack.func_77942_o()) {
							stack.func_77982_d(new NBTTagCompound());
						}
						stack.func_77978_p().func_74782_a("WitherzillaData", entityData);
						stack.func_151001_c("§5Captured Witherzilla");
						player.func_145747_a(new TextComponentString(
								"§4§lWitherzilla : Huh Why You make Me stuck with another Seal?"));
						executeGlobalKill((EntityLivingBase) target, world);
						return true;
					}
				}
			}
			return false;
		}

		// forcibly strips nearby Witherzilla entities out of the world after capture
		public void executeGlobalKill(EntityLivingBase entityLiving, World world) {
			// Only Witherzilla entities inside the given entity's box, grown 2 blocks on every side,
			// at loaded positions are affected. All others are skipped.
			AxisAlignedBB boundingBox = entityLiving.func_174813_aQ().func_186662_g(2.0D);
			List<Entity> entitiesInRange = world.func_72872_a(Entity.class, boundingBox);
			for (Entity entity : entitiesInRange) {
				if (!(entity instanceof EntityWitherzilla.EntityCustom))
					continue;
				if (!world.func_175667_e(entity.func_180425_c()))
					continue;
				world.func_72894_k(0.0F);
				world.func_147442_i(0.0F);
				world.func_175726_f(entity.func_180425_c()).func_76622_b(entity);
				world.field_72996_f.remove(entity);
				world.func_72900_e(entity);
				world.field_73007_j.remove(entity);
				entity.field_70176_ah = -114514;
				entity.field_70162_ai = -114514;
				entity.func_70634_a(Double.NaN, Double.NaN, Double.NaN);
				entity.onRemovedFromWorld();
				entity.field_70128_L = true;
				entity.func_70106_y();
				// renderBossHealth is only written when the running side is the client.
				if (FMLCommonHandler.instance().getSide() == Side.CLIENT)
					GuiIngameForge.renderBossHealth = true;
				entity.field_70156_m = true;
				entity.func_82142_c(true);
				entity.field_70170_p.func_72973_f(entity);
				// Looked up after field_70176_ah was overwritten above, so the chunk comes from
				// that written value; a null chunk is skipped.
				Chunk chunk = GetChunkByEntity(entity);
				if (chunk != null)
					chunk.func_76622_b(entity);
				entity.updateBlocked = true;
			}
		}

		/**
		 * Does nothing unless the stack holds "WitherzillaData". The saved data is loaded before
		 * field_70128_L and the position are set, so both override what was saved: the entity
		 * appears one block above the player's feet, facing the player's yaw with pitch 0.
		 * Removing the key and resetting the name lets the next swing capture again.
		 */
		public void performRelease(ItemStack stack, EntityPlayer player) {
			World world = player.field_70170_p;
			if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("WitherzillaData")) {
				NBTTagCompound entityData = stack.func_77978_p().func_74775_l("WitherzillaData");
				EntityWitherzilla.EntityCustom wz = new EntityWitherzilla.EntityCustom(world);
				wz.func_70020_e(entityData);
				wz.field_70128_L = false;
				wz.func_70012_b(player.field_70165_t, player.field_70163_u + 1.0D, player.field_70161_v,
						player.field_70177_z, 0.0F);
				world.func_72838_d(wz);
				stack.func_77978_p().func_82580_o("WitherzillaData");
				stack.func_151001_c("Carrier");
				player.func_145747_a(
						new TextComponentString("§4§lWitherzilla : It was Terrible Than My Dimension Don't Do It anymore."));
			}
		}

		/**
		 * Uses the entity's stored field_70176_ah and field_70164_aj, not its current position.
		 */
		public static Chunk GetChunkByEntity(Entity entity) {
			return entity.field_70170_p.func_72964_e(entity.field_70176_ah, entity.field_70164_aj);
		}

		/**
		 * Returns the nearest entity whose box, grown 0.3 on each side, is crossed by the line
		 * from the eyes to dist blocks along the look, or null if there is none. minDistance
		 * starts at dist, so with a hit at 4, a later hit at 6 is ignored.
		 */
		private Entity getPreciseLookEntity(EntityPlayer player, double dist) {
			Vec3d eyeVec = player.func_174824_e(1.0F);
			Vec3d lookVec = player.func_70676_i(1.0F);
			Vec3d reachVec = eyeVec.func_72441_c(lookVec.field_72450_a * dist, lookVec.field_72448_b * dist,
					lookVec.field_72449_c * dist);
			Entity pointedEntity = null;
			List<Entity> list = player.field_70170_p.func_72839_b(player, player.func_174813_aQ()
					.func_72321_a(lookVec.field_72450_a * dist, lookVec.field_72448_b * dist,
							lookVec.field_72449_c * dist)
					.func_72314_b(1.0D, 1.0D, 1.0D));
			double minDistance = dist;
			for (Entity entity : list) {
				if (entity.func_70067_L()) {
					AxisAlignedBB bb = entity.func_174813_aQ().func_186662_g(0.3D);
					RayTraceResult rayTrace = bb.func_72327_a(eyeVec, reachVec);
					if (rayTrace != null) {
						double d = eyeVec.func_72438_d(rayTrace.field_72307_f);
						if (d < minDistance) {
							pointedEntity = entity;
							minDistance = d;
						}
					}
				}
			}
			return pointedEntity;
		}
	}
}
