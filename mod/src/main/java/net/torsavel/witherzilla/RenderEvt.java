/*
 * Makes certain large entities draw and take damage differently. During a frame, onEntityRendered
 * records the UUID of each Witherzilla or listed ageofminecraft entity that reaches the living
 * pre-render event. onWorldLastRender then walks the world's entity list, hands each matching
 * entity that was not recorded to func_188388_a with the frame's partial ticks, and clears the
 * record. On the logic side, effects in the "hbm" namespace are refused for entities from the
 * three "age" namespaces and witherzilla:witherzilla, and hurt events for the "age" namespaces are
 * capped at 200 and applied by this class itself.
 */
package net.torsavel.witherzilla;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.torsavel.witherzilla.entity.EntityWitherzilla;

@ElementsWitherzillaMod.ModElement.Tag
public class RenderEvt {
	/**
	 * Shared by the two client render handlers: onEntityRendered fills it, and onWorldLastRender
	 * reads, extends and clears it, so it only holds UUIDs from the current frame. The contains()
	 * checks keep each UUID in it at most once.
	 */
	private static List<UUID> renderedTitans = new ArrayList<>();
	private static final List<UUID> uuid = new ArrayList<>();
	
	@SubscribeEvent
	public static void onMobSpawn(EntityJoinWorldEvent event) {
	}

	@SubscribeEvent
	public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
	}

	@SubscribeEvent
	public static void onPlayerSpawn(PlayerEvent.PlayerRespawnEvent event) {
	}

	@SubscribeEvent
	@SideOnly(Side.CLIENT)
	public static void onEntityRendered(RenderLivingEvent.Pre<EntityLivingBase> event) {
		EntityLivingBase entity = event.getEntity();
		UUID uuid = entity.func_110124_au();
		ResourceLocation registryName = EntityList.func_191301_a(entity);
		// A Witherzilla matches by type and the others by registry name; the contains() check
		// stops a UUID from being added twice when an entity fires the event more than once in a
		// frame.
		if(entity instanceof EntityWitherzilla.EntityCustom && !renderedTitans.contains(uuid)) {
			renderedTitans.add(uuid);
			}
		// An entity without a registry name gives null and is recorded only if it is a
		// Witherzilla.
		if(registryName != null) {
			String entityId = registryName.toString();
			if((entityId.equals("ageofminecraft:witherstormbosshelpful") 
			|| entityId.equals("ageofminecraft:witherstormbossheadhelpful")
			|| entityId.equals("ageofminecraft:witherstormbosstentaclehelpful")
			|| entityId.equals("ageofminecraft:witherstormbosstentacledevourerhelpful")
			|| entityId.equals("ageofminecraft:endermanhelpful")) 
				&& !renderedTitans.contains(uuid)) {
				renderedTitans.add(uuid);}
			}
		}
	   
	  @SubscribeEvent
	  @SideOnly(Side.CLIENT)
	  public static void onWorldLastRender(RenderWorldLastEvent event) {
    Minecraft mc = Minecraft.func_71410_x();
    // Work happens only when the render pass is -1; on any other value the list is neither used
    // nor cleared.
    boolean shouldRender = MinecraftForgeClient.getRenderPass() == -1;
    if (shouldRender) {
        // The push and the two setup calls are undone in reverse order by the three calls after
        // the loop, so this extra drawing leaves the state as it found it.
        GlStateManager.func_179094_E();
        mc.field_71460_t.func_180436_i();
        RenderHelper.func_74519_b();
        // Render each titan once more after the world, regardless of culling
        mc.field_71441_e.field_72996_f.forEach(entity -> {
            UUID uuid = entity.func_110124_au();
            boolean isWitherzilla = entity instanceof EntityWitherzilla.EntityCustom;
            boolean isAgeOfMinecraft = false;
            ResourceLocation registryName = EntityList.func_191301_a(entity);
            if (registryName != null) {
                String entityId = registryName.toString();
                isAgeOfMinecraft = entityId.equals("ageofminecraft:witherstormbosshelpful")
                    || entityId.equals("ageofminecraft:witherstormbossheadhelpful")
                    || entityId.equals("ageofminecraft:witherstormbosstentaclehelpful")
                    || entityId.equals("ageofminecraft:witherstormbosstentacledevourerhelpful")
                    || entityId.equals("ageofminecraft:endermanhelpful");
            }
            // Entities already recorded in the normal pass are skipped, so a matching entity that
            // skipped the pre-render event is drawn here once, while one that went through it is
            // not drawn again. Adding before the call also stops a duplicate list entry from being
            // drawn twice.
            if ((isWitherzilla || isAgeOfMinecraft) && !renderedTitans.contains(uuid)) {
                renderedTitans.add(uuid);
                mc.func_175598_ae().func_188388_a(entity, event.getPartialTicks(), true);
            }
        });
        RenderHelper.func_74518_a();
        mc.field_71460_t.func_175072_h();
        GlStateManager.func_179121_F();
        // Clearing at the end of each last-pass call lets the next frame start empty, so an entity
        // recorded now does not block its draw in later frames.
        renderedTitans.clear();
    	  }
		}
	
	
	  @SubscribeEvent
	  public static void onMobDeath(LivingDeathEvent event) {
	    EntityLivingBase entity = event.getEntityLiving();
	    // Killer is tested for null before its name is read, so a damage source without an entity
	    // does not throw.
	    Entity killer = event.getSource().func_76346_g();
	    if (entity.func_70613_aW() && killer != null && entity.func_70631_g_() && killer.func_70005_c_().equals("SamplePlayer")) {
	      System.out.println("LOL");
	    }
	  }
	  
	  @SubscribeEvent
	  public void onPotionApplicable(PotionEvent.PotionApplicableEvent event) {
	    // The guards run in this order because the registry-name chain below dereferences the
	    // effect, its func_188419_a result and the entity.
	    if (event.getPotionEffect() == null)
	      return; 
	    if (event.getPotionEffect().func_188419_a() == null)
	      return; 
	    if (event.getEntityLiving() == null)
	      return; 
	    String potionName = event.getPotionEffect().func_188419_a().getRegistryName().toString();
	    // Effects outside the "hbm" namespace keep their default result.
	    if (potionName.startsWith("hbm:")) {
	      boolean ageOfMinecraft = false;
	      ResourceLocation registryName = EntityList.func_191301_a(event.getEntityLiving());
	      if (registryName != null) {
	        String entityId = registryName.toString();
            // The startsWith("ageofminecraft:") test already covers the listed ageofminecraft ids,
            // so the match is in effect the three namespaces plus witherzilla:witherzilla;
            // "ageofchaos:anything" is denied, "minecraft:zombie" is not.
            ageOfMinecraft = entityId.equals("ageofminecraft:witherstormbosshelpful") 
            		|| entityId.equals("ageofminecraft:witherstormbossheadhelpful")
            		|| entityId.equals("ageofminecraft:witherstormbosstentaclehelpful")
            		|| entityId.equals("witherzilla:witherzilla") 
            		|| entityId.startsWith("ageofminecraft:")
            		|| entityId.startsWith("ageofabyssalcraft:")
            		|| entityId.startsWith("ageofchaos:") 
            		|| entityId.equals("ageofminecraft:endermanhelpful");
	      } 
	      if (ageOfMinecraft)
	        event.setResult(Event.Result.DENY); 
	    } 
	  }
	  @SubscribeEvent
	  public void onEntityHurt(LivingHurtEvent evt) {
	    if (evt.getEntityLiving() == null) {
	      return;
	    }
	    EntityLivingBase eliving = evt.getEntityLiving();
	    boolean ageOfMinecraft = false;
	    ResourceLocation registryName = EntityList.func_191301_a(eliving);
	    if (registryName != null) {
	      String entityId = registryName.toString();
	      ageOfMinecraft = entityId.startsWith("ageofminecraft:") 
	    		  || entityId.startsWith("ageofchaos:") 
	    		  || entityId.startsWith("ageofabyssalcraft:");
	    } 
	    
	    if (ageOfMinecraft) { 
	      // With 500 incoming and 150 from func_110143_aJ, the amount is clipped to 200 and 150 -
	      // 200 = -50, so 0 is passed on; with 50 incoming the result is 100.
	      float incomingDamage = evt.getAmount();
	      if (incomingDamage > 200.0F)
	        incomingDamage = 200.0F; 
	      float nextHealth = eliving.func_110143_aJ() - incomingDamage;
	      if (nextHealth <= 0.0F) {
	        eliving.func_70606_j(0.0F);
	      } else {
	        eliving.func_70606_j(nextHealth);
	      } 
	      // Cancelling stops the normal hurt handling from also applying the original, uncapped
	      // amount.
	      evt.setCanceled(true);
	    } 
	  }
	  
	  @SubscribeEvent
	public static void playerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
	}

	@SubscribeEvent
	public static void tickRenderScreen(TickEvent.RenderTickEvent event) {
	}

	@SubscribeEvent
	public static void worldSave(WorldEvent.Save event) {
	}

	@SubscribeEvent
	public static void worldLoad(WorldEvent.Load event) {
	}

	@SubscribeEvent
	public static void worldUnload(WorldEvent.Unload event) {
	}


	@SubscribeEvent
	public static void tickServer(TickEvent.ServerTickEvent event) {
		if (event.phase == TickEvent.Phase.START) {
			}
		}
	}
