/*
 * Checks the combat rules the mod lays over the Mine Mine no Mi and minepiece code on the shared
 * server: bubbly coral water protection, recovery from a conqueror's haki knockout, marine stats
 * and damage, copying of damage data into a converted source, logia bypass and some NPC and
 * projectile cases. Players log in and mobs spawn at 4950, 65, 1000, off every island, and ticks()
 * advances the server so timed effects run.
 */
package br.com.zalrerix.minepiececontentonly.compat;

import static br.com.zalrerix.minepiececontentonly.compat.MineMineNoMiHakiCompat.bypassesLogia;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zalrerix.minepiececontentonly.TestHost;

import java.util.List;

import net.mcreator.minepiece.init.MinepieceModMobEffects;
import net.mcreator.minepiece.procedures.StartTechniqueEntityProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import xyz.pixelatedw.mineminenomi.abilities.haki.HakiHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler.NuDamageValue;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.ItemsHelper;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.projectileextra.ProjectileExtrasCapability;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

class CombatJobsTest {
    private static final ServerLevel LEVEL = TestHost.overworld();
    /**
     * With no namespace given, the key resolves in the minecraft namespace.
     */
    private static final ResourceKey<DamageType> TECH = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("tech"));
    private static final TagKey<DamageType> COMBAT = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("forge:combat"));
    private static final ResourceKey<DamageType> HIT = DamageTypes.f_268464_;

    static {
        // Adding COMBAT to the type behind TECH lets convertedSource check that a converted source
        // keeps that tag.
        DamageTypes.holder(TECH).m_203334_().tags.add(COMBAT);
    }

    @Test
    void bubblyCoral() {
        var water = List.of(new BlockPos(4950, 65, 1000), new BlockPos(4950, 66, 1000));
        // The two water blocks sit where login puts both players, so both spend the tick in water
        // and are dry again afterwards.
        water.forEach(b -> LEVEL.setBlock(b, Blocks.WATER));
        var coral = login("combatCoral");
        var dry = login("combatDry");
        coral.m_7292_(new MobEffectInstance(ModEffects.BUBBLY_CORAL.get(), 100));
        for (var p : List.of(coral, dry)) {
            DevilFruitCapability.get(p).ifPresent(f -> f.setDevilFruit(DevilFruitCapability.GOMU_GOMU));
            // Both players get the same fruit and the same starting value of -19, so only the
            // coral effect differs.
            p.m_20301_(-19);
        }
        ticks(1);
        water.forEach(b -> LEVEL.setBlock(b, Blocks.AIR));
        // After one tick the coral player reads 300 and keeps 20 health with no water weakness;
        // the other reads 0, loses 2 health and has WATER_WEAKNESS.
        assertEquals(300, coral.m_20146_());
        assertEquals(20F, coral.m_21223_());
        assertFalse(DevilFruitCapability.get(coral).map(f -> f.hasStrongWaterWeakness() || f.hasWeakWaterWeakness()).orElse(true));
        assertFalse(coral.m_21023_(ModEffects.WATER_WEAKNESS.get()) || coral.m_21023_(ModEffects.SWIM_SLOWDOWN.get()));
        assertEquals(0, dry.m_20146_());
        assertEquals(18F, dry.m_21223_());
        assertTrue(dry.m_21023_(ModEffects.WATER_WEAKNESS.get()));
    }

    @Test
    void conquerorHakiRecovery() {
        var p = login("combatHaki");
        var free = spawn("minepiece:kizaru");
        var busy = spawn("minepiece:kizaru");
        for (var mob : List.of(free, busy))
            mob.m_7292_(new MobEffectInstance(MinepieceModMobEffects.KING_OF_HELL.get(), 100));
        // The busy kizaru starts a technique, which keeps its skill at 7 below.
        StartTechniqueEntityProcedure.execute(LEVEL, busy, 1, 7, 300);
        assertTrue(HakiHelper.knockout(free, p, 200) && HakiHelper.knockout(busy, p, 200));
        ticks(59);
        assertTrue(free.m_21023_(ModEffects.UNCONSCIOUS.get()));
        // The knockout lasts 60 ticks: unconscious after 59, awake after the 60th, then targeting
        // the player with skill 255.
        ticks(1);
        assertFalse(free.m_21023_(ModEffects.UNCONSCIOUS.get()));
        assertSame(p, free.m_5448_());
        assertEquals(255D, free.getPersistentData().m_128459_("skill"));
        assertEquals(7D, busy.getPersistentData().m_128459_("skill"));
        busy.getPersistentData().m_128347_("skill", 0);
        busy.m_21195_(MinepieceModMobEffects.SKILL.get());
        ticks(39);
        assertEquals(255D, busy.getPersistentData().m_128459_("skill"));
        // A new knockout is refused 99 ticks after the first and accepted by 139.
        assertFalse(HakiHelper.knockout(free, p, 200));
        ticks(40);
        assertTrue(HakiHelper.knockout(free, p, 200));
    }

    @Test
    void familyMobBalance() {
        var m = spawn("minepiece:marine");
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(m, LEVEL));
        assertEquals(0.24, m.m_21133_(Attributes.f_22279_), 1e-9);
        var p = login("combatMelee");
        m.m_7327_(p);
        // The marine's hit costs the player 4 × 0.92 = 3.68 health.
        assertEquals(20F - 4F * 0.92F, p.m_21223_());
    }

    @Test
    void convertedSource() {
        var original = src(TECH, spawn("minepiece:marine"));
        var core = new AbilityCore<>(new ResourceLocation("punch"));
        var from = IDamageSourceHandler.getHandler(original);
        from.addDamage(6, new NuDamageValue(core, SourceElement.NONE, SourceHakiNature.NONE, List.of()));
        from.addDamage(4, new NuDamageValue(core, SourceElement.SHOCKWAVE, SourceHakiNature.NONE, List.of()));
        from.addAbilityPiercing(0.5F, core);
        from.addGlobalPiercing(0.25F);
        from.getTags().put(core, new CompoundTag());
        from.bypassLogia();
        from.bypassFriendly();
        from.setUnavoidable();
        var conv = new ConvertedMinePieceDamageSource(src(HIT, null), original, 10, 5);
        var to = IDamageSourceHandler.getHandler(conv);
        // With 10 and 5 passed in, the values 6 and 4 come out as 3 and 2, each scaled by 5 / 10;
        // piercing, tags and the three flags come across unchanged.
        assertEquals(List.of(3F, 2F), to.getDamageValues().stream().map(e -> e.getValue()).toList());
        assertEquals(0.5F, to.getAbilityPiercing(core));
        assertEquals(0.25F, to.getGlobalPiercing());
        assertEquals(new CompoundTag(), to.getTags().get(core));
        assertTrue(to.isBypassingLogia() && to.isBypassingFriendly() && to.isUnavoidable());
        // The converted source carries the COMBAT tag and counts as both TECH and HIT, but is not
        // physical.
        assertTrue(conv.m_269533_(COMBAT) && conv.m_276093_(TECH) && conv.m_276093_(HIT));
        assertFalse(conv.isPhysical());
    }

    @Test
    void logiaBypass() {
        var p = login("combatLogia");
        var shot = shot(p);
        var punch = src(HIT, p);
        var arrow = src(HIT, shot);
        IDamageSourceHandler.getHandler(punch).addDamage(5, new NuDamageValue(null, SourceElement.NONE, SourceHakiNature.HARDENING, List.of()));
        IDamageSourceHandler.getHandler(arrow).addDamage(5, new NuDamageValue(null, SourceElement.NONE, SourceHakiNature.IMBUING, List.of()));
        // A hardening punch bypasses logia only once the player's HakiHelper.HARDENING flag is
        // set; an imbuing shot needs its projectile marked busoshoku-imbued.
        assertFalse(bypassesLogia(p, punch));
        p.getPersistentData().m_128379_(HakiHelper.HARDENING, true);
        assertTrue(bypassesLogia(p, punch));
        assertFalse(bypassesLogia(p, arrow));
        ProjectileExtrasCapability.get(shot).ifPresent(x -> x.setProjectileBusoshokuImbued(true));
        assertTrue(bypassesLogia(p, arrow));
        var blade = new Item(new Item.Properties());
        p.setMainHandItem(new ItemStack(blade));
        // A fresh source has no haki damage value, so a plain held item gives no bypass even with
        // HARDENING set, while a KAIROSEKI-tagged item does.
        assertFalse(bypassesLogia(p, src(HIT, p)));
        blade.tags.add(ItemsHelper.KAIROSEKI);
        assertTrue(bypassesLogia(p, src(HIT, p)));
    }

    @Test
    void combatRules() {
        var p = login("combatRules");
        var weak = spawn("minepiece:jozu");
        var dead = spawn("minepiece:kizaru");
        var vulnerable = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minepiece_content_only:haoshoku_vulnerable"));
        weak.m_6095_().tags.add(vulnerable);
        // The tag goes on the shared jozu type and is removed in finally, so other tests see the
        // type unchanged even if a step throws.
        try {
            HakiHelper.knockout(weak, p, 200);
            HakiHelper.knockout(dead, p, 200);
            dead.m_6469_(src(HIT, p), 1000);
            ticks(60);
        } finally {
            weak.m_6095_().tags.remove(vulnerable);
        }
        // The tagged jozu is still unconscious after 60 ticks, where the untagged kizaru in
        // conquerorHakiRecovery woke at 60, and the killed kizaru's persistent data is empty.
        assertTrue(weak.m_21023_(ModEffects.UNCONSCIOUS.get()));
        assertTrue(dead.getPersistentData().m_128431_().isEmpty());
        var m = spawn("minepiece:marine");
        var tech = src(TECH, m);
        var data = m.getPersistentData();
        data.m_128347_("skill", 3);
        // At skill 3 the technique source is not physical; once attack is true it counts as an NPC
        // physical technique; at skill 0 it is not physical again.
        assertFalse(MinePieceDamageCompat.isPhysicalSource(tech));
        data.m_128379_("attack", true);
        assertTrue(MinePieceDamageCompat.isNpcPhysicalTechnique(p, tech));
        data.m_128347_("skill", 0);
        assertFalse(MinePieceDamageCompat.isPhysicalSource(tech));
        p.m_6469_(src(HIT, shot(m)), 10);
        // A shot from the marine costs the player 10 × 0.92 = 9.2 health.
        assertEquals(20F - 10F * 0.92F, p.m_21223_());
        m.m_6469_(new DamageSource(DamageTypes.holder(HIT), shot(m), p), 10);
        // Here the player is the causing entity, so CombatAttribution.resolve returns the player,
        // not the marine behind the shot, and the marine ends at 10 health.
        assertEquals(10F, m.m_21223_());
    }

    private static DamageSource src(ResourceKey<DamageType> key, Entity direct) {
        return new DamageSource(DamageTypes.holder(key), direct);
    }

    private static Projectile shot(Entity owner) {
        // The shot gets a fresh type of size 0.25 with no factory and is never added to the level.
        var shot = new Projectile(new EntityType<Projectile>(null, 0.25F, 0.25F), LEVEL) {
        };
        shot.m_5602_(owner);
        return shot;
    }

    private static ServerPlayer login(String name) {
        return TestHost.SERVER.m_6846_().login(name, 4950, 65, 1000, 0);
    }

    private static Mob spawn(String id) {
        var mob = (Mob) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id)).m_20615_(LEVEL);
        mob.m_7678_(4950, 65, 1000, 0, 0);
        LEVEL.m_7967_(mob);
        return mob;
    }

    private static void ticks(int n) {
        while (n-- > 0)
            TestHost.SERVER.tickServer();
    }
}
