// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

/** Draws a living entity: Forge's Pre event, then the model scaled by preRenderCallback, then each layer, then Post. */
public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T> {
	protected ModelBase field_77045_g;
	protected final List<LayerRenderer<T>> field_177097_h = new ArrayList<>();

	public RenderLivingBase(RenderManager renderManager, ModelBase model, float shadowSize) {
		super(renderManager);
		this.field_77045_g = model;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public <V extends EntityLivingBase, U extends LayerRenderer<V>> boolean func_177094_a(U layer) { return field_177097_h.add((LayerRenderer) layer); }

	public ModelBase func_177087_b() { return field_77045_g; }

	protected void func_77041_b(T entity, float partialTickTime) {
	}

	@Override
	public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
		if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity))) return;
		GlStateManager.func_179094_E();
		// The game also rotates the body and flips the model with scale(-1,-1,1); this stub only
		// translates.
		GlStateManager.func_179109_b((float) x, (float) y, (float) z);
		func_77041_b(entity, partialTicks);
		float age = entity.field_70173_aa + partialTicks;
		func_180548_c(entity);
		// Head yaw is passed as 0 and limb swing is not blended by partialTicks in this stub,
		// unlike the game.
		field_77045_g.func_78088_a(entity, entity.field_184619_aG, entity.field_70721_aZ, age, 0.0F, entity.field_70125_A, 0.0625F);
		for (LayerRenderer<T> layer : field_177097_h)
			layer.func_177141_a(entity, entity.field_184619_aG, entity.field_70721_aZ, partialTicks, age, 0.0F, entity.field_70125_A, 0.0625F);
		GlStateManager.func_179121_F();
		super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
		MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity));
	}
}
