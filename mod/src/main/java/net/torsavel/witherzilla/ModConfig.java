/*
 * Holds the mod's settings as static fields that Forge's config system loads and edits. When the
 * mod's config changes, the values edited in the GUI are copied back into those fields. RenderWz
 * reads witherzillaSize on every draw, so a changed size takes effect on the next frame.
 */
package net.torsavel.witherzilla;

import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Config(modid = "witherzilla", name = "WitherzillaConfig")
@net.minecraftforge.common.config.Config.LangKey("witherzilla.config.title")
public class ModConfig {

    @net.minecraftforge.common.config.Config.Comment("Size Of Witherzilla Config. (Max: 1024.0)")
    @net.minecraftforge.common.config.Config.Name("Witherzilla Size")
    @net.minecraftforge.common.config.Config.RangeDouble(min = 1.0, max = 1024.0)
    public static float witherzillaSize = 85F;


    @net.minecraftforge.common.config.Config.Comment("true = 1.3 Nonillion (True Health), false = 5,000,000 (5 Million)")
    @net.minecraftforge.common.config.Config.Name("Enable True Health")
    public static boolean enableTrueHealth = false;

    /**
     * The upper bound equals the largest finite float, so any finite value from 1 up is allowed.
     */
    @net.minecraftforge.common.config.Config.Comment("Damage Cap That It can get within 1 ticks)")
    @net.minecraftforge.common.config.Config.Name("Max Damage Cap")
    @net.minecraftforge.common.config.Config.RangeDouble(min = 1.0, max = 3.4028235E38)
    public static float maxDamage = 250000.0F;


    @net.minecraftforge.common.config.Config.Comment("Boss Mood")
    @net.minecraftforge.common.config.Config.Name("Boss Difficulty Mode")
    public static DifficultyMode difficultyMode = DifficultyMode.NORMAL;

    public enum DifficultyMode {
        NORMAL, HARD, INSANE, MADNESS, OMNICIDAL
    }

    @Mod.EventBusSubscriber(modid = "witherzilla")
    public static class EventHandler {

        @SubscribeEvent
        public static void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
            // The changed event fires for every mod's config, so only this mod's id triggers a
            // sync; the sync writes the edited values into the static fields above.
            if (event.getModID().equals("witherzilla")) {
                ConfigManager.sync("witherzilla", Config.Type.INSTANCE);
                System.out.println("Success!");
            }
        }
    }
}
