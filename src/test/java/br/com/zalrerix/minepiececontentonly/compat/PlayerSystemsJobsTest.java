/*
 * Exercises the rules that keep disabled Mine Piece items away from players, checking each path an
 * item can take to reach them: login, right-click, spawning into the world, mob drops, a periodic
 * inventory sweep, advancements, item use, menus and loot modifiers. It also checks the
 * MinePieceDisabledItems predicates directly. The helpers build a fixed five-stack list, write it
 * into a player and read it back as registry ids. The first three stacks are expected to be
 * removed and the last two kept. Listeners added to MinecraftForge.EVENT_BUS and items added to
 * the registries stay for later tests, so listeners filter by a unique player name and registered
 * items use unique ids.
 */
package br.com.zalrerix.minepiececontentonly.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import br.com.zalrerix.minepiececontentonly.TestHost;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.mcreator.minepiece.world.inventory.SkillSelectorMenu;
import net.minecraft.advancements.Advancement;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent.Finish;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent.Start;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickItem;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class PlayerSystemsJobsTest {
    static final String OW = "minecraft:overworld";

    /**
     * Returns whether a listener cancelled the event, which the tests read as the action being
     * blocked.
     */
    static boolean post(Event e) {
        return MinecraftForge.EVENT_BUS.post(e);
    }

    static ItemStack item(String id) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)));
    }

    /**
     * Builds a new item with at most one tag and registers it under id, so the rule tests control
     * both the namespace and the tag set.
     */
    static ItemStack reg(String id, String tag) {
        Item item = new Item(new Item.Properties());
        if (tag != null)
            item.tags.add(ItemTags.create(new ResourceLocation(tag)));
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return new ItemStack(item);
    }

    /**
     * Writes the three lodestone entries with X fixed at 0 and Z at 2000; only the dimension, the
     * tracked flag and Y vary, which starterCompassRules toggles one at a time.
     */
    static ItemStack compass(String dim, boolean tracked, int y) {
        ItemStack s = new ItemStack(Items.f_42522_);
        CompoundTag tag = s.m_41784_(), pos = new CompoundTag();
        tag.m_128359_("LodestoneDimension", dim);
        tag.m_128379_("LodestoneTracked", tracked);
        pos.m_128405_("X", 0);
        pos.m_128405_("Y", y);
        pos.m_128405_("Z", 2000);
        tag.m_128365_("LodestonePos", pos);
        return s;
    }

    /**
     * Fresh stacks on every call, in a fixed order: indices 0 to 2 are expected to be stripped,
     * while 3 (a fruit from another namespace) and 4 (a compass with no tag) are expected to stay.
     */
    static List<ItemStack> all() {
        return List.of(item("minepiece:gomu_gomu_no_mi"), item("minepiece:raid_flag"), compass(OW, false, 0),
                item("mineminenomi:gomu_gomu_no_mi"), new ItemStack(Items.f_42522_));
    }

    /**
     * The expected survivors are the ids of entries 3 and 4, in that order, which matches the slot
     * order held reads them in.
     */
    static List<String> kept() {
        return ids(all().subList(3, 5));
    }

    /**
     * Puts all() into slots 0 to 4 of m_150109_() and f_41583_ into slots 5 to 35, then places
     * entry 1 a second time through f_36096_.m_142503_, which held reads at index 36.
     */
    static void fill(Player p) {
        for (int i = 0; i < 36; i++)
            p.m_150109_().m_6836_(i, i < 5 ? all().get(i) : ItemStack.f_41583_);
        p.f_36096_.m_142503_(all().get(1));
    }

    /**
     * Each stack becomes its registry key, with + appended when m_41788_() is true; stacks for
     * which m_41619_() is true are left out.
     */
    static List<String> ids(List<ItemStack> stacks) {
        return stacks.stream().filter(s -> !s.m_41619_())
                .map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()) + (s.m_41788_() ? "+" : "")).toList();
    }

    /**
     * Reads 37 stacks in a fixed order, the 36 slots fill writes and then f_36096_.m_142621_(), so
     * comparing with kept() covers both places.
     */
    static List<String> held(Player p) {
        return ids(IntStream.rangeClosed(0, 36)
                .mapToObj(i -> i < 36 ? p.m_150109_().m_8020_(i) : p.f_36096_.m_142621_()).toList());
    }

    static ServerPlayer login(String name) {
        return TestHost.SERVER.m_6846_().login(name, 4950.5, 65, -2000.5, 0);
    }

    @Test
    void job8DisabledItemsStayOut() {
        // Registered at HIGHEST so psSaved's inventory is already full when lower-priority login
        // handlers run; the assertion then expects login to leave only kept().
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, false, PlayerLoggedInEvent.class,
                e -> { if (e.getEntity().m_36316_().getName().equals("psSaved")) fill(e.getEntity()); });
        assertEquals(kept(), held(login("psSaved")));
        ServerPlayer p = login("psJob8");
        var w = TestHost.overworld();
        // Right-click is cancelled with FAIL for entries 0 to 2 and left at PASS for 3 and 4;
        // spawning the same stacks as item entities succeeds only for 3 and 4.
        for (int i = 0; i < 5; i++) {
            p.setMainHandItem(all().get(i));
            var click = new RightClickItem(p);
            assertEquals(i < 3, post(click));
            assertEquals(i < 3 ? InteractionResult.FAIL : InteractionResult.PASS, click.getCancellationResult());
            var e = new ItemEntity(w, 4950, 65, -2000, all().get(i));
            assertEquals(i > 2, w.m_7967_(e));
            e.m_146870_();
        }
        // A throwaway mob type whose loot is all five stacks; the 1000 damage below is expected to
        // make it drop them.
        var type = new EntityType<Mob>((t, l) -> new Mob(t, l) { }, 1, 1);
        type.loot.addAll(all());
        Mob mob = type.m_20615_(w);
        var drops = new ArrayList<ItemStack>();
        // LOWEST so the copy is taken after higher-priority listeners have edited the drop list;
        // only this mob's drops are recorded.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, LivingDropsEvent.class,
                e -> { if (e.getEntity() == mob) e.getDrops().forEach(d -> drops.add(d.m_32055_())); });
        mob.m_6469_(new DamageSource(DamageTypes.holder(DamageTypes.f_268566_)), 1000);
        assertEquals(kept(), ids(drops));
        fill(p);
        List<String> full = held(p);
        // Ticking until f_19797_ reaches 19 must leave the filled inventory untouched; the next
        // tick must strip it and raise broadcasts by exactly one.
        while (p.f_19797_ < 19)
            TestHost.SERVER.tickServer();
        assertEquals(full, held(p));
        int syncs = p.f_36096_.broadcasts;
        TestHost.SERVER.tickServer();
        assertEquals(List.of(kept(), syncs + 1), List.of(held(p), p.f_36096_.broadcasts));
        // Refilled with no ticks in between, so any removal seen next comes from the advancement
        // event.
        fill(p);
        post(new AdvancementEvent(p, new Advancement(new ResourceLocation("minepiece:start_mine_piece"))));
        assertEquals(kept(), held(p));
    }

    @Test
    void job9FruitsCannotBeEaten() {
        ServerPlayer p = login("psJob9");
        // Starting to use the Mine Piece fruit is cancelled and its duration set to 0, while the
        // other-namespace fruit keeps 32; the Finish event for the fruit is not cancelled.
        Start fruit = new Start(p, all().get(0), 32), other = new Start(p, all().get(3), 32);
        Finish eaten = new Finish(p, all().get(0), 0);
        assertEquals(List.of(true, false, false), List.of(post(fruit), post(other), post(eaten)));
        assertEquals(List.of(0, 32), List.of(fruit.getDuration(), other.getDuration()));
    }

    @Test
    void job10FamilyMenusClose() {
        ServerPlayer p = login("psJob10");
        // Opening SkillSelectorMenu must leave f_36096_ back at f_36095_, while an unrelated
        // anonymous menu stays as f_36096_.
        p.openMenu(new SkillSelectorMenu());
        assertEquals(p.f_36095_, p.f_36096_);
        AbstractContainerMenu other = new AbstractContainerMenu() { };
        p.openMenu(other);
        assertEquals(other, p.f_36096_);
    }

    @Test
    void job11LootModifierFromDataFiles() {
        // ForgeHooks.modifyLoot applies the registered global loot modifiers for this chest table;
        // only entries 3 and 4 may come back, in order.
        var at = new LootContext(TestHost.overworld(), new ResourceLocation("chests/simple_dungeon"));
        assertEquals(kept(), ids(ForgeHooks.modifyLoot(new ObjectArrayList<>(all()), at)));
    }

    /**
     * fruit means both predicates are true, off means a disabled player item that is not a fruit,
     * and kept means both are false; so every fruit here must also be a disabled player item.
     */
    static void rule(String kind, ItemStack s) {
        assertEquals(kind.equals("fruit"), MinePieceDisabledItems.isDisabledMinePieceFruit(s));
        assertEquals(!kind.equals("kept"), MinePieceDisabledItems.isDisabledPlayerItem(s));
    }

    @Test
    void fruitAndNamespaceRules() {
        // In ultimateminepiece the modified_devil_fruits tag decides; in minepieceaddon the path
        // alone does, so devilfruit, gomuno_mi or a bare nomi count without any tag. The
        // minepiece:devil_fruit tag does not disable mineminenomi or othermod items.
        rule("fruit", reg("ultimateminepiece:ps_relic", "ultimateminepiece:modified_devil_fruits"));
        rule("kept", reg("ultimateminepiece:ps_plain", null));
        for (String name : List.of("ps_devil_fruit_a", "ps_devilfruit", "ps_mera_no_mi_b", "ps_gomuno_mi", "ps_nomi"))
            rule("fruit", reg("minepieceaddon:" + name, null));
        // A hakminepiece item can be disabled without counting as a fruit.
        rule("off", reg("hakminepiece:feather_infinite_satiety", null));
        rule("kept", reg("mineminenomi:ps_devil_fruit", "minepiece:devil_fruit"));
        rule("kept", reg("othermod:ps_mera_no_mi", "minepiece:devil_fruit"));
        rule("kept", new ItemStack(new Item(new Item.Properties())));
    }

    @Test
    void starterCompassRules() {
        // Only the untracked overworld compass at Y 0 is disabled; changing any one of tracked,
        // dimension or Y keeps it.
        rule("off", compass(OW, false, 0));
        rule("kept", compass(OW, true, 0));
        rule("kept", compass("minecraft:the_nether", false, 0));
        rule("kept", compass(OW, false, 64));
    }
}
