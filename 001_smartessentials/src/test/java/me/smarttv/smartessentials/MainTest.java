/*
 * Checks what the plugin's main class owns: the config.yml it writes on enable, the commands it
 * answers itself, and its join handling for a closed server, first joins and the message of the
 * day. Tests read and edit config.yml in the temporary folder of each test directly. This lets a
 * reload test change a value on disk and see which command output picks it up.
 */
package me.smarttv.smartessentials;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The commands that main answers itself, and its join listeners. */
class MainTest extends PluginHarness {
    /**
     * Prefix of every /close and /open reply.
     */
    private static final String STAFF = "§8[§cStaff§8-§cOnly§8] ";
    /**
     * Follows the kicked player's name in the server's kick line.
     */
    private static final String KICKED = " was kicked: §4The server is closed to regular players!";

    private Path config() {
        return dir.toPath().resolve("plugins/SmartEssentials/config.yml");
    }

    @Test
    void enableWritesEveryDefaultKeyAndStopDisables() throws IOException {
        String config = Files.readString(config());
        for (String key : List.of("me_color", "fakejoin_name_color", "fakequit_name_color", "firstjoin_name_color",
                "broadcast_prefix", "fakejoin", "fakequit", "motd", "firstjoin_motd", "staffchat", "staff-only-join",
                "staff-only-join-kick-reason")) {
            // A key must start the file or a line, so "motd" is not satisfied by the "motd:"
            // inside "firstjoin_motd:".
            assertTrue(config.contains("\n" + key + ":") || config.startsWith(key + ":"), key);
        }
        // Enabling ran in the harness before the test body, so its log line is already among the
        // server's lines.
        assertHas(server.lines(), "[INFO] [SmartEssentials] Plugin has been enabled!");
        assertHas(run("stop"), "[INFO] [SmartEssentials] Plugin has been disabled!");
    }

    @Test
    void versionAndReloadRereadsTheFile() throws IOException {
        assertHas(run("smartessentials"), "[CONSOLE] " + P + "§bSmartEssentials is running on version 1.0");
        // The default is stored quoted as '5'. After the edit on disk, /me stays on §5 until the
        // reload, so the value is read at load and held.
        Files.writeString(config(), Files.readString(config()).replace("me_color: '5'", "me_color: c"));
        run("join Alice", "op Alice");
        assertHas(run("Alice: /me waves"), "[CONSOLE] §5*Alice waves ");
        assertHas(run("smartessentials reload"), "[CONSOLE] " + P + "§bPlugin Reloaded!");
        assertHas(run("Alice: /me waves"), "[CONSOLE] §c*Alice waves ");
    }

    @Test
    void meBroadcastsTheActionInMeColor() {
        run("join Alice", "join Bob", "perm Alice se.chat.me");
        assertHas(run("Alice: /me waves hello"), "[Alice] §5*Alice waves hello ", "[Bob] §5*Alice waves hello ");
    }

    @Test
    void broadcastHasThePrefixAndColoursTheBody() {
        run("join Bob");
        // The body after the §b prefix has its & codes translated, so "&aall" arrives as "§aall".
        assertHas(run("broadcast hi &aall"), "[Bob] §8[§4Broadcast§8]§b hi §aall ", "[CONSOLE] §8[§4Broadcast§8]§b hi §aall ");
    }

    @Test
    void fakejoinBroadcastsAJoinLine() {
        run("join Bob");
        assertHas(run("fakejoin Steve"), "[Bob] §eSteve §ejoined the game");
    }

    @Test
    void fakequitBroadcastsAQuitLine() {
        run("join Bob");
        assertHas(run("fakequit Steve"), "[Bob] §eSteve §eleft the game");
    }

    @Test
    void staffchatThroughScReachesStaffOnly() {
        run("join Alice", "join Bob", "join Carol", "perm Alice se.chat.staff", "perm Bob se.chat.staff");
        List<String> out = run("Alice: /sc hi there");
        // Alice is among the receivers because she holds se.chat.staff herself, while Carol,
        // without it, hears nothing.
        assertHas(out, "[Alice] §8[§cStaff§8] §aAlice§8: §bhi there ", "[Bob] §8[§cStaff§8] §aAlice§8: §bhi there ");
        assertNone(out, "[Carol]");
        // The console may send too, and the line names it CONSOLE.
        assertHas(run("sc from console"), "[Bob] §8[§cStaff§8] §aCONSOLE§8: §bfrom console ");
    }

    @Test
    void setspawnIsSavedAndSpawnSendsThere() throws IOException {
        run("join Alice", "join Bob", "op Alice", "move Alice 10 70 -5");
        // Before /setspawn there is no spawn to go to.
        assertHas(run("Alice: /spawn"), "[Alice] " + P + "§4The spawn has not been set!");
        assertHas(run("Alice: /setspawn"), "[Alice] " + P + "§bSet spawn to your current position!");
        // The spawn is written into config.yml, not only held in memory.
        assertTrue(Files.readString(config()).contains("spawn:"));
        run("move Alice 0 0 0");
        assertHas(run("Alice: /spawn"), "[Alice] " + P + "§bYou have been teleported to spawn!");
        // Alice goes back to the world and coordinates saved when she stood at 10 70 -5.
        assertTrue(info("Alice").contains("world world at 10.0 70.0 -5.0"));
        assertHas(run("Alice: /spawn Bob"), "[Alice] " + P + "§bYou teleported §aBob §bto spawn!",
                "[Bob] " + P + "§bYou have been teleported to spawn!");
        assertTrue(info("Bob").contains("world world at 10.0 70.0 -5.0"));
        run("move Bob 0 0 0");
        assertHas(run("spawn Bob"), "[CONSOLE] " + P + "§bYou teleported §aBob §bto spawn!");
        assertTrue(info("Bob").contains("world world at 10.0 70.0 -5.0"));
    }

    @Test
    void closeKicksRegularPlayersAndOpenReopens() throws IOException {
        run("join Alice", "join Bob", "perm Alice se.staff.join.set", "perm Alice se.staff.join.allow");
        List<String> out = run("Alice: /close");
        // Alice holds both staff nodes and stays, while Bob holds none and is kicked at once.
        assertHas(out, "[Alice] " + STAFF + "§aYou have closed the server to regular players!", "Bob" + KICKED);
        assertNone(out, "Alice was kicked");
        // A second /close is refused while the server is closed.
        assertHas(run("Alice: /close"), "[Alice] " + STAFF + "§4The server is closed to all regular players!");
        // The closed state is written to the file as the quoted string 'true'.
        assertTrue(Files.readString(config()).contains("staff-only-join: 'true'"));
        assertHas(run("Alice: /open"), "[Alice] " + STAFF + "§aYou have opened the server to all players!");
        assertHas(run("Alice: /open"), "[Alice] " + STAFF + "§4The server is already open to all players!");
    }

    @Test
    void joinWhileClosedIsKickedUnlessStaff() {
        run("close", "perm Alice se.staff.join.set", "perm Alice se.staff.join.allow", "perm Bob se.staff.join.allow");
        // Holding both se.staff.join.set and se.staff.join.allow lets Alice in, while Bob, with
        // only the allow node, is still kicked.
        assertNone(run("join Alice"), "Alice was kicked");
        assertHas(run("join Bob"), "Bob" + KICKED);
        run("open");
        // After "open", the same Bob joins without a kick.
        assertNone(run("join Bob"), "Bob was kicked");
    }

    @Test
    void firstJoinIsBroadcastAndReturningPlayersGetTheMotd() {
        run("join Bob", "perm Alice se.chat.firstjoin", "perm Alice se.chat.motd");
        // Alice has never joined before, so Bob sees the first-join line with her name in §d.
        assertHas(run("join Alice"), "[Bob] §dAlice §bjoined the server for the first time!");
        run("quit Alice");
        List<String> out = run("join Alice");
        // On her second join Alice gets the welcome-back text, and Bob hears nothing.
        assertHas(out, "[Alice] §bWelcome back to the server!");
        assertNone(out, "[Bob]");
    }
}
