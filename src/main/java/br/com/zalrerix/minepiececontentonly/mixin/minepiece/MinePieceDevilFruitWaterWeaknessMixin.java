/*
 * Alters DevilFruitUserOnEffectActiveTickProcedure.execute(Entity) for players that carry both
 * DEVIL_FRUIT_USER and the bubbly_coral effect looked up in the Forge registry. A HEAD injection
 * first strips a SEA_POWER instance at amplifier 1 or 9, along with the short-duration leftovers
 * checked in removeLegacyWaterResidue, and drops the fixed-UUID swim speed modifier. Two redirects
 * then make the procedure's m_5842_ and m_20072_ checks read false for the same players. Both
 * paths go through hasBubblyCoral, so if the registry has no such effect the whole mixin passes
 * through.
 */
package br.com.zalrerix.minepiececontentonly.mixin.minepiece;

import java.util.UUID;

import net.mcreator.minepiece.init.MinepieceModMobEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.mcreator.minepiece.procedures.DevilFruitUserOnEffectActiveTickProcedure", remap = false)
public abstract class MinePieceDevilFruitWaterWeaknessMixin {
    /**
     * The effect is looked up by this key on every call and never cached, so a null lookup simply
     * disables all protection.
     */
    @Unique
	private static final ResourceLocation minepiece_content_only$BUBBLY_CORAL =
			new ResourceLocation("mineminenomi", "bubbly_coral");

	/**
	 * Fixed identifier passed to m_22120_ on the SWIM_SPEED attribute each time a protected player
	 * goes through execute.
	 */
	@Unique
	private static final UUID minepiece_content_only$DEVIL_SWIM_SPEED_MODIFIER =
			UUID.fromString("86a2763a-df46-481d-9341-749b09f4c213");

	/**
	 * Runs before the original body, and require = 1 makes loading fail if the execute(Entity)
	 * target is missing. It never cancels, so the procedure still runs afterwards with its checks
	 * redirected below.
	 */
	@Inject(method = "execute(Lnet/minecraft/world/entity/Entity;)V", at = @At("HEAD"), remap = false, require = 1)
	private static void minepiece_content_only$protectLegacyFruitUser(Entity entity, CallbackInfo ci) {
		if (!(entity instanceof Player player)
				|| !player.m_21023_(MinepieceModMobEffects.DEVIL_FRUIT_USER.get())) {
			return;
		}

		if (!minepiece_content_only$hasBubblyCoral(player)) {
			return;
		}

        // Only a SEA_POWER instance whose m_19564_ value is exactly 1 or 9 is removed; other
        // levels stay. The residue cleanup receives that same value as the amplifier it must
        // match.
        MobEffectInstance seaPower = player.m_21124_(MinepieceModMobEffects.SEA_POWER.get());
        if (seaPower != null && (seaPower.m_19564_() == 1 || seaPower.m_19564_() == 9)) {
            player.m_21195_(MinepieceModMobEffects.SEA_POWER.get());
            minepiece_content_only$removeLegacyWaterResidue(player, seaPower.m_19564_());
        }

		// This is null when the player lacks the attribute, and then the modifier step is skipped.
		AttributeInstance swimSpeed = player.m_21051_(ForgeMod.SWIM_SPEED.get());
		if (swimSpeed != null) {
			swimSpeed.m_22120_(minepiece_content_only$DEVIL_SWIM_SPEED_MODIFIER);
		}
	}

	/**
	 * Replaces the m_5842_ call inside execute. For a protected user it returns false without ever
	 * invoking m_5842_; for anyone else it returns the real result.
	 */
	@Redirect(method = "execute(Lnet/minecraft/world/entity/Entity;)V",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;m_5842_()Z", remap = false),
			remap = false, require = 1)
	private static boolean minepiece_content_only$ignoreUnderwaterWithBubblyCoral(Entity entity) {
		return !minepiece_content_only$hasProtectedLegacyFruitUser(entity) && entity.m_5842_();
	}

	/**
	 * Same rule as the redirect above, applied to the m_20072_ call.
	 */
	@Redirect(method = "execute(Lnet/minecraft/world/entity/Entity;)V",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;m_20072_()Z", remap = false),
			remap = false, require = 1)
	private static boolean minepiece_content_only$ignoreWaterOrBubbleWithBubblyCoral(Entity entity) {
		return !minepiece_content_only$hasProtectedLegacyFruitUser(entity) && entity.m_20072_();
	}

	/**
	 * Repeats the HEAD injection's three conditions: a Player, the m_21023_ check on
	 * DEVIL_FRUIT_USER, and bubbly_coral. It is evaluated afresh at each redirected call.
	 */
	@Unique
	private static boolean minepiece_content_only$hasProtectedLegacyFruitUser(Entity entity) {
		return entity instanceof Player player
				&& player.m_21023_(MinepieceModMobEffects.DEVIL_FRUIT_USER.get())
				&& minepiece_content_only$hasBubblyCoral(player);
	}

	@Unique
	private static boolean minepiece_content_only$hasBubblyCoral(Player player) {
		MobEffect bubblyCoral = ForgeRegistries.MOB_EFFECTS.getValue(minepiece_content_only$BUBBLY_CORAL);
		return bubblyCoral != null && player.m_21023_(bubblyCoral);
	}

	/**
	 * The f_19613_ check reuses the SEA_POWER amplifier, so with SEA_POWER at 9 only an f_19613_
	 * instance at 9 qualifies. The cooldown effects need their own fixed amplifiers of 0 or 9.
	 */
	@Unique
	private static void minepiece_content_only$removeLegacyWaterResidue(Player player, int seaPowerAmplifier) {
		minepiece_content_only$removeShortHiddenEffect(
				player, MobEffects.f_19613_, 10, seaPowerAmplifier);
        minepiece_content_only$removeShortHiddenEffect(
                player, MinepieceModMobEffects.COOLDOWN_TIME.get(), 10, 0);
        minepiece_content_only$removeShortHiddenEffect(
                player, MinepieceModMobEffects.COOLDOWN_TIME_SECOND.get(), 10, 0);
        minepiece_content_only$removeShortHiddenEffect(
                player, MinepieceModMobEffects.COOLDOWN_TIME_FLY.get(), 10, 9);
        minepiece_content_only$removeShortHiddenEffect(
                player, MinepieceModMobEffects.COOLDOWN_TIME_BACK_STEP.get(), 10, 9);
        // Of the two accepted amplifiers, only 9 reaches this branch.
        if (seaPowerAmplifier >= 4) {
            minepiece_content_only$removeShortHiddenEffect(
                    player, MinepieceModMobEffects.COOLDOWN_TIME_COMBAT.get(), 10, 0);
        }
    }

    @Unique
    private static void minepiece_content_only$removeShortHiddenEffect(
            Player player, MobEffect effect, int maximumDuration, int amplifier) {
        MobEffectInstance instance = player.m_21124_(effect);
        // The effect is removed only when all of these hold: an instance exists, m_19557_ is
        // between 1 and maximumDuration, m_19564_ equals amplifier, and both m_19571_ and m_19572_
        // are false. For example, with maximumDuration 10 and amplifier 0, an instance at m_19557_
        // 11 or at amplifier 1 is left alone.
        if (instance != null && instance.m_19557_() > 0 && instance.m_19557_() <= maximumDuration
                && instance.m_19564_() == amplifier
                && !instance.m_19571_() && !instance.m_19572_()) {
            player.m_21195_(effect);
        }
    }
}
