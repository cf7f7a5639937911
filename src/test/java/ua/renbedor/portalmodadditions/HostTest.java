package ua.renbedor.portalmodadditions;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import standin.Host;

/**
 * Base of the tests: the host boots once per JVM, as the launcher does, and every test gets a fresh
 * world with one joined player.
 */
public abstract class HostTest {

    @BeforeAll
    static void boot() {
        // LoadTest reads the game log from this run folder.
        Host.boot(new File("target/run"));
    }

    @BeforeEach
    void freshWorld() {
        Host.freshWorld();
    }
}
