package me.smarttv.smartessentials;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import me.smarttv.smartessentials.commands.God;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinServer;

/** Starts the stand-in server on a temporary folder with the plugin from the test class path. */
abstract class PluginHarness {
    static final String P = "§8[§bSmart§aEssentials§8] ";

    @TempDir
    File dir;
    StandinServer server;

    @BeforeEach
    void start() throws Exception {
        // God's list is static: a real restart would empty it, one JVM for all tests does not.
        God.gods.clear();
        server = new StandinServer(dir, new PrintStream(OutputStream.nullOutputStream()));
        server.load(getClass().getClassLoader());
    }

    /** Runs console lines and returns what they printed. */
    List<String> run(String... lines) {
        int from = server.lines().size();
        for (String line : lines) {
            server.line(line);
        }
        return new ArrayList<>(server.lines().subList(from, server.lines().size()));
    }

    /** The state line that 'info NAME' prints. */
    String info(String name) {
        return run("info " + name).get(0);
    }

    static void assertHas(List<String> out, String... expected) {
        for (String line : expected) {
            assertTrue(out.contains(line), () -> "missing: " + line + " in " + out);
        }
    }

    static void assertNone(List<String> out, String start) {
        assertTrue(out.stream().noneMatch(l -> l.startsWith(start)), () -> "unexpected " + start + " in " + out);
    }
}
