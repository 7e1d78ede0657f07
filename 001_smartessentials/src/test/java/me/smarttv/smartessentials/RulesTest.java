/*
 * Checks the refusals the commands share: permission scopes, console senders, players who are not
 * online and argument counts. Both players join with no operator here, so each test grants single
 * nodes with perm, and each passing assertion shows which node a branch reads. Where a refusal
 * should leave things as they were, the test ends by reading Bob's state line.
 */
package me.smarttv.smartessentials;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The permission, sender and argument rules that the commands rest on; Bob holds nothing. */
class RulesTest extends PluginHarness {
    @BeforeEach
    void players() {
        // Unlike CommandsTest, no one is opped here, so only the nodes that are granted count.
        run("join Alice", "join Bob");
    }

    @Test
    void selfPermissionsDoNotReachOtherPlayers() {
        // Each .self node lets Alice act on herself only.
        run("perm Alice se.fly.self", "perm Alice se.gamemode.creative.self", "perm Alice se.speed.walk.self",
                "perm Alice se.spawn.self", "perm Alice se.god.self");
        assertHas(run("Alice: /fly Bob"), "[Alice] " + P + "§4You don't have permission to toggle fly for players!");
        assertHas(run("Alice: /gm 1 Bob"), "[Alice] " + P + "§4You don't have permission to change gamemodes for other players!");
        // The creative self node does not cover survival; each mode has its own node.
        assertHas(run("Alice: /gm 0"), "[Alice] " + P + "§4You don't have permission to change your gamemode to survival!");
        // Without arguments the reply is the usage text.
        assertHas(run("Alice: /speed"), "[Alice] " + P + "§4Too little arguments! Usage: /speed <walk|fly> <1-5> [player]");
        assertHas(run("Alice: /speed walk 2 Bob"), "[Alice] " + P + "§4You don't have permission to set other players walk speed!");
        assertHas(run("Alice: /spawn Bob"), "[Alice] " + P + "§4You don't have permission to teleport others to spawn!");
        // The refusal goes to Alice alone; Bob is told nothing.
        List<String> god = run("Alice: /god Bob");
        assertHas(god, "[Alice] " + P + "§4You don't have permission to god others!");
        assertNone(god, "[Bob]");
        // Bob's defaults survive every refused call: no flight, survival and walk speed 0.2.
        assertTrue(info("Bob").contains("allow-flight false, gamemode SURVIVAL, walk speed 0.2"));
    }

    @Test
    void allPermissionsAlsoCoverTheSender() {
        // An .all node covers the sender too, without the matching .self node.
        run("perm Alice se.fly.all", "perm Alice se.heal.all", "perm Alice se.feed.all", "perm Alice se.god.all");
        assertHas(run("Alice: /fly"), "[Alice] " + P + "§bFly mode enabled!");
        assertHas(run("Alice: /heal"), "[Alice] " + P + "§bYou have been healed!");
        assertHas(run("Alice: /feed"), "[Alice] " + P + "§bYou have been fed!");
        assertHas(run("Alice: /god"), "[Alice] " + P + "§bYou are now in god mode!");
        // Naming oneself gets the self wording, not the line that names the healed player.
        List<String> out = run("Alice: /heal Alice");
        assertHas(out, "[Alice] " + P + "§bYou have been healed!");
        assertNone(out, "[Alice] " + P + "§aAlice");
    }

    @Test
    void withoutPermissionNothingChanges() {
        assertHas(run("Bob: /fly"), "[Bob] " + P + "§4You don't have permission to toggle fly mode!");
        assertHas(run("Bob: /gm 1"), "[Bob] " + P + "§4You don't have permission to change your gamemode!");
        assertHas(run("Bob: /speed walk 5"), "[Bob] " + P + "§4You don't have permission to use speed walk!");
        assertHas(run("Bob: /close"), "[Bob] §8[§cStaff§8-§cOnly§8] §4You don't have permission to use this command!");
        // An unknown subcommand from Bob draws two lines, the reload refusal and the
        // not-valid-command reply.
        assertHas(run("Bob: /smartessentials foo"), "[Bob] " + P + "§4You don't have permission to reload the configuration file!",
                "[Bob] " + P + "§4That is not a valid command!");
        run("Bob: /suicide");
        // Without any se node, even /suicide leaves Bob at full health.
        assertTrue(info("Bob").contains("health 20.0, food 20, allow-flight false, gamemode SURVIVAL, walk speed 0.2"));
    }

    @Test
    void handledCommandsAddNoUsageText() {
        // Alice is opped for this test and holds STONE, so /hat and /repair have an item to act
        // on.
        run("op Alice", "hold Alice STONE");
        for (String line : List.of("smartessentials", "Alice: /me waves", "broadcast hi", "fakejoin Steve", "fakequit Steve",
                "sc hi", "Alice: /setspawn", "spawn Bob", "Alice: /fly", "Alice: /heal", "Alice: /feed", "Alice: /gm 1",
                "gm 2 Bob", "Alice: /tp Bob", "getip Bob", "Alice: /hat", "Alice: /repair", "Alice: /god",
                "Alice: /speed walk 2", "playerchat Bob hi", "Alice: /fakeop Bob", "Alice: /tphere Bob", "Alice: /suicide",
                "close", "open")) {
            List<String> out = run(line);
            // Bukkit sends a command's usage when its executor returns false; any line made only
            // of a receiver, a slash and one word, such as "[Alice] /fly", fails the test.
            assertTrue(out.stream().noneMatch(l -> l.matches("\\[\\w+] /\\w+")), () -> line + ": " + out);
        }
    }

    @Test
    void theConsoleIsToldToNameAPlayer() {
        // Each console call without a name is told that a player is needed, most of them with the
        // form to use.
        assertHas(run("fly"), "[CONSOLE] " + P + "§4You must be a player to toggle fly mode! Try /fly <player>");
        assertHas(run("heal"), "[CONSOLE] " + P + "§4You must be a player to heal yourself! Try /heal <player>");
        assertHas(run("gm 1"), "[CONSOLE] " + P + "§4You must be a player to go in creative mode! Try /gm 1 <player>");
        assertHas(run("tp Bob"), "[CONSOLE] " + P + "§4You must be a player to teleport to other players! Usage: /tp <player> <targetplayer>");
        assertHas(run("tphere Bob"), "[CONSOLE] " + P + "§4You must be a player to teleport people to you! Try /tp <player> <targetplayer>");
        assertHas(run("hat"), "[CONSOLE] " + P + "§4You must be a player to use the hat command!");
        assertHas(run("me hi"), "[CONSOLE] " + P + "§4You must be a player to use this command!");
        assertHas(run("setspawn"), "[CONSOLE] " + P + "§4You must be a player to set spawn!");
        assertHas(run("suicide"), "[CONSOLE] " + P + "§4You must be a player to commit suicide! Usage: /suicide <player>");
    }

    @Test
    void playersNotOnlineAreReported() {
        String notOnline = "[CONSOLE] " + P + "§4That player is not online!";
        assertHas(run("heal Nobody"), notOnline);
        assertHas(run("gm 1 Nobody"), notOnline);
        assertHas(run("tp Nobody Bob"), notOnline);
        // A second /tp name that is not online has its own message.
        assertHas(run("tp Bob Nobody"), "[CONSOLE] " + P + "§4The target player is not online!");
        assertHas(run("speed walk 2 Nobody"), notOnline);
        assertHas(run("fakeop Nobody"), notOnline);
        // /getip words the same case as "Player not found!".
        assertHas(run("getip Nobody"), "[CONSOLE] " + P + "§4Player not found!");
        // A spawn is set first, so /spawn Nobody reaches the player lookup instead of stopping at
        // the unset spawn.
        run("op Alice", "Alice: /setspawn");
        assertHas(run("Alice: /spawn Nobody"), "[Alice] " + P + "§4That player is not online!");
    }

    @Test
    void tooFewAndTooManyArgumentsAreRefused() {
        run("op Alice");
        assertHas(run("fakejoin"), "[CONSOLE] " + P + "§4Too little arguments! Usage: /fakejoin <player>");
        assertHas(run("fakejoin a b"), "[CONSOLE] " + P + "§4Too many arguments! Usage: /fakejoin <player>");
        assertHas(run("sc"), "[CONSOLE] " + P + "§4Too little arguments! Usage: /sc <message>");
        assertHas(run("Alice: /tp a b c"), "[Alice] " + P + "§4Too many agruments! Usage /tp <player> [targetplayer]");
        assertHas(run("Alice: /spawn a b"), "[Alice] " + P + "§4Too many arguments! Usage /spawn [player]");
        assertHas(run("Alice: /speed walk 2 Bob x"), "[Alice] " + P + "§4Too many arguments! Usage: /speed <walk|fly> <1-5> [player]");
        // With two names, the address of the first is still printed before the argument count is
        // refused, so the lookup runs ahead of that check.
        List<String> out = run("getip Alice Bob");
        assertTrue(out.get(0).contains("§aAlice's §bip is "), out::toString);
        assertHas(out, "[CONSOLE] " + P + "§4Too many arguments! Usage: /getip <player>");
        assertHas(run("gm 1 Bob x"), "[CONSOLE] " + P + "§4Too many arguments! Try /gm <gamemode> <player>");
        // The refused /gm and /speed calls leave Bob in survival at walk speed 0.2.
        assertTrue(info("Bob").contains("gamemode SURVIVAL, walk speed 0.2"));
    }
}
