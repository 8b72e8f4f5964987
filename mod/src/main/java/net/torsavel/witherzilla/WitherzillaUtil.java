/*
 * Gives two ways to remove an entity, plus two server-side handlers that keep a Witherzilla near
 * players. killEntity strips an entity from every list it can reach and, for the local player,
 * shows a game-over screen on the client thread; killEntityNormal goes through ordinary damage and
 * death. onPlayerTick pulls the first boss in the player's world back beside the player when it
 * strays. While Omnicidal is set, onDimensionChange makes one boss follow the player across
 * dimensions, or spawns one if none exists.
 */
package net.torsavel.witherzilla;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGameOver;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.client.GuiIngameForge;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.torsavel.witherzilla.entity.EntityWitherzilla;
import net.torsavel.witherzilla.world.WorldTheVoid;

import org.lwjgl.input.Mouse;

public class WitherzillaUtil {
/**
 * Non-entities are ignored and client-side worlds return early, so removal happens on the server
 * side. The Minecraft instance is kept only to update the client when this process is also a
 * client.
 */
public static void killEntity(Object object) {
    if (!(object instanceof Entity)) return;
    // Only the physical client has the Minecraft singleton; a dedicated server has none.
    Minecraft mc = FMLCommonHandler.instance().getSide() == Side.CLIENT ? Minecraft.func_71410_x() : null;
    Entity entity = (Entity) object;
    World world = entity.field_70170_p;
    if (world == null || world.field_72995_K) return;
    MinecraftServer server = world.func_73046_m();
    // Resolves the server world in order: the entity's own world if it is one, else the server's
    // world for the entity's dimension, else dimension 0. If all of these fail, ws stays null and
    // the ws steps below are skipped.
    WorldServer ws = world instanceof WorldServer ? (WorldServer) world :
            server != null ? server.func_71218_a(entity.field_71093_bK) : null;
    if (ws == null)
        ws = DimensionManager.getWorld(0);
    EntityEvent.CanUpdate event = new EntityEvent.CanUpdate(entity);
    event.setCanUpdate(false);
    MinecraftForge.EVENT_BUS.unregister(entity);

    // There is no render global on a dedicated server, and the client's is used on the client
    // thread, so the removal is handed to that thread.
    if (mc != null && mc.field_71438_f !=null)
        mc.func_152344_a(() -> mc.field_71438_f.func_72709_b(entity));
    if (entity instanceof EntityLivingBase) {
        EntityLivingBase living = (EntityLivingBase) entity;
        // Both base values are zeroed inside a try, so an entity lacking either attribute still
        // goes through the rest of the removal.
        try {
            living.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(0);
            living.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0);
        } catch (Exception ignored) {
        }
        living.field_70160_al = false;
        // Large counters and health 0 mark it dead for code that checks them. Players skip the
        // death routine below and are handled by the player branch instead.
        living.field_70725_aQ = 999999;
        living.field_70737_aN = 19;
        living.field_70738_aO = 19;
        living.func_70674_bp();
        living.func_70651_bq().clear();
        living.func_70606_j(0.0F);
        if (!(entity instanceof EntityPlayer)) {
            living.func_70645_a(DamageSource.field_76380_i);
        }
    }
    if (entity instanceof EntityPlayer) {
        EntityPlayer player = (EntityPlayer) entity;
        // The screen and the hidden health belong to this client only when its own player is killed.
        boolean localPlayer = mc != null && mc.field_71439_g != null && mc.field_71439_g.func_110124_au().equals(player.func_110124_au());
        // Empties the inventory, then takes the player out of the resolved server world's player
        // list and out of its own world's list, which may be the same one.
        player.field_71071_by.func_70436_m();
        player.field_71071_by.func_174888_l();
        player.field_70175_ag = false;
        player.func_70106_y();
        player.field_70128_L = true;
        player.field_70725_aQ = 999999;
        player.field_70173_aa = 999999;
        if (ws != null) {
            ws.func_73039_n().func_72790_b(player);
            ws.field_73010_i.remove(player);
        }
        world.field_73010_i.remove(player);
        if (localPlayer) GuiIngameForge.renderHealth = false;
        player.getEntityData().func_74757_a("Dead", true);
        player.updateBlocked = true;
        // Screen and input changes run as a task on the client thread; releasing the mouse sits in
        // a try, so a failure there does not stop the rest of the task.
        if (localPlayer) mc.func_152344_a(() -> {
            mc.func_147108_a(new GuiGameOver(
                    new TextComponentString("§4§l" + player.func_70005_c_() + " was annihilated By Witherzilla.")
            ));
            mc.field_71415_G = false;
            KeyBinding.func_74506_a();

            try {
                Mouse.setGrabbed(false);
            } catch (Exception ignored) {
            }
        });

    }
    // Common to every entity: mark it dead, zero its size and bounding box, take it out of its
    // chunk and the world's lists, then repeat the world removal on the resolved server world.
    entity.updateBlocked = true;
    entity.field_70128_L = true;
    entity.func_82142_c(true);
    entity.field_70156_m = true;
    entity.field_70130_N = 0.0F;
    entity.field_70131_O = 0.0F;
    entity.func_174826_a(new AxisAlignedBB(0, 0, 0, 0, 0, 0));
    // Looked up from the entity's stored chunk coordinates, so it is the chunk the entity was last
    // filed in.
    Chunk chunk = world.func_72964_e(entity.field_70176_ah, entity.field_70164_aj);
    if (chunk != null) {
        chunk.func_76622_b(entity);
        chunk.func_76630_e();
    }
    world.func_72900_e(entity);
    world.func_72973_f(entity);
    world.field_72996_f.remove(entity);
    world.func_72847_b(entity);
    if (ws != null) {
        ws.func_72900_e(entity);
        ws.func_72973_f(entity);
        ws.func_72847_b(entity);
        ws.func_175681_c(Arrays.asList(entity));
    }
}

    /**
     * Kills a living entity the ordinary way: damage that bypasses armour, then health 0 and its
     * death if it still lives.
     */
    public static void killEntityNormal(EntityLivingBase entity) {
        entity.func_70097_a(DamageSource.field_76380_i, Float.MAX_VALUE);
        // The first hit can leave it alive, for example under the 200 cap in
        // RenderEvt.onEntityHurt; health 0 and the death routine then finish it.
        if (entity.func_70089_S()) {
            entity.func_70606_j(0.0F);
            entity.func_70645_a(DamageSource.field_76380_i);
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, at END, after the player's position has been updated, on the server.
        if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K) return;

        net.minecraft.entity.player.EntityPlayer player = event.player;
        net.minecraft.world.World world = player.field_70170_p;
        // Distances are compared squared, so 1000 blocks becomes 1,000,000 and no square root is
        // taken.
        double maxDistance = 1000;

        boolean inVoid = (player.field_71093_bK == WorldTheVoid.DIMID);

        EntityWitherzilla.EntityCustom target = findCustomEntity(world);

        // Only the first boss in the player's world is checked, and nothing happens in the void
        // dimension.
        if (target == null || inVoid) {
            return;
        }

        // Out of range means beyond 30000 from the origin on x or z, or above 4096 or below -999
        // on y.
        boolean invalidPos = target.field_70165_t < -30000 || target.field_70165_t > 30000 ||
                target.field_70161_v < -30000 || target.field_70161_v > 30000 ||
                target.field_70163_u > 4096 || target.field_70163_u < -999;

        boolean tooFar = player.func_70068_e(target) > (maxDistance * maxDistance);

        // A chunk is 16 blocks wide, so 800 chunks is 12,800 blocks on either axis.
        boolean notInPlayerChunk = Math.abs(target.field_70176_ah - player.field_70176_ah) > 800 || Math.abs(target.field_70164_aj - player.field_70164_aj) > 800;

        if (invalidPos || tooFar || notInPlayerChunk) {
            // The boss is placed 3 above the player and that player gets a chat message; this
            // repeats on every tick the check fails.
            target.func_70634_a(player.field_70165_t, player.field_70163_u + 3, player.field_70161_v);

            player.func_145747_a(new net.minecraft.util.text.TextComponentString(
                    "§4§lWitherzilla : Do you think you can hide from me" + player.func_70005_c_() + "?"));
        }
    }


    /**
     * Returns the first EntityCustom in the world's loaded entity list, in list order, or null if
     * there is none.
     */
    public EntityWitherzilla.EntityCustom findCustomEntity(net.minecraft.world.World world) {
        for (net.minecraft.entity.Entity entity : world.field_72996_f) {
            if (entity instanceof net.torsavel.witherzilla.entity.EntityWitherzilla.EntityCustom) {
                return (net.torsavel.witherzilla.entity.EntityWitherzilla.EntityCustom) entity;
            }
        }
        return null;
    }

    /**
     * Gates onDimensionChange; while it is false, changing dimension does nothing here.
     */
    public static boolean Omnicidal = false;

    @SubscribeEvent
    public void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        EntityPlayer player = event.player;
        World world = player.field_70170_p;


        if (!Omnicidal || world.field_72995_K) {
            return;
        }


        boolean bossExistsAnywhere = false;


        // Scans every server world; the first world holding any boss ends the search, so at most
        // one boss is moved per dimension change.
        for (WorldServer worldServer : event.player.func_184102_h().field_71305_c) {

            List<EntityWitherzilla.EntityCustom> allBosses = worldServer.func_175644_a(EntityWitherzilla.EntityCustom.class, entity -> true);

            if (!allBosses.isEmpty()) {
                bossExistsAnywhere = true;


                EntityWitherzilla.EntityCustom existingBoss = allBosses.get(0);
                if (existingBoss.field_71093_bK != player.field_71093_bK) {

                    Entity movedBoss = existingBoss.func_184204_a(player.field_71093_bK);


                    if (movedBoss != null) movedBoss.func_70012_b(player.field_70165_t, player.field_70163_u + 4, player.field_70161_v, player.field_70177_z, 0.0f);
                }


                break;
            }
        }


        // A new boss is spawned 4 above the player, with the player's yaw, only when no server
        // world holds one.
        if (!bossExistsAnywhere) {

            EntityWitherzilla.EntityCustom boss = new EntityWitherzilla.EntityCustom(world);
            boss.func_70012_b(player.field_70165_t, player.field_70163_u + 4, player.field_70161_v, player.field_70177_z, 0.0f);
            world.func_72838_d(boss);

            player.func_145747_a(new TextComponentString(
                    "Witherzilla : You Cannot Hide From ME! Dimension hopping cannot help you" + player.func_70005_c_() + "."));
        }
    }



}
