/*
 * Runs one AI step for a boss entity, driven by a map of dependencies that must hold the entity
 * and its world. On each call it may broadcast a taunt chosen by dimension, then, on server worlds
 * only, it finds the nearest living target, steers the entity toward it and, outside the void
 * dimension, strikes it with lightning and heavy area damage. Cooldowns are kept in static fields
 * compared against the world's time value, so all entities share them: one taunt timer for all,
 * and one attack timestamp per entity UUID. Rotation changes go through updateRotation, which caps
 * how far an angle turns per call.
 */
package net.torsavel.witherzilla;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.torsavel.witherzilla.entity.EntityWitherzilla;
import net.torsavel.witherzilla.world.WorldTheVoid;

/**
 * Only executeProcedure is public entry logic; findNearestTarget, moveTowardsTarget,
 * lightningAttack and updateRotation are reached from it, and all shared state lives in static
 * fields.
 */
@ElementsWitherzillaMod.ModElement.Tag
public class WzAiHandler {
    /**
     * These timers are static, so every Witherzilla shares one taunt cooldown; the attack cooldown
     * is kept for each Witherzilla by its UUID.
     */
    private static long lastTauntTime = 0;
    /**
     * Read with a default of 0, so an entity never seen before attacks on its first call once the
     * world time is at least 3.
     */
    private static final Map<UUID, Long> lastAttackTimes = new ConcurrentHashMap<>();
    private static long lastSoundTime = 0;
    private static final Random rand = new Random();
    private static long cooltime = 0;
    /**
     * Overwritten on every attack round, with null when nothing is in range, and shared by every
     * entity that runs this step.
     */
    private static Entity target = null;
    private static final Map<UUID, Long> playerSurvivalMap = new ConcurrentHashMap<>();
    int head = 0;

    Minecraft mc = Minecraft.func_71410_x();

    /**
     * If either dependency is missing it only prints to stdout; entities that are not
     * EntityLivingBase return before any taunt or attack.
     */
    public static void executeProcedure(Map<String, Object> dependencies) {
        if (dependencies.get("entity") != null && dependencies.get("world") != null) {
            Entity entity = (Entity)dependencies.get("entity");
            World world = (World)dependencies.get("world");
            if (entity != null && world != null) {
                long currentTime = world.func_82737_E();
                // A fresh Random is made per call just for picking the taunt line.
                Random random = new Random();
                if (!(entity instanceof EntityLivingBase)) {
                    return;
                }
                EntityLivingBase living = (EntityLivingBase)entity;
                MinecraftServer mcserv = FMLCommonHandler.instance().getMinecraftServerInstance();
                // A taunt needs a running server and at least 150 units since the last taunt by
                // any entity; with the last taunt at 1000, a call at 1149 is skipped and one at
                // 1150 fires.
                if (mcserv != null && currentTime - lastTauntTime >= 150L) {
                    lastTauntTime = currentTime;
                    String prefix = TextFormatting.BOLD + "Witherzilla: " + TextFormatting.RESET;
                    String[] voidMessages = new String[]{
                            prefix + TextFormatting.BOLD + "Plz let me out of here.",
                            prefix + TextFormatting.BOLD + "Build me a portal.",
                            prefix + TextFormatting.BOLD + "It hurts to be here.",
                            prefix + TextFormatting.BOLD + "Do as I command.",
                            prefix + TextFormatting.BOLD + "I'm holding back to make it easier for you.",
                            prefix + TextFormatting.BOLD + "You would've been dead in seconds.",
                            prefix + TextFormatting.BOLD + "You are so pathetic that I hold back just to let witness what you are letting me do.",
                            prefix + TextFormatting.BOLD + "The moment you found me in my prison was the moment you made a horrific mistake.",
                            prefix + TextFormatting.BOLD + "Your existence is pitiful!"
                    };
                    String[] outsideMessages = new String[]{
                            prefix + TextFormatting.BOLD + "You should feel ashamed for the selfish actions that brought you to me.",
                            prefix + TextFormatting.BOLD + "You simpletons could never understand the complexities that I do.",
                            prefix + TextFormatting.BOLD + "Tremble before my awesome power!",
                            prefix + TextFormatting.BOLD + "The answer to the Secret of Life, The Universe and Everything is 42.",
                            prefix + TextFormatting.BOLD + "You creatures don't ever realize that Real Life itself is but a game.",
                            prefix + TextFormatting.BOLD + "Why can you not understand something so simple?",
                            prefix + TextFormatting.BOLD + "Remember the worst day of your life. Now imagine me replacing the thing that made your day bad.",
                            prefix + TextFormatting.BOLD + "I can finally bring balance to this broken world!",
                            prefix + TextFormatting.BOLD + "Your world ends here. I can see it all.",
                            prefix + TextFormatting.BOLD + "You can't hinder my progress anymore Notch, I am free.",
                            prefix + TextFormatting.BOLD + "This is the end for you all. Balance will be restored, which includes erasing everyone from this world.",
                            prefix + TextFormatting.BOLD + TextFormatting.OBFUSCATED + "foahsoidnoaoimewrwaodjoadwdj" + TextFormatting.RESET
                    };
                    // The pool depends on whether the entity's dimension equals
                    // WorldTheVoid.DIMID; nextInt(length) yields 0 to length-1, so 0 to 8 for the
                    // nine void lines.
                    String message = entity.field_71093_bK == WorldTheVoid.DIMID
                            ? voidMessages[random.nextInt(voidMessages.length)]
                            : outsideMessages[random.nextInt(outsideMessages.length)];
                    // The chosen text is wrapped in a TextComponentString and handed to the server
                    // object, not to a single player.
                    mcserv.func_184103_al().func_148539_a(new TextComponentString(message));
                }

                // Client worlds skip targeting, movement and attacks entirely.
                if (world instanceof WorldServer) {
                    // Per-entity cooldown of 3: last round at 100 means calls at 101 and 102 skip
                    // and 103 runs. The timestamp is stored before the search, so a round that
                    // finds nothing still restarts the cooldown.
                    if (currentTime - lastAttackTimes.getOrDefault(entity.func_110124_au(), 0L) >= 3L) {
                        lastAttackTimes.put(entity.func_110124_au(), currentTime);
                        target = findNearestTarget(entity, world);

                        if (target != null) {
                            moveTowardsTarget(living, target);

                            // In the void dimension the entity still steers toward its target but
                            // never strikes.
                            if (entity.field_71093_bK != WorldTheVoid.DIMID) {
                                lightningAttack(living, target);
                            }
                        }
                    }

                    // Keep the entity visible and audible
                    living.func_82142_c(false);
                    living.func_174810_b(false);
                }


            }
        } else {
            System.out.println("Fuck????");
        }
    }




    /**
     * The search area is the entity's box grown by 500 on every side, a cube, so its corners reach
     * about 866 away. It skips the entity itself and players for which func_184812_l_ is true, and
     * returns null when nothing is left.
     */
    public static EntityLivingBase findNearestTarget(Entity entity, World world) {
        double range = 500.0;
        List<EntityLivingBase> entities = world.func_72872_a(
                EntityLivingBase.class,
                entity.func_174813_aQ().func_186662_g(range)
        );

        EntityLivingBase nearest = null;
        double minDistance = Double.MAX_VALUE;

        for (EntityLivingBase e : entities) {
            if (e == entity) continue;
            if (e instanceof EntityPlayer && ((EntityPlayer) e).func_184812_l_()) continue;

            double dist = entity.func_70068_e(e);
            // Strict less-than keeps the earlier entity on a tie in the value from func_70068_e.
            if (dist < minDistance) {
                minDistance = dist;
                nearest = e;
            }
        }

        return nearest;
    }
    private static void lightningAttack(EntityLivingBase attacker, Entity target) {
        if (target == null || target.field_70170_p == null) return;

        // Spawn lightning bolt at the target
        EntityGammaLightning.EntityCustom lightning = new EntityGammaLightning.EntityCustom(target.field_70170_p);
        // The bolt is placed at the target's coordinates with zero angles, then added to the
        // target's world.
        lightning.func_70012_b(target.field_70165_t, target.field_70163_u, target.field_70161_v, 0, 0);
        target.field_70170_p.func_72838_d(lightning);

        // Apply AoE damage in 10-block radius
        float damage = 2500 + rand.nextFloat() * 2500;
        // The area is a cube grown 10 around the target's box, so the target itself is usually in
        // the list.
        List<EntityLivingBase> list = target.field_70170_p.func_72872_a(
                EntityLivingBase.class,
                target.func_174813_aQ().func_186662_g(10) // 10-block radius
        );
        for (EntityLivingBase victim : list) {
            if (victim == attacker) continue;

            // Friendly fire protection: avoid owner and their pets
            if (attacker instanceof EntityTameable) {
                EntityTameable tameable = (EntityTameable) attacker;
                if (tameable.func_70909_n()) {
                    EntityLivingBase owner = tameable.func_70902_q();
                    if (victim.equals(owner) || (victim instanceof EntityTameable && ((EntityTameable) victim).func_70902_q() == owner)) {
                        continue;
                    }
                }
            }

            // Players and non-players take the same amount under two different DamageSource
            // constants.
            if (victim instanceof EntityPlayer) {
                victim.func_70097_a(DamageSource.field_76377_j, damage);
            } else {
                victim.func_70097_a(DamageSource.field_76380_i, damage);
            }
        }
    }



    /**
     * Adds to the motion fields rather than replacing them, so the pull of 0.5 times 0.1, or 0.05
     * per call along the unit vector, builds up over calls; a target 10 east gives dx/dist 1 and x
     * motion grows by 0.05.
     */
    private static void moveTowardsTarget(EntityLivingBase me, Entity target) {
        double speed = 0.5;

        double dx = target.field_70165_t - me.field_70165_t;
        // Aims at the target's y plus half of func_70047_e instead of at its feet.
        double dy = target.field_70163_u + target.func_70047_e() / 2 - me.field_70163_u;
        double dz = target.field_70161_v - me.field_70161_v;

        double dist = MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);
        // Within 1 unit no push is added, which also avoids dividing by a near-zero distance;
        // rotation still updates.
        if (dist > 1.0) {
            me.field_70159_w += (dx / dist) * speed * 0.1;
            me.field_70181_x += (dy / dist) * speed * 0.1;
            me.field_70179_y += (dz / dist) * speed * 0.1;
        }

        // Smooth rotation towards the target
        float targetYaw = (float)(MathHelper.func_181159_b(dz, dx) * (180D / Math.PI)) - 90F;
        me.field_70177_z = updateRotation(me.field_70177_z, targetYaw, 10.0F);
        me.field_70761_aq = me.field_70177_z; // body follows head
        // Pitch is negated so a target above gives a negative value, and uses the full 3D distance
        // as the run; it turns at most 5 degrees per call against 10 for yaw.
        me.field_70125_A = updateRotation(me.field_70125_A, (float)-(MathHelper.func_181159_b(dy, dist) * (180D / Math.PI)), 5.0F);
    }




    /**
     * Pushes every living entity in a cube grown 250 around the source, except itself, any
     * EntityWitherzilla.EntityCustom and players for which func_184812_l_ is true.
     */
    private static void makeNearbyEntitiesFlee(Entity siren) {
        World world = siren.field_70170_p;
        double fleeDistance = 250.0;

        List<EntityLivingBase> nearbyEntities = world.<EntityLivingBase>func_175647_a(
                EntityLivingBase.class,
                siren.func_174813_aQ().func_186662_g(fleeDistance),
                (e) -> e != siren
                        && !(e instanceof EntityWitherzilla.EntityCustom)
                        && !(e instanceof EntityPlayer && ((EntityPlayer) e).func_184812_l_())
        );


        for (EntityLivingBase e : nearbyEntities) {
            double dx = e.field_70165_t - siren.field_70165_t;
            double dz = e.field_70161_v - siren.field_70161_v;
            double dist = Math.sqrt(dx * dx + dz * dz);

            // An entity at the same x and z has no direction to flee and is left alone, which
            // avoids dividing by zero.
            if (dist > 0) {
                double speed = 0.4;
                // Horizontal motion is replaced, not added to, at 0.4 directly away; vertical
                // motion is untouched.
                e.field_70159_w = (dx / dist) * speed;
                e.field_70179_y = (dz / dist) * speed;

                // Since dx and dz point from the source to the entity, this yaw faces away from
                // the source, turning at most 20 degrees per call.
                float desiredYaw = (float)(MathHelper.func_181159_b(dz, dx) * (180D / Math.PI)) - 90F;
                e.field_70177_z = updateRotation(e.field_70177_z, desiredYaw, 20.0F);
                e.field_70761_aq = e.field_70177_z;

                e.field_70133_I = true; // forces a sync of movement to clients
            }
        }
    }



    /**
     * Limits one step to plus or minus maxChange; current 0, target 30 and maxChange 10 give a
     * delta of 30 clamped to 10, returning 10. The result is current plus delta with no further
     * normalising.
     */
    private static float updateRotation(float current, float target, float maxChange) {
        float delta = MathHelper.func_76142_g(target - current);
        if (delta > maxChange) {
            delta = maxChange;
        }
        if (delta < -maxChange) {
            delta = -maxChange;
        }
        return current + delta;
    }
}
