// Stand-in for MinePiece's CommandPVPCommand.
package net.mcreator.minepiece.command;

import net.mcreator.minepiece.network.MinepieceModVariables;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "minepiece")
public class CommandPVPCommand {
    // /pvp starts PvP mode for the whole world.
    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("pvp").requires(source -> source.m_6761_(2)).executes(context -> {
            ServerLevel overworld = context.getSource().m_81377_().m_129783_();
            MinepieceModVariables.MapVariables variables = MinepieceModVariables.MapVariables.get(overworld);
            variables.pvp_mode = true;
            variables.syncData(overworld);
            return 1;
        }));
    }
}
