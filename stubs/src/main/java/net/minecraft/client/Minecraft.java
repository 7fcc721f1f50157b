// Stand-in for Minecraft's client: its player, its screen, and work queued for its next tick.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    public final LocalPlayer f_91074_;
    public Screen f_91080_;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    private Minecraft() {
        Level level = new Level(Level.f_46428_, true, 0L) {
        };
        // A player always exists here, in its own client-side level, whereas in Minecraft this
        // field stays null until a world is joined.
        f_91074_ = new LocalPlayer(level, new GameProfile(UUID.randomUUID(), "Player"));
    }

    public static synchronized Minecraft m_91087_() {
        if (instance == null)
            instance = new Minecraft();
        return instance;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll())
            task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void m_91152_(Screen screen) {
        if (screen != null) {
            ScreenEvent.Opening event = new ScreenEvent.Opening(f_91080_, screen);
            if (MinecraftForge.EVENT_BUS.post(event))
                return;
            screen = event.getNewScreen();
        }
        f_91080_ = screen;
    }
}
