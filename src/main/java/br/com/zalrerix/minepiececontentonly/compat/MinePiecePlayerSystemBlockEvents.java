/*
 * Keeps Mine Piece player systems out of reach by reacting to their menus and by blocking and
 * purging disabled items. Item checks are delegated to MinePieceDisabledItems. Right-clicks and
 * fruit use are cancelled, disabled stacks are stripped from death drops, and item entities
 * carrying them are refused when they join a level. As a backstop, a player's inventory slots and
 * cursor stack are swept on login, every 20th player tick, and when the Mine Piece start
 * advancement is granted.
 */
package br.com.zalrerix.minepiececontentonly.compat;

import br.com.zalrerix.minepiececontentonly.boss.MinePieceContentCatalog;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class MinePiecePlayerSystemBlockEvents {
    /**
     * When this advancement is granted, an immediate inventory sweep runs.
     */
    private static final ResourceLocation MINEPIECE_START_ADVANCEMENT =
            new ResourceLocation("minepiece", "start_mine_piece");

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onContainerOpen(PlayerContainerEvent.Open event) {
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;

        // The menu is matched by the container's class name. On a match, m_6915_ is called on the
        // server player.
        if (MinePieceContentCatalog.isMinePieceMenu(event.getContainer().getClass().getName()))
            player.m_6915_();
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // HIGHEST priority cancels the click before lower-priority listeners see it, and FAIL is
        // reported as the click's result.
        if (MinePieceDisabledItems.isDisabledPlayerItem(event.getItemStack())) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onUseItemStart(LivingEntityUseItemEvent.Start event) {
        if (MinePieceDisabledItems.isDisabledMinePieceFruit(event.getItem())) {
            // The duration is zeroed whether or not the event could be cancelled.
            if (event.isCancelable())
                event.setCanceled(true);
            event.setDuration(0);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onUseItemFinish(LivingEntityUseItemEvent.Finish event) {
        // A second check when use finishes, in case a use of a disabled fruit got that far.
        if (MinePieceDisabledItems.isDisabledMinePieceFruit(event.getItem()) && event.isCancelable())
            event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntity().m_9236_().f_46443_)
            return;

        // Drops are filtered in place, and any drop not matching is kept.
        event.getDrops().removeIf(drop -> MinePieceDisabledItems.isDisabledPlayerItem(drop.m_32055_()));
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().f_46443_)
            return;

        // Refusing the join stops a disabled stack from existing as an item entity in the world.
        if (event.getEntity() instanceof ItemEntity itemEntity) {
            if (MinePieceDisabledItems.isDisabledPlayerItem(itemEntity.m_32055_()))
                event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_)
            return;

        // Sweeps on every 20th tick of the player's counter (0, 20, 40, ...) rather than on every
        // tick.
        if (event.player.f_19797_ % 20 == 0)
            removeDisabledInventoryItems(event.player);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!event.getEntity().m_9236_().f_46443_)
            removeDisabledInventoryItems(event.getEntity());
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onAdvancement(AdvancementEvent event) {
        if (!event.getEntity().m_9236_().f_46443_
                && MINEPIECE_START_ADVANCEMENT.equals(event.getAdvancement().m_138327_()))
            removeDisabledInventoryItems(event.getEntity());
    }

    /**
     * Replaces each disabled stack with the empty stack, across every slot index the inventory
     * reports and the open menu's cursor stack. The inventory and menu are notified only when
     * something was removed.
     */
    private static void removeDisabledInventoryItems(Player player) {
        boolean changed = false;

        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (MinePieceDisabledItems.isDisabledPlayerItem(stack)) {
                player.m_150109_().m_6836_(slot, ItemStack.f_41583_);
                changed = true;
            }
        }

        // The stack held on the cursor is not part of the inventory slots
        if (MinePieceDisabledItems.isDisabledPlayerItem(player.f_36096_.m_142621_())) {
            player.f_36096_.m_142503_(ItemStack.f_41583_);
            changed = true;
        }

        // Skipped when nothing matched, so a clean inventory causes no extra updates.
        if (changed) {
            player.m_150109_().m_6596_();
            player.f_36096_.m_38946_();
        }
    }

    /**
     * Delegates to the same fruit check the use handlers apply.
     */
    public static boolean isBlockedMinePieceFruit(ItemStack stack) {
        return MinePieceDisabledItems.isDisabledMinePieceFruit(stack);
    }
}
