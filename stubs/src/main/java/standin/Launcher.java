// Stand-in host's start (not Minecraft's): boots the host, then ticks the world 20 times a second and runs each line typed
// on standard input as a server console command, until end of input or "stop". Argument: the game directory (default run).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Launcher {
    public static void main(String[] args) throws Exception {
        Host.boot(new File(args.length > 0 ? args[0] : "run"));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        // The server thread owns the world: it ticks and runs the queued lines between ticks.
        Thread serverThread = new Thread(() -> {
            try {
                for (long next = System.nanoTime(); ; next += 50_000_000L) {
                    Host.tick(1);
                    for (String line; (line = lines.poll()) != null; ) {
                        // Unlike Minecraft's stop command, this ends ticking without saving the
                        // world.
                        if (line.equals("stop")) return;
                        Host.command(Host.console(), line);
                    }
                    long wait = next + 50_000_000L - System.nanoTime();
                    if (wait > 0) Thread.sleep(wait / 1_000_000L);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }, "Server thread");
        serverThread.start();
        System.out.println("Done! Type a command, or stop.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.startsWith("/")) line = line.substring(1);
            if (line.equals("stop")) break;
            if (!line.isEmpty()) lines.add(line);
        }
        lines.add("stop");
        serverThread.join();
    }
}
