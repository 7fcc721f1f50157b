// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raids;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public final List<ParticleOptions> particles = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final MinecraftServer server;
    private final long seed;
    private final Raids raids = new Raids();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server, long seed) {
        super(Level.f_46428_, false, seed);
        this.server = server;
        this.seed = seed;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public long m_7328_() {
        return seed;
    }

    public GameRules m_46469_() {
        return server.getGameRules();
    }

    public Raids m_8905_() {
        return raids;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public Entity m_8791_(UUID uuid) {
        return entities.get(uuid);
    }

    public Iterable<Entity> m_8583_() {
        return List.copyOf(entities.values());
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        // Derived from the level time alone, while Minecraft also weighs the difficulty setting,
        // the chunk's inhabited time and the moon phase.
        float time = Math.max(0.0F, Math.min(1.0F, (m_46467_() - 72000L) / 1440000.0F));
        return new DifficultyInstance(2.0F + 0.75F * time);
    }

    /**
     * Only records the type and returns the count of all players. Minecraft counts only the
     * players in range that were sent the particles.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        particles.add(type);
        return server.m_6846_().m_11309_();
    }

    /**
     * Only records the sound, while Minecraft sends it to nearby players.
     */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }
}
