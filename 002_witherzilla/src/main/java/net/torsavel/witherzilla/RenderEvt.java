/*
 * Keeps certain boss entities drawn even when the normal entity pass leaves them out, caps damage
 * to one mod's entities and blocks some potions on them. During a frame, onEntityRendered records
 * the UUID of each qualifying entity the normal pass is about to draw. onWorldLastRender then
 * draws each qualifying loaded entity whose UUID was not recorded, and empties the shared set, so
 * the set only lasts one frame. The damage and potion handlers work on their own and share only
 * the registry-id test.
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
     * UUIDs of qualifying entities already drawn this frame; both render handlers fill it and
     * onWorldLastRender clears it.
     */
    private static List<UUID> renderedTitans = new ArrayList<>();
    private static final List<UUID> uuid = new ArrayList<>();

    @SubscribeEvent public static void onMobSpawn(EntityJoinWorldEvent event){}
    @SubscribeEvent public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event){ }
    @SubscribeEvent public static void onPlayerSpawn(PlayerEvent.PlayerRespawnEvent event) { }
    /**
     * Runs before each living entity is drawn by the normal pass. An entity qualifies if it is an
     * EntityWitherzilla.EntityCustom or its registry id is one of the five listed ageofminecraft
     * ids; its UUID is then added once, so onWorldLastRender will not draw it again.
     */
    @SideOnly(Side.CLIENT) @SubscribeEvent public static void onEntityRendered(RenderLivingEvent.Pre<EntityLivingBase> event) {
        EntityLivingBase entity = event.getEntity();
        UUID uuid = entity.func_110124_au();
        ResourceLocation registryName = EntityList.func_191301_a(entity);

        if (entity instanceof EntityWitherzilla.EntityCustom) {
            if (!renderedTitans.contains(uuid)) {
                renderedTitans.add(uuid);
            }
        }
        // Entities without a registry id give null and are judged only by the class test above.
        if (registryName != null) {
            String entityId = registryName.toString();

            if (entityId.equals("ageofminecraft:witherstormbosshelpful") ||
                    entityId.equals("ageofminecraft:witherstormbossheadhelpful") ||
                    entityId.equals("ageofminecraft:witherstormbosstentaclehelpful") ||
                    entityId.equals("ageofminecraft:witherstormbosstentacledevourerhelpful") ||
                    entityId.equals("ageofminecraft:endermanhelpful")) {

                if (!renderedTitans.contains(uuid)) {
                    renderedTitans.add(uuid);
                }
            }
        }
    }


    @SideOnly(Side.CLIENT) @SubscribeEvent public static void onWorldLastRender(RenderWorldLastEvent event) {
        Minecraft mc = Minecraft.func_71410_x();


        // The extra drawing, and the clearing of the set, happen only when the pass value is -1;
        // in any other pass the set keeps its entries.
        boolean shouldRender = MinecraftForgeClient.getRenderPass() == -1;

        if (shouldRender) {
            // State pushed here is undone in reverse order after the loop, so the extra entity
            // drawing does not leak into later rendering.
            GlStateManager.func_179094_E();


            mc.field_71460_t.func_180436_i();
            RenderHelper.func_74519_b();


            // Titans already drawn by the regular pass this frame are skipped
            mc.field_71441_e.field_72996_f.forEach(entity -> {
                UUID uuid = entity.func_110124_au();


                boolean isWitherzilla = entity instanceof EntityWitherzilla.EntityCustom;
                boolean isAgeOfMinecraft = false;
                ResourceLocation registryName = EntityList.func_191301_a(entity);
                if (registryName != null) {
                    String entityId = registryName.toString();
                    isAgeOfMinecraft = entityId.equals("ageofminecraft:witherstormbosshelpful") ||
                            entityId.equals("ageofminecraft:witherstormbossheadhelpful") ||
                            entityId.equals("ageofminecraft:witherstormbosstentaclehelpful") ||
                            entityId.equals("ageofminecraft:witherstormbosstentacledevourerhelpful") || entityId.equals("ageofminecraft:endermanhelpful");
                }

                // The test matches the one in onEntityRendered. Adding the UUID before drawing
                // means an entity is drawn here at most once per frame, even if it were met twice.
                if (isWitherzilla || isAgeOfMinecraft) {
                    if (!renderedTitans.contains(uuid)) {
                        renderedTitans.add(uuid);

                        // Uses the event's partial tick, so the extra draw sits at the same
                        // interpolated position as the rest of the frame.
                        mc.func_175598_ae().func_188388_a(entity, event.getPartialTicks(), true);
                    }
                }
            });


            RenderHelper.func_74518_a();
            mc.field_71460_t.func_175072_h();

            GlStateManager.func_179121_F();


            // Emptied only after the loop, so the next frame starts with no recorded entities.
            renderedTitans.clear();
        }
    }


    @SubscribeEvent public static void onMobDeath(LivingDeathEvent event){
        EntityLivingBase entity = event.getEntityLiving();
        Entity killer = event.getSource().func_76346_g();

        if (entity.func_70613_aW() && killer != null && entity.func_70631_g_() && killer.func_70005_c_().equals("ExamplePlayer")) {
            System.out.println("LOL");
        }
    }

    /**
     * Denies effects whose potion registry name starts with "hbm:" on matching entities. Any other
     * effect, and any event with a null potion or null entity, leaves the result untouched. As an
     * instance method it only receives events if an instance of this class is registered.
     */
    @SubscribeEvent public void onPotionApplicable(PotionEvent.PotionApplicableEvent event) {
        if (event.getPotionEffect() == null || event.getPotionEffect().func_188419_a() == null) {
            return;
        }
        if (event.getEntityLiving() == null) {
            return;
        }
        String potionName = event.getPotionEffect().func_188419_a().getRegistryName().toString();
        if (!potionName.startsWith("hbm:")) {
            return;
        }
        boolean ageOfMinecraft = false;
        ResourceLocation registryName = EntityList.func_191301_a(event.getEntityLiving());
if(registryName != null) {
    String entityId = registryName.toString();

    // Since the prefix test covers the full ids listed, the effective set is the whole
    // ageofminecraft namespace plus witherzilla:witherzilla.
    ageOfMinecraft = entityId.equals("ageofminecraft:witherstormbosshelpful") ||
            entityId.equals("ageofminecraft:witherstormbossheadhelpful") ||
            entityId.equals("ageofminecraft:witherstormbosstentaclehelpful") ||
            entityId.equals("witherzilla:witherzilla") ||entityId.startsWith("ageofminecraft:") ||
            entityId.equals("ageofminecraft:endermanhelpful");
}
        if (ageOfMinecraft) {
            event.setResult(Event.Result.DENY);
        }
    }
    /**
     * For an entity whose id is in the ageofminecraft namespace, replaces normal damage with a
     * direct health change capped at 200 per hit. It then cancels the event so the amount is not
     * applied a second time.
     */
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

            ageOfMinecraft = entityId.equals("ageofminecraft:witherstormbosshelpful") ||
                    entityId.equals("ageofminecraft:witherstormbossheadhelpful") ||
                    entityId.equals("ageofminecraft:witherstormbosstentaclehelpful") ||
                    entityId.startsWith("ageofminecraft:");
        }
        if (ageOfMinecraft) {
            float incomingDamage = evt.getAmount();
            if (incomingDamage > 200) {
                incomingDamage = 200;
            }

            // Example: at health 500, an incoming 1000 is cut to 200, leaving 300; at health 150
            // the same hit gives -50, which is set to 0 instead.
            float nextHealth = eliving.func_110143_aJ() - incomingDamage;

            if (nextHealth <= 0) {
                eliving.func_70606_j(0);
            } else {
                eliving.func_70606_j(nextHealth);
            }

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
