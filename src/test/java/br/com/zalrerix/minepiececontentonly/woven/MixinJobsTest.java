/*
 * Checks changed behaviour of mineminenomi and minepiece code running together. Most tests compare
 * a Mine Piece mob with mx:brute, a MarineSniperEntity type registered here as a mob outside the
 * Mine Piece family. Each test calls the changed method directly or posts an event, then asserts
 * the outcome. Tests that need a player log in their own and place entities at their own z,
 * between 2000 and 2091, in the one shared overworld. mx:brute is registered once in the static
 * block before any test runs. Mods marked loaded in gomuUnlocksRefusedOnlyWithBothMods stay marked
 * for the rest of the run.
 */
package br.com.zalrerix.minepiececontentonly.woven;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zalrerix.minepiececontentonly.TestHost;

import net.mcreator.minepiece.init.MinepieceModMobEffects;
import net.mcreator.minepiece.network.KeyBattleModeMessage;
import net.mcreator.minepiece.network.MinepieceModVariables;
import net.mcreator.minepiece.procedures.DevilFruitUserOnEffectActiveTickProcedure;
import net.mcreator.minepiece.procedures.KnockbackProcedure;
import net.mcreator.minepiece.procedures.LogicGuardSuccessProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import xyz.pixelatedw.mineminenomi.abilities.LogiaInvulnerabilityAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GearFifthAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoDawnWhipAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoGigantAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.HakiHelper;
import xyz.pixelatedw.mineminenomi.abilities.haki.KenbunshokuHakiFutureSightAbility;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.entities.MarineSniperEntity;
import xyz.pixelatedw.mineminenomi.handlers.entity.FruitWeaknessHandler;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

class MixinJobsTest {
    private static final ServerLevel LEVEL = TestHost.overworld();
    private static final EntityType<MarineSniperEntity> BRUTE = new EntityType<>(MarineSniperEntity::new, 0.6F, 1.8F);

    static {
        BRUTE.attributes.put(Attributes.f_22281_, 2.0D);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("mx:brute"), BRUTE);
    }

    private static ServerPlayer player(String name, double z) {
        return TestHost.SERVER.m_6846_().login(name, 4950, 65, z, 0);
    }

    /**
     * Spawns no entity into the level here; it creates one of the registered type and positions it
     * at 4950, 65, z, and the cast requires id to name a Mob type.
     */
    private static Mob mob(String id, double z) {
        Mob mob = (Mob) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id)).m_20615_(LEVEL);
        mob.m_7678_(4950, 65, z, 0, 0);
        return mob;
    }

    /**
     * Builds a holder for the damage type keyed mx:name; futureSightCountsNpcTechniqueAsPhysical
     * adds a tag to one of these.
     */
    private static Holder<DamageType> type(String name) {
        return DamageTypes.holder(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("mx", name)));
    }

    @Test
    void logiaPiercedOnlyWithHakiOrFamilyJitte() {
        var logia = new LogiaInvulnerabilityAbility();
        var hit = type("hit");
        var target = player("mxLogia", 2000);
        Mob marine = mob("minepiece:marine", 2001);
        Mob brute = mob("mx:brute", 2001);
        marine.getPersistentData().m_128379_(HakiHelper.HARDENING, true);
        brute.getPersistentData().m_128379_(HakiHelper.HARDENING, true);
        // The HARDENING persistent flag alone does not let a Mine Piece marine hurt the logia
        // target, though the same flag lets the brute through; the ARMAMENT_HAKI effect or a held
        // minepiece:jitte does.
        assertFalse(logia.isDamageTaken(target, new DamageSource(hit, marine), 5F));
        assertTrue(logia.isDamageTaken(target, new DamageSource(hit, brute), 5F));
        marine.m_7292_(new MobEffectInstance(MinepieceModMobEffects.ARMAMENT_HAKI.get(), 100));
        assertTrue(logia.isDamageTaken(target, new DamageSource(hit, marine), 5F));
        Mob jitte = mob("minepiece:marine", 2001);
        jitte.setMainHandItem(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minepiece:jitte"))));
        assertTrue(logia.isDamageTaken(target, new DamageSource(hit, jitte), 5F));
    }

    @Test
    void futureSightCountsNpcTechniqueAsPhysical() {
        var sight = new KenbunshokuHakiFutureSightAbility();
        var seer = player("mxSeer", 2010);
        var technique = type("technique");
        // With the forge:combat tag on the type and the marine's persistent skill 3 and attack
        // flag set, damageTakenEvent must turn 6 damage into 0.
        technique.m_203334_().tags.add(TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("forge", "combat")));
        Mob marine = mob("minepiece:marine", 2011);
        marine.getPersistentData().m_128347_("skill", 3);
        marine.getPersistentData().m_128379_("attack", true);
        assertEquals(0F, sight.damageTakenEvent(seer, sight, new DamageSource(technique, marine), 6F));
    }

    @Test
    void gomuUnlocksRefusedOnlyWithBothMods() {
        var luffy = player("mxLuffy", 2020);
        DevilFruitCapability.get(luffy).ifPresent(f -> f.setDevilFruit(DevilFruitCapability.GOMU_GOMU));
        // With only awakenawakennomi marked loaded, Gear Fifth can still unlock; once
        // hito_hito_no_mi_nika is marked too, all three gomu unlocks are refused.
        ModList.get().markLoaded("awakenawakennomi");
        assertTrue(GearFifthAbility.canUnlock(luffy));
        ModList.get().markLoaded("hito_hito_no_mi_nika");
        assertFalse(GearFifthAbility.canUnlock(luffy) || GomuGomuNoGigantAbility.canUnlock(luffy)
                || GomuGomuNoDawnWhipAbility.canUnlock(luffy));
    }

    @Test
    void bubblyCoralKeepsWaterWeaknessOff() {
        var user = player("mxCoral", 2030);
        var feet = new BlockPos(4950, 65, 2030);
        // Water at feet and at feet.m_7494_() surrounds the user. While BUBBLY_CORAL is active,
        // neither the weakness handler nor the Mine Piece tick gives strong water weakness,
        // WATER_WEAKNESS or SEA_POWER.
        LEVEL.setBlock(feet, Blocks.WATER);
        LEVEL.setBlock(feet.m_7494_(), Blocks.WATER);
        var fruit = DevilFruitCapability.get(user).orElse(null);
        fruit.setDevilFruit(DevilFruitCapability.GOMU_GOMU);
        user.m_7292_(new MobEffectInstance(MinepieceModMobEffects.DEVIL_FRUIT_USER.get(), 200));
        user.m_7292_(new MobEffectInstance(ModEffects.BUBBLY_CORAL.get(), 200));
        FruitWeaknessHandler.tryApplyWaterWeakness(user);
        DevilFruitUserOnEffectActiveTickProcedure.execute(user);
        assertFalse(fruit.hasStrongWaterWeakness() || user.m_21023_(ModEffects.WATER_WEAKNESS.get())
                || user.m_21023_(MinepieceModMobEffects.SEA_POWER.get()));
        // Removing BUBBLY_CORAL and running both again brings the weakness back, with SEA_POWER's
        // m_19564_() at 9.
        user.m_21195_(ModEffects.BUBBLY_CORAL.get());
        FruitWeaknessHandler.tryApplyWaterWeakness(user);
        DevilFruitUserOnEffectActiveTickProcedure.execute(user);
        assertTrue(fruit.hasStrongWaterWeakness() && user.m_21023_(ModEffects.WATER_WEAKNESS.get()));
        assertEquals(9, user.m_21124_(MinepieceModMobEffects.SEA_POWER.get()).m_19564_());
        // Both blocks return to air so the shared level is left as found, though only if the
        // assertions above passed.
        LEVEL.setBlock(feet, Blocks.AIR);
        LEVEL.setBlock(feet.m_7494_(), Blocks.AIR);
    }

    @Test
    void guardAgainstPlayerNeedsRealGuard() {
        var player = player("mxGuard", 2040);
        Mob marine = mob("minepiece:marine", 2041);
        Mob pirate = mob("minepiece:pirate", 2042);
        // Guarding against another mob succeeds as is; guarding against a player needs the GUARD
        // effect on the marine.
        marine.m_6710_(pirate);
        assertTrue(LogicGuardSuccessProcedure.execute(marine, pirate));
        marine.m_6710_(player);
        assertFalse(LogicGuardSuccessProcedure.execute(marine, player));
        marine.m_7292_(new MobEffectInstance(MinepieceModMobEffects.GUARD.get(), 100));
        assertTrue(LogicGuardSuccessProcedure.execute(marine, player));
    }

    @Test
    void keyMessageDoesNothing() {
        var player = player("mxKey", 2050);
        KeyBattleModeMessage.pressAction(player, 0, 0);
        // orElse(true) makes a missing capability fail the test instead of passing it.
        assertFalse(player.getCapability(MinepieceModVariables.PLAYER_VARIABLES_CAPABILITY)
                .map(v -> v.PlayerBattleMode).orElse(true));
    }

    @Test
    void familyKnockbackBoundedAndCutStored() {
        var target = player("mxKnocked", 2062);
        // The target stands 2 blocks from the position passed. A marine's push gives motion 0.1
        // and 0.6, while old_y_position and old_z_position store 0.4 and 2.4, four times those
        // values.
        KnockbackProcedure.execute(LEVEL, 4950, 65, 2060, mob("minepiece:marine", 2060));
        assertVec(0, 0.1, 0.6, target.m_20184_());
        var data = target.getPersistentData();
        assertEquals(2.4, data.m_128459_("old_z_position"), 1e-9);
        assertEquals(0.4, data.m_128459_("old_y_position"), 1e-9);
        // A player at the same spot gives 0.5 and 3 and leaves old_z_position at the marine's 2.4.
        KnockbackProcedure.execute(LEVEL, 4950, 65, 2060, player("mxKnocker", 2060));
        assertVec(0, 0.5, 3, target.m_20184_());
        assertEquals(2.4, data.m_128459_("old_z_position"), 1e-9);
    }

    @Test
    void leftClickProcedureDoesNothing() {
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player("mxClick", 2070))));
    }

    @Test
    void meleeCooldown55ForFamilyMob() {
        var target = player("mxMelee", 2081);
        // After one tick of a fresh MeleeAttackGoal the marine waits 55 ticks for its next attack,
        // while the brute keeps 20.
        for (String id : new String[] {"minepiece:marine", "mx:brute"}) {
            Mob mob = mob(id, 2080);
            mob.m_6710_(target);
            var goal = new MeleeAttackGoal((PathfinderMob) mob, 1.0D);
            goal.tick();
            assertEquals(id.equals("mx:brute") ? 20 : 55, goal.ticksUntilNextAttack());
        }
    }

    @Test
    void pvpCommandAbsent() {
        // Reads the command tree root directly; no literal named pvp may be registered there.
        assertNull(TestHost.SERVER.getDispatcher().getRoot().getChild("pvp"));
    }

    @Test
    void familyVanillaMeleeKnockbackBounded() {
        var target = player("mxPushed", 2090);
        // Motion is reset before each hit so each reading comes from one hit; the marine's hit
        // gives 0.08 and 0.08, the brute's 0.4 and 0.4, five times as much.
        target.m_20256_(Vec3.f_82478_);
        assertTrue(mob("minepiece:marine", 2091).m_7327_(target));
        assertVec(0, 0.08, 0.08, target.m_20184_());
        target.m_20256_(Vec3.f_82478_);
        assertTrue(mob("mx:brute", 2091).m_7327_(target));
        assertVec(0, 0.4, 0.4, target.m_20184_());
    }

    private static void assertVec(double x, double y, double z, Vec3 v) {
        assertEquals(x, v.f_82479_, 1e-6);
        assertEquals(y, v.f_82480_, 1e-6);
        assertEquals(z, v.f_82481_, 1e-6);
    }
}
