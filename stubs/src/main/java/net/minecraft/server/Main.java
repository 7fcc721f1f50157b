// Stand-in for the dedicated server's start (host glue): loads the mods, starts the server, logs one player in, ticks and runs console input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.LockSupport;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class Main {
    private static final long TICK_NANOS = 50_000_000L;
    private static final int TICKS_AFTER_INPUT = 20;

    private static volatile boolean inputEnded;

    private Main() {
    }

    public static MinecraftServer boot(long seed) {
        ModLoader.load(FMLEnvironment.dist);
        MinecraftServer server = new MinecraftServer(seed);
        server.startServer();
        return server;
    }

    /**
     * This takes only --seed, --x and --z and sends each line of stdin to the command queue. The
     * dedicated server reads server.properties and starts networking instead.
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        MinecraftServer server = boot(Long.parseLong(arg(args, "--seed", "0")));
        int x = Integer.parseInt(arg(args, "--x", "0"));
        int z = Integer.parseInt(arg(args, "--z", "0"));
        Queue<String> commands = new ConcurrentLinkedQueue<>();
        Thread thread = new Thread(() -> run(server, x, z, commands), "Server thread");
        thread.start();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine())
                if (!line.isBlank())
                    commands.add(line.strip().replaceFirst("^/", ""));
        }
        inputEnded = true;
        thread.join();
    }

    private static void run(MinecraftServer server, int x, int z, Queue<String> commands) {
        ServerLevel level = server.m_129783_();
        BlockPos column = new BlockPos(x, 0, z);
        level.m_46865_(column);
        int y = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, column).m_123342_();
        ServerPlayer player = server.m_6846_().login("Player", x + 0.5D, y, z + 0.5D, 0);
        long next = System.nanoTime();
        // The loop stops 20 ticks after stdin has ended and the queue is empty. It then prints
        // every message the player received, whereas the real server runs until it is stopped.
        for (int after = 0; after < TICKS_AFTER_INPUT; ) {
            for (String command = commands.poll(); command != null; command = commands.poll())
                server.runCommand(server.createCommandSourceStack(), command);
            server.tickServer();
            if (inputEnded && commands.isEmpty())
                after++;
            next += TICK_NANOS;
            LockSupport.parkNanos(next - System.nanoTime());
        }
        player.messages.forEach(m -> System.out.println("Player received: " + m.getString() + " " + m.getStyle()));
    }

    private static String arg(String[] args, String name, String fallback) {
        for (int i = 0; i + 1 < args.length; i++)
            if (args[i].equals(name))
                return args[i + 1];
        return fallback;
    }
}
