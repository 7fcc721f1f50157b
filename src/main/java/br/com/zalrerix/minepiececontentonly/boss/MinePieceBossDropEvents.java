/*
 * Adds one guaranteed extra drop when a marked island boss dies. It reads the boss id stored in
 * the entity's persistent data, asks ThematicBossCatalog for a stack using the level's random
 * source, and appends it to the event's drop list at the entity's coordinates.
 */
package br.com.zalrerix.minepiececontentonly.boss;

import br.com.zalrerix.minepiececontentonly.MinePieceContentOnly;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class MinePieceBossDropEvents {
    public static final ResourceLocation MINEPIECE_ISLAND_BOSS_MARKER = new ResourceLocation(MinePieceContentOnly.MODID, "minepiece_island_boss");
    public static final String BOSS_ID_TAG = MinePieceContentOnly.MODID + "_boss";

    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        Level level = event.getEntity().m_9236_();
        // Stops when level.f_46443_ is true, so the drop is built only where that flag is false.
        if (level.f_46443_) {
            return;
        }

        CompoundTag data = event.getEntity().getPersistentData();
        // Only entities whose persistent data has the boolean marker under
        // minepiece_content_only:minepiece_island_boss qualify, and every other death keeps its
        // normal drops.
        if (!data.m_128471_(MINEPIECE_ISLAND_BOSS_MARKER.toString())) {
            return;
        }

        String bossId = data.m_128461_(BOSS_ID_TAG);
        ItemStack drop = ThematicBossCatalog.createGuaranteedDrop(bossId, level.f_46441_);
        // An empty stack means the boss id could not be resolved, so a warning is logged and no
        // drop is added.
        if (drop.m_41619_()) {
            MinePieceContentOnly.LOGGER.warn("Could not resolve guaranteed drop for Mine Piece boss {}.", bossId);
            return;
        }

        event.getDrops().add(new ItemEntity(level, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), drop));
        MinePieceContentOnly.LOGGER.info("Guaranteed thematic drop {} generated for {}.", ForgeCompat.itemId(drop), bossId);
    }
}
