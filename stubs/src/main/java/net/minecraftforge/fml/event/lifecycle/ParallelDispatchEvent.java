// Stand-in for Forge 36's ParallelDispatchEvent: setup events whose queued work runs on the main thread after them.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        work.add(() -> {
            runnable.run();
            done.complete(null);
        });
        return done;
    }

    /** The launcher runs the queued work once every listener has seen the event. */
    public void runWork() {
        for (Runnable r : work) r.run();
        work.clear();
    }
}
