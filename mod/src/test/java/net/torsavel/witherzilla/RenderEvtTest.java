/*
 * Checks two of the mod's event rules on live mobs in a started game. A potion of the "hbm"
 * namespace is refused to a Witherzilla, while a vanilla potion on the same boss gets no verdict
 * and a plain zombie still takes the hbm one. A heavy hit on a mob registered under the
 * ageofminecraft namespace takes off only part of its health.
 */
package net.torsavel.witherzilla;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.torsavel.witherzilla.entity.EntityWitherzilla;

class RenderEvtTest {
	/** An effect of another mod's "hbm" namespace. */
	private static final Potion RADIATION = new Potion(new ResourceLocation("hbm", "radiation"));

	/**
	 * Posts an applicability question for an effect of 100 ticks on the shared Forge bus and reads
	 * back whatever verdict listeners left. DEFAULT means no listener decided; DENY means one
	 * refused.
	 */
	private static Event.Result askFor(EntityLivingBase living, Potion potion) {
		PotionEvent.PotionApplicableEvent event = new PotionEvent.PotionApplicableEvent(living, new PotionEffect(potion, 100, 0, false, false));
		MinecraftForge.EVENT_BUS.post(event);
		return event.getResult();
	}

	@Test
	void anHbmPotionIsDeniedToAWitherzillaAndTakesOnAPlainMob() throws Exception {
		EntityPlayerMP player = Game.start();
		World world = player.field_70170_p;
		EntityWitherzilla.EntityCustom boss = new EntityWitherzilla.EntityCustom(world);
		boss.func_70012_b(0.5, 70, 40.5, 0.0F, 0.0F);
		world.func_72838_d(boss);
		EntityZombie zombie = new EntityZombie(world);
		zombie.func_70012_b(8.5, 64, 8.5, 0.0F, 0.0F);
		world.func_72838_d(zombie);
		// Only the hbm namespace is turned away; a vanilla effect on the same boss stays at
		// DEFAULT.
		assertEquals(Event.Result.DENY, askFor(boss, RADIATION));
		assertEquals(Event.Result.DEFAULT, askFor(boss, MobEffects.field_76428_l));
		zombie.func_70690_d(new PotionEffect(RADIATION, 100, 0, false, false));
		assertTrue(zombie.func_70644_a(RADIATION));
	}

	/** A helper mob of another mod, registered under that mod's namespace. */
	static class EndermanHelpful extends EntityZombie {
		EndermanHelpful(World world) {
			super(world);
		}
	}

	@Test
	void aHitOnAListedModsMobIsCappedAt200() throws Exception {
		EntityPlayerMP player = Game.start();
		// The class is registered under the ageofminecraft namespace before the hit, so the mob is
		// known by that namespace when the damage is handled.
		EntityList.register(EndermanHelpful.class, new ResourceLocation("ageofminecraft", "endermanhelpful"), "EndermanHelpful");
		EndermanHelpful helper = new EndermanHelpful(player.field_70170_p);
		helper.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1000);
		helper.func_70606_j(350);
		helper.func_70097_a(DamageSource.field_76377_j, 500);
		// The mob starts at 350 and is expected to keep 150, so the 500-point hit counts for only
		// 200.
		assertEquals(150.0F, helper.func_110143_aJ());
	}
}
