/*
 * Lets strong MinePiece-family mobs recover early from Conqueror's Haki knockouts. A knockout
 * event opens a recovery cycle that is stored in the mob's persistent NBT. The tick handler then
 * holds the mob until the wake tick. After that, wakeAndRetaliate removes the unconscious effect,
 * targets the stored attacker and fires the mob's own Haki. Once awake, a grace window makes new
 * knockouts only extend that window, and new unconscious effects are denied. A Conqueror's counter
 * that is blocked by another running technique is queued, and the tick handler retries it until it
 * starts or expires.
 */
package br.com.zalrerix.minepiececontentonly.compat;

import br.com.zalrerix.minepiececontentonly.MinePieceContentOnly;

import java.util.UUID;

import javax.annotation.Nullable;

import net.mcreator.minepiece.init.MinepieceModAttributes;
import net.mcreator.minepiece.init.MinepieceModMobEffects;
import net.mcreator.minepiece.procedures.StartTechniqueEntityProcedure;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

import xyz.pixelatedw.mineminenomi.api.events.ability.HakiKnockoutEvent;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public final class MinePieceConquerorHakiEvents {
	/**
	 * Upper bound on a recovery cycle's length, in ticks; a longer knockdown timer from the event
	 * is cut down to this.
	 */
	public static final int MAX_KNOCKOUT_TICKS = 60;
	/**
	 * Length of the post-wake protection window; a mob waking at tick 1000 resists until tick
	 * 1040.
	 */
	public static final int RESISTANCE_GRACE_TICKS = 40;
	/**
	 * A family mob with neither tag still counts as strong when its m_21233_ value is 250 or more.
	 */
	public static final double STRONG_MOB_HEALTH_FALLBACK = 250.0D;

	private static final int COUNTER_HAKI_COOLDOWN_TICKS = 100;
	/**
	 * How long a queued counter stays retryable: queued at tick 500, it is dropped once the tick
	 * passes 700.
	 */
	private static final int COUNTER_HAKI_QUEUE_TICKS = 200;
	/**
	 * Shared prefix keeps these keys apart from other entries in the entity's persistent compound.
	 */
	private static final String DATA_PREFIX = "minepiece_content_only_haoshoku_";
	private static final String PENDING = DATA_PREFIX + "pending";
	private static final String WAKE_BY = DATA_PREFIX + "wake_by";
	private static final String SOURCE = DATA_PREFIX + "source";
	private static final String RESIST_UNTIL = DATA_PREFIX + "resist_until";
	private static final String COUNTER_PENDING = DATA_PREFIX + "counter_pending";
	private static final String COUNTER_EXPIRES = DATA_PREFIX + "counter_expires";
	/**
	 * Tags resolve under this mod's namespace through entityTypeTag.
	 */
	private static final TagKey<EntityType<?>> CONQUERORS_HAKI_USERS = entityTypeTag("conquerors_haki_users");
	private static final TagKey<EntityType<?>> HAOSHOKU_RESISTANT = entityTypeTag("haoshoku_resistant");
	private static final TagKey<EntityType<?>> HAOSHOKU_VULNERABLE = entityTypeTag("haoshoku_vulnerable");

	/**
	 * Runs at lowest priority so other listeners have already acted on the knockout; only strong
	 * MinePiece mobs reach the state changes.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onHakiKnockout(HakiKnockoutEvent.Post event) {
		LivingEntity victim = event.getEntity();
		if (!(victim instanceof Mob mob) || victim.m_9236_().f_46443_ || !victim.m_6084_() || !isStrongMinePieceEnemy(mob))
			return;

		long now = victim.m_9236_().m_46467_();
		CompoundTag data = victim.getPersistentData();
		// Still inside the grace window: extend it instead of starting a new knockout
		if (data.m_128454_(RESIST_UNTIL) > now) {
			// Example: with RESIST_UNTIL at 1030 and now at 1000, the window becomes 1040.
			data.m_128356_(RESIST_UNTIL, Math.max(data.m_128454_(RESIST_UNTIL), now + RESISTANCE_GRACE_TICKS));
			return;
		}

		// Without the unconscious effect there is nothing to recover from, so no cycle opens.
		if (!victim.m_21023_(ModEffects.UNCONSCIOUS.get()))
			return;

		// Only the first knockout of a cycle sets the wake tick, so repeated knockouts while
		// pending do not push waking back.
		boolean openingRecoveryCycle = !data.m_128471_(PENDING);
		if (openingRecoveryCycle) {
			data.m_128379_(PENDING, true);
			// Example: a knockdown timer of 100 at tick 2000 gives WAKE_BY 2060, and a timer of 0
			// gives 2001.
			int recoveryTicks = Mth.m_14045_(event.getKnockdownTimer(), 1, MAX_KNOCKOUT_TICKS);
			data.m_128356_(WAKE_BY, now + recoveryTicks);
			if (event.getSource() != null)
				data.m_128362_(SOURCE, event.getSource().m_20148_());
		}

		// Lets a later knockout in the same cycle still record an attacker if the opening one had
		// none.
		if (!data.m_128403_(SOURCE) && event.getSource() != null)
			data.m_128362_(SOURCE, event.getSource().m_20148_());
	}

	/**
	 * Denies unconscious during the grace window and restarts the window from now, so repeated
	 * attempts keep the mob protected.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onUnconsciousApplicable(MobEffectEvent.Applicable event) {
		if (event.getEntity().m_9236_().f_46443_ || event.getEffectInstance().m_19544_() != ModEffects.UNCONSCIOUS.get())
			return;

		CompoundTag data = event.getEntity().getPersistentData();
		long now = event.getEntity().m_9236_().m_46467_();
		if (data.m_128454_(RESIST_UNTIL) > now) {
			data.m_128356_(RESIST_UNTIL, now + RESISTANCE_GRACE_TICKS);
			event.setResult(Event.Result.DENY);
		}
	}

	/**
	 * Highest priority puts this ahead of lower-priority tick listeners, before the tick may be
	 * cancelled.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public void onLivingTick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();
		if (!(entity instanceof Mob mob) || entity.m_9236_().f_46443_)
			return;

		CompoundTag data = entity.getPersistentData();
		long now = entity.m_9236_().m_46467_();
		// Outside a recovery cycle the tick only services a queued counter and drops a grace key
		// whose time has passed.
		if (!data.m_128471_(PENDING)) {
			tickQueuedConquerorCounter(mob, now, data);
			if (data.m_128441_(RESIST_UNTIL) && data.m_128454_(RESIST_UNTIL) <= now)
				data.m_128473_(RESIST_UNTIL);
			return;
		}

		// When m_6084_ reports false mid-cycle, both the recovery keys and any queued counter are
		// cleared.
		if (!entity.m_6084_()) {
			clearPendingRecovery(data);
			clearCounterHakiQueue(data);
			return;
		}

		boolean stillUnconscious = entity.m_21023_(ModEffects.UNCONSCIOUS.get());
		// Until WAKE_BY the tick is cancelled to hold the mob in place; it wakes as soon as the
		// effect is gone or that tick is reached.
		if (stillUnconscious && now < data.m_128454_(WAKE_BY)) {
			mob.m_21573_().m_26573_();
			event.setCanceled(true);
			return;
		}

		wakeAndRetaliate(mob, now, data);
	}

	/**
	 * The vulnerable tag overrides everything; otherwise a registered family mob qualifies through
	 * the resistant tag, the conqueror tag or the health fallback.
	 */
	public static boolean isStrongMinePieceEnemy(Mob mob) {
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
		if (id == null || !MinePieceKnockbackEvents.isMinePieceFamilyMob(mob) || mob.m_6095_().m_204039_(HAOSHOKU_VULNERABLE))
			return false;

		return mob.m_6095_().m_204039_(HAOSHOKU_RESISTANT)
				|| mob.m_6095_().m_204039_(CONQUERORS_HAKI_USERS)
				|| mob.m_21233_() >= STRONG_MOB_HEALTH_FALLBACK;
	}

	/**
	 * The grace window starts before retaliation, so a knockout fired during the counter only
	 * extends it.
	 */
	private static void wakeAndRetaliate(Mob mob, long now, CompoundTag data) {
		mob.m_21195_(ModEffects.UNCONSCIOUS.get());
		data.m_128356_(RESIST_UNTIL, now + RESISTANCE_GRACE_TICKS);

		LivingEntity source = resolveSource(mob, data);
		// Retargets only when the stored source resolves and passes m_6084_ and m_6779_; otherwise
		// the mob wakes with no new target.
		if (source != null && source.m_6084_() && mob.m_6779_(source)) {
			mob.m_6703_(source);
			mob.m_6710_(source);
			mob.m_21561_(true);
		}

		HakiResponse hakiResponse = activateNativeHaki(mob);
		playWakeFeedback(mob, hakiResponse);
		// Recovery keys are cleared only after resolveSource has read SOURCE, which is one of
		// them.
		clearPendingRecovery(data);
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
		MinePieceContentOnly.LOGGER.debug("{} recovered from Conqueror's Haki and retaliated (native Haki: {}, counter: {}).",
				id, hakiResponse.anyHaki(), hakiResponse.counterState());
	}

	/**
	 * Armament and observation count when their effect is active or their level attribute is
	 * positive. Conqueror counts through the tag, either of two effects, or a skill value of 255,
	 * which is the value startConquerorCounter passes.
	 */
	private static HakiResponse activateNativeHaki(Mob mob) {
		boolean armament = hasNativeHaki(mob, MinepieceModMobEffects.ARMAMENT_HAKI.get(), MinepieceModAttributes.ARMAMENT_HAKI_LEVEL.get());
		boolean observation = hasNativeHaki(mob, MinepieceModMobEffects.OBSERVATION_HAKI.get(), MinepieceModAttributes.OBSERVATION_HAKI_LEVEL.get());
		boolean conqueror = mob.m_6095_().m_204039_(CONQUERORS_HAKI_USERS)
				|| mob.m_21023_(MinepieceModMobEffects.SOVEREIGN_HAKI.get())
				|| mob.m_21023_(MinepieceModMobEffects.KING_OF_HELL.get())
				|| mob.getPersistentData().m_128459_("skill") == 255D;

		// Only conquerors request the counter; anyHaki alone picks the smaller wake burst.
		CounterState counterState = conqueror ? requestConquerorCounter(mob) : CounterState.NONE;
		boolean anyHaki = armament || observation || conqueror;
		return new HakiResponse(anyHaki, counterState);
	}

	/**
	 * A skill of 255 means the counter is already running, so the queue is dropped. A skill of 0
	 * with no SKILL effect starts the counter now. Any other state queues it for
	 * COUNTER_HAKI_QUEUE_TICKS.
	 */
	private static CounterState requestConquerorCounter(Mob mob) {
		CompoundTag data = mob.getPersistentData();
		double activeSkill = data.m_128459_("skill");
		if (activeSkill == 255D) {
			clearCounterHakiQueue(data);
			return CounterState.ACTIVE;
		}

		if (activeSkill == 0D && !mob.m_21023_(MinepieceModMobEffects.SKILL.get())) {
			startConquerorCounter(mob, data);
			return CounterState.ACTIVE;
		}

		// Another technique is running: retry the counter once it finishes
		data.m_128379_(COUNTER_PENDING, true);
		data.m_128356_(COUNTER_EXPIRES, mob.m_9236_().m_46467_() + COUNTER_HAKI_QUEUE_TICKS);
		return CounterState.QUEUED;
	}

	/**
	 * Gives up once m_6084_ fails or the queue has expired, waits while the mob is still
	 * unconscious, and starts the counter once no technique is active.
	 */
	private static void tickQueuedConquerorCounter(Mob mob, long now, CompoundTag data) {
		if (!data.m_128471_(COUNTER_PENDING))
			return;

		if (!mob.m_6084_() || now > data.m_128454_(COUNTER_EXPIRES)) {
			clearCounterHakiQueue(data);
			return;
		}

		if (mob.m_21023_(ModEffects.UNCONSCIOUS.get()))
			return;

		double activeSkill = data.m_128459_("skill");
		if (activeSkill == 255D) {
			clearCounterHakiQueue(data);
			return;
		}

		if (activeSkill == 0D && !mob.m_21023_(MinepieceModMobEffects.SKILL.get()))
			startConquerorCounter(mob, data);
	}

	private static void startConquerorCounter(Mob mob, CompoundTag data) {
		// Passes 255, the skill value that the counter checks read as a counter already running;
		// the queue is cleared afterwards.
		StartTechniqueEntityProcedure.execute(mob.m_9236_(), mob, 1D, 255D, COUNTER_HAKI_COOLDOWN_TICKS);
		clearCounterHakiQueue(data);
	}

	/**
	 * A mob without the attribute instance counts as lacking that Haki unless the effect is
	 * active.
	 */
	private static boolean hasNativeHaki(Mob mob, MobEffect effect, Attribute levelAttribute) {
		if (mob.m_21023_(effect))
			return true;

		AttributeInstance level = mob.m_21051_(levelAttribute);
		return level != null && level.m_22135_() > 0D;
	}

	/**
	 * Returns null when no source was stored, the level is not a ServerLevel, or the UUID no
	 * longer resolves to a living entity.
	 */
	@Nullable
	private static LivingEntity resolveSource(Mob mob, CompoundTag data) {
		if (!(mob.m_9236_() instanceof ServerLevel serverLevel) || !data.m_128403_(SOURCE))
			return null;

		UUID sourceId = data.m_128342_(SOURCE);
		Entity source = serverLevel.m_8791_(sourceId);
		return source instanceof LivingEntity living ? living : null;
	}

	/**
	 * Every wake emits one burst; an active counter adds a larger burst and a sound with slightly
	 * varied pitch, while other Haki gets a smaller burst instead.
	 */
	private static void playWakeFeedback(Mob mob, HakiResponse hakiResponse) {
		if (!(mob.m_9236_() instanceof ServerLevel serverLevel))
			return;

		serverLevel.m_8767_(ParticleTypes.f_123796_, mob.m_20185_(), mob.m_20186_() + mob.m_20206_() * 0.45D,
				mob.m_20189_(), 18, mob.m_20205_() * 0.35D, mob.m_20206_() * 0.25D, mob.m_20205_() * 0.35D, 0.04D);

		if (hakiResponse.counterState() == CounterState.ACTIVE) {
			serverLevel.m_8767_(ParticleTypes.f_175830_, mob.m_20185_(), mob.m_20186_() + mob.m_20206_() * 0.55D,
					mob.m_20189_(), 28, mob.m_20205_() * 0.5D, mob.m_20206_() * 0.35D, mob.m_20205_() * 0.5D, 0.1D);
			serverLevel.m_5594_(null, mob.m_20183_(), SoundEvents.f_12089_, SoundSource.HOSTILE, 0.75F,
					0.85F + mob.m_217043_().m_188501_() * 0.2F);
		} else if (hakiResponse.anyHaki()) {
			serverLevel.m_8767_(ParticleTypes.f_123797_, mob.m_20185_(), mob.m_20186_() + mob.m_20206_() * 0.55D,
					mob.m_20189_(), 14, mob.m_20205_() * 0.4D, mob.m_20206_() * 0.3D, mob.m_20205_() * 0.4D, 0.06D);
		}
	}

	/**
	 * RESIST_UNTIL is left in place so the grace window outlives the cycle.
	 */
	private static void clearPendingRecovery(CompoundTag data) {
		data.m_128473_(PENDING);
		data.m_128473_(WAKE_BY);
		data.m_128473_(SOURCE);
	}

	private static void clearCounterHakiQueue(CompoundTag data) {
		data.m_128473_(COUNTER_PENDING);
		data.m_128473_(COUNTER_EXPIRES);
	}

	private static TagKey<EntityType<?>> entityTypeTag(String path) {
		return TagKey.m_203882_(Registries.f_256939_, new ResourceLocation(MinePieceContentOnly.MODID, path));
	}

	/**
	 * Carries the wake result to the feedback effects and the debug log.
	 */
	private record HakiResponse(boolean anyHaki, CounterState counterState) {
	}

	/**
	 * NONE for non-conquerors, QUEUED when another technique blocks the counter, ACTIVE when the
	 * counter is running or has just been started.
	 */
	private enum CounterState {
		NONE,
		QUEUED,
		ACTIVE
	}
}
