// Stand-in for Minecraft's Level: flat ground up to Y 64, the blocks set on it, its entities and time.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("overworld"));
    private static final int MIN_Y = -64;
    private static final int MAX_Y = 320;

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    private final ResourceKey<Level> dimension;
    protected final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Set<Long> loadedChunks = new HashSet<>();
    private final WorldBorder border = new WorldBorder();
    private long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, long seed) {
        this.dimension = dimension;
        f_46443_ = clientSide;
        f_46441_ = RandomSource.m_216335_(seed);
    }

    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities.values())) {
            if (!entity.m_213877_())
                entity.tick();
        }
        entities.values().removeIf(Entity::m_213877_);
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null)
            return state;
        int y = pos.m_123342_();
        // Minecraft gives void air outside the build height; this stub gives plain air.
        return y < MIN_Y || y > 64 ? Blocks.AIR : y == 64 ? Blocks.GRASS_BLOCK : Blocks.STONE;
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        // Ignores the heightmap type and scans every Y from 319 down, where Minecraft reads the
        // chunk's stored heightmap.
        for (int y = MAX_Y - 1; y >= MIN_Y; y--) {
            BlockState state = m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_()));
            if (state.blocksMotion() || !state.m_60819_().m_76178_())
                return new BlockPos(pos.m_123341_(), y + 1, pos.m_123343_());
        }
        return new BlockPos(pos.m_123341_(), MIN_Y, pos.m_123343_());
    }

    public void m_46865_(BlockPos pos) {
        loadedChunks.add(chunk(pos));
    }

    public boolean m_46749_(BlockPos pos) {
        return loadedChunks.contains(chunk(pos));
    }

    private static long chunk(BlockPos pos) {
        return ((long) (pos.m_123341_() >> 4) << 32) ^ ((pos.m_123343_() >> 4) & 0xFFFFFFFFL);
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (entities.containsKey(entity.m_20148_()) || MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)))
            return false;
        entities.put(entity.m_20148_(), entity);
        return true;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public long m_46467_() {
        return gameTime;
    }

    public WorldBorder m_6857_() {
        return border;
    }
}
