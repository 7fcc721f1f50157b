/*
 * Sets up the mod: the constructor forces the game-rule class to load, registers this instance and
 * six listener objects on the Forge event bus, then logs loaded addons and a startup line with the
 * version. The instance then drives one boss spawner from two places: the END phase of every
 * server tick and the spawnnextboss operator command. The spawnmissingbosses subcommand only
 * replies with an error that points to spawnnextboss.
 */
package br.com.zalrerix.minepiececontentonly;

import br.com.zalrerix.minepiececontentonly.boss.MinePieceBossDropEvents;
import br.com.zalrerix.minepiececontentonly.boss.MinePieceBossSpawner;
import br.com.zalrerix.minepiececontentonly.boss.MinePieceContentCatalog;
import br.com.zalrerix.minepiececontentonly.compat.BubblyCoralProtectionEvents;
import br.com.zalrerix.minepiececontentonly.compat.MinePieceConquerorHakiEvents;
import br.com.zalrerix.minepiececontentonly.compat.MinePieceKnockbackEvents;
import br.com.zalrerix.minepiececontentonly.compat.MinePiecePlayerSystemBlockEvents;
import br.com.zalrerix.minepiececontentonly.compat.MinePieceServerSafetyEvents;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(MinePieceContentOnly.MODID)
public final class MinePieceContentOnly {
    public static final String MODID = "minepiece_content_only";

    public static final Logger LOGGER = LoggerFactory.getLogger("MinePieceContentOnly");

    /**
     * One spawner per mod object, used by both the tick handler and the spawnnextboss command, so
     * any state it keeps is shared between them.
     */
    private final MinePieceBossSpawner bossSpawner = new MinePieceBossSpawner();

    public MinePieceContentOnly(FMLJavaModLoadingContext context) {
        // Calling the empty bootstrap makes MinePieceContentOnlyGameRules initialize, which runs
        // the static initializer that builds the spawn rule key before any level reads it.
        MinePieceContentOnlyGameRules.bootstrap();

        // Registering this instance is what delivers events to onServerTick and
        // onRegisterCommands; without it the spawner never ticks and the command is never added.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new MinePieceBossDropEvents());
        MinecraftForge.EVENT_BUS.register(new BubblyCoralProtectionEvents());
        MinecraftForge.EVENT_BUS.register(new MinePieceConquerorHakiEvents());
        MinecraftForge.EVENT_BUS.register(new MinePieceKnockbackEvents());
        MinecraftForge.EVENT_BUS.register(new MinePiecePlayerSystemBlockEvents());
        MinecraftForge.EVENT_BUS.register(new MinePieceServerSafetyEvents());

        MinePieceContentCatalog.logLoadedAddons();

        LOGGER.info("MinePieceXMineNoMi {} enabled: Mine Piece player systems, starter items, fruit and container loot are blocked; MMNM Haki, Bubbly Coral, awakening, strong-boss recovery and mob combat balancing are active; mobs and bosses remain active.", version());
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Server tick events fire in a START and an END phase, so this filter makes the spawner
        // tick once per server tick instead of twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        bossSpawner.tick(event.getServer());
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // The requires predicate, called with level 2, applies to both subcommands.
        event.getDispatcher().register(Commands.m_82127_("minepiececontent")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("spawnmissingbosses").executes(context -> {
                    context.getSource().m_81352_(Component.m_237113_("Bulk boss spawning is disabled because it loads the entire map at once. Use /minepiececontent spawnnextboss."));
                    return 0;
                }))
                .then(Commands.m_82127_("spawnnextboss").executes(context -> {
                    boolean spawned = bossSpawner.spawnNextNearPlayers(context.getSource().m_81377_().m_129783_());
                    // The command returns 1 when a boss was placed and 0 after sending the failure
                    // message.
                    if (spawned) {
                        context.getSource().m_288197_(() -> Component.m_237113_("One thematic boss was spawned near an active island."), true);
                        return 1;
                    }

                    context.getSource().m_81352_(Component.m_237113_("No eligible active island or missing thematic boss was found."));
                    return 0;
                })));
    }

    public static String version() {
        // The mod is looked up by MODID on every call, and "unknown" is used when no container is
        // found.
        return ModList.get().getModContainerById(MODID)
                .map(container -> container.getModInfo().getVersion().toString())
                .orElse("unknown");
    }
}
