// Stand-in for MinePiece's MinepieceModVariables.
package net.mcreator.minepiece.network;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "minepiece")
public class MinepieceModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
    });

    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player)
            event.addCapability(new ResourceLocation("minepiece", "player_variables"), new PlayerVariablesProvider());
    }

    public static class MapVariables extends SavedData {
        public static final String DATA_NAME = "minepiece_mapvars";
        private static final MapVariables CLIENT_SIDE = new MapVariables();
        public boolean pvp_mode;
        public double raid_stage;
        public double raid_timer;
        public double raid_start_timer;
        public double raid_remainder_number;
        public double raid_remainder_map;
        public double raid_friend;
        public double raid_sea_location;
        public boolean raid_finish;
        public CompoundTag synced;

        public static MapVariables get(LevelAccessor world) {
            if (world instanceof ServerLevel level)
                return level.m_7654_().m_129783_().m_8895_().m_164861_(MapVariables::load, MapVariables::new, DATA_NAME);
            return CLIENT_SIDE;
        }

        public static MapVariables load(CompoundTag tag) {
            MapVariables variables = new MapVariables();
            variables.pvp_mode = tag.m_128471_("pvp_mode");
            variables.raid_stage = tag.m_128459_("raid_stage");
            variables.raid_timer = tag.m_128459_("raid_timer");
            variables.raid_start_timer = tag.m_128459_("raid_start_timer");
            variables.raid_remainder_number = tag.m_128459_("raid_remainder_number");
            variables.raid_remainder_map = tag.m_128459_("raid_remainder_map");
            variables.raid_friend = tag.m_128459_("raid_friend");
            variables.raid_sea_location = tag.m_128459_("raid_sea_location");
            variables.raid_finish = tag.m_128471_("raid_finish");
            return variables;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128379_("pvp_mode", pvp_mode);
            tag.m_128347_("raid_stage", raid_stage);
            tag.m_128347_("raid_timer", raid_timer);
            tag.m_128347_("raid_start_timer", raid_start_timer);
            tag.m_128347_("raid_remainder_number", raid_remainder_number);
            tag.m_128347_("raid_remainder_map", raid_remainder_map);
            tag.m_128347_("raid_friend", raid_friend);
            tag.m_128347_("raid_sea_location", raid_sea_location);
            tag.m_128379_("raid_finish", raid_finish);
            return tag;
        }

        // Marks the data for saving and sends the current state to the clients.
        public void syncData(LevelAccessor world) {
            m_77762_();
            // Nothing leaves this stub: the state is only written to synced, while the mod's own
            // class sends it to clients in a packet.
            if (world instanceof ServerLevel)
                synced = m_7176_(new CompoundTag());
        }
    }

    public static class PlayerVariables {
        public boolean PlayerBattleMode;
        public boolean UseDevilAbilities;
        public CompoundTag synced;

        public CompoundTag writeNBT() {
            CompoundTag tag = new CompoundTag();
            tag.m_128379_("PlayerBattleMode", PlayerBattleMode);
            tag.m_128379_("UseDevilAbilities", UseDevilAbilities);
            return tag;
        }

        // Sends this player's variables to its client.
        public void syncPlayerVariables(Entity entity) {
            // Here the tag is only kept in synced; the mod's own class sends it to the player's
            // client in a packet.
            if (entity instanceof ServerPlayer)
                synced = writeNBT();
        }
    }

    /**
     * Only a provider here, so the variables are never saved with the player; the mod's own
     * provider is serializable and writes and reads them as NBT.
     */
    private static class PlayerVariablesProvider implements ICapabilityProvider {
        private final LazyOptional<PlayerVariables> instance = LazyOptional.of(PlayerVariables::new);

        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            return PLAYER_VARIABLES_CAPABILITY.orEmpty(cap, instance);
        }
    }
}
