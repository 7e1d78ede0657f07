/*
 * Drives each command executor that main registers through the test server's console and checks
 * both the messages sent and the player state left behind. Lines with a "Name: /" prefix run as
 * that player and the rest run as the console. Every output line starts with its receiver in
 * brackets. The state line from info is searched for fragments such as "health 20.0", so a test
 * first changes a value and then looks for the value the command should leave.
 */
package me.smarttv.smartessentials;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test a command executor that main registers: Alice is an operator, Bob holds nothing. */
class CommandsTest extends PluginHarness {
    @BeforeEach
    void players() {
        run("join Alice", "join Bob", "op Alice");
    }

    @Test
    void flyTogglesOwnAndNamedPlayersFlight() {
        // The first /fly turns flight on and the second turns it off again, so the command toggles
        // rather than sets.
        assertHas(run("Alice: /fly"), "[Alice] " + P + "§bFly mode enabled!");
        assertTrue(info("Alice").contains("allow-flight true"));
        assertHas(run("Alice: /fly"), "[Alice] " + P + "§bFly mode disabled!");
        // Naming a player from the console tells both sides: the target hears the usual line and
        // the console gets the one naming Bob.
        assertHas(run("fly Bob"), "[Bob] " + P + "§bFly mode enabled!", "[CONSOLE] " + P + "§bFly mode enabled for §aBob§b!");
        assertTrue(info("Bob").contains("allow-flight true"));
    }

    @Test
    void healRestoresHealth() {
        // Health starts at 20, so damage 5 leaves Alice at 15, as ListenersTest also reads; heal
        // must bring both health and food back to 20.
        run("damage Alice 5", "damage Bob 7", "hunger Alice 5", "hunger Bob 3");
        assertHas(run("Alice: /heal"), "[Alice] " + P + "§bYou have been healed!");
        assertTrue(info("Alice").contains("health 20.0, food 20"));
        assertHas(run("heal Bob"), "[CONSOLE] " + P + "§aBob §bhas been healed!");
        assertTrue(info("Bob").contains("health 20.0, food 20"));
    }

    @Test
    void feedFillsTheHungerBar() {
        run("hunger Alice 3", "hunger Bob 6");
        assertHas(run("Alice: /feed"), "[Alice] " + P + "§bYou have been fed!");
        assertTrue(info("Alice").contains("food 20,"));
        // The other-player wording is "feed" where the self wording is "fed", and each assertion
        // matches its text exactly.
        assertHas(run("feed Bob"), "[Bob] " + P + "§bYou have been feed!", "[CONSOLE] " + P + "§aBob §bhas been feed!");
        assertTrue(info("Bob").contains("food 20,"));
    }

    @Test
    void gamemodeThroughGmChangesOwnAndNamedMode() {
        // Mode names and numbers are both accepted: "creative" and "1" reach the same mode, so the
        // second call is refused as already in it, and 3 selects spectator.
        assertHas(run("Alice: /gm creative"), "[Alice] " + P + "§bYour gamemode was changed to creative!");
        assertTrue(info("Alice").contains("gamemode CREATIVE"));
        assertHas(run("Alice: /gm 1"), "[Alice] " + P + "§4You are already in creative mode!");
        assertHas(run("gm 3 Bob"), "[CONSOLE] " + P + "§bYou changed §aBob's §bgamemode to spectator!");
        assertTrue(info("Bob").contains("gamemode SPECTATOR"));
    }

    @Test
    void teleportThroughTpMovesToAndBetweenPlayers() {
        run("move Bob 10 70 10");
        assertHas(run("Alice: /tp Bob"), "[Alice] " + P + "§bYou have been teleported to §aBob§b!");
        assertTrue(info("Alice").contains("at 10.0 70.0 10.0"));
        run("move Alice 1 2 3");
        // With two names, the first player is moved onto the second, here Bob onto Alice at 1 2 3.
        assertHas(run("tp Bob Alice"), "[CONSOLE] " + P + "§bTeleported §aBob §bto §aAlice§b!");
        assertTrue(info("Bob").contains("at 1.0 2.0 3.0"));
    }

    @Test
    void getipTellsTheAddress() {
        List<String> out = run("getip Bob");
        // Only the start of the line and the loopback host before a colon are checked; what
        // follows the colon is left open.
        assertTrue(out.get(0).startsWith("[CONSOLE] " + P + "§aBob's §bip is ") && out.get(0).contains("127.0.0.1:"), out::toString);
    }

    @Test
    void hatWearsTheHeldItemAndKeepsTheOldHelmet() {
        // Wearing the held item empties the hand, and a helmet already worn moves into the
        // inventory rather than being lost.
        run("hold Alice DIAMOND_HELMET");
        run("Alice: /hat");
        assertTrue(info("Alice").contains("hand AIR wear 0, helmet DIAMOND_HELMET"));
        run("hold Alice STONE", "Alice: /hat");
        assertTrue(info("Alice").contains("hand AIR wear 0, helmet STONE, inventory DIAMOND_HELMET"));
        // The hand is empty after the last swap, and an empty hand is refused.
        assertHas(run("Alice: /hat"), "[Alice] " + P + "§4You can't use that block as your hat!");
        run("hold Alice STONE", "Alice: /hat");
        assertTrue(info("Alice").contains("helmet STONE, inventory DIAMOND_HELMET STONE"));
        for (int i = 0; i < 34; i++) {
            run("hold Alice DIRT", "Alice: /hat");
        }
        assertTrue(info("Alice").contains("hand DIRT wear 0, helmet DIRT"));
    }

    @Test
    void repairResetsWearAndRefusesTheRest() {
        run("hold Alice DIAMOND_SWORD 300");
        assertHas(run("Alice: /repair"), "[Alice] " + P + "§bYour item has been repaired!");
        assertTrue(info("Alice").contains("hand DIAMOND_SWORD wear 0"));
        run("hold Alice STONE");
        assertHas(run("Alice: /repair"), "[Alice] " + P + "§4You can't repair that item!");
        // The refusal that follows shows the rejoined Alice no longer holds the pickaxe, since
        // Repair refuses only materials of maximum durability 0 and IRON_PICKAXE has 250.
        run("hold Alice IRON_PICKAXE 5", "quit Alice", "join Alice");
        assertHas(run("Alice: /repair"), "[Alice] " + P + "§4You can't repair that item!");
        // Any argument at all is refused as too many.
        assertHas(run("Alice: /repair now"), "[Alice] " + P + "§4Too many arguments! Usage: /repair");
        assertHas(run("repair"), "[CONSOLE] " + P + "§4You must be a player to use the repair command!");
        run("hold Bob IRON_PICKAXE 5");
        assertHas(run("Bob: /repair"), "[Bob] " + P + "§4You don't have permission to use the repair command!");
        // Bob lacks se.extra.repair, so his pickaxe keeps its wear of 5.
        assertTrue(info("Bob").contains("wear 5"));
    }

    @Test
    void suicideKillsSelfOrNamedPlayer() {
        assertHas(run("Alice: /suicide"), "[Alice] " + P + "§bYou commited suicide!");
        assertTrue(info("Alice").contains("health 0.0"));
        assertHas(run("suicide Bob"), "[CONSOLE] " + P + "§bYou killed §aBob§b!");
        assertTrue(info("Bob").contains("health 0.0"));
    }

    @Test
    void speedSetsWalkAndFlySpeed() {
        assertHas(run("Alice: /speed walk 3"), "[Alice] " + P + "§bYour walk speed was set to 3!");
        // Each step of the 1-5 scale is worth 0.2: walk 3 gives 0.6 and fly 5 gives 1.0.
        assertTrue(info("Alice").contains("walk speed 0.6"));
        assertHas(run("speed fly 5 Bob"), "[CONSOLE] " + P + "§bYou set §aBob's §bfly speed to 5!");
        assertTrue(info("Bob").contains("fly speed 1.0"));
        // Values out of range and values that are not numbers get the same refusal for both speed
        // types and both senders, and the last check confirms that Alice's walk speed of 0.6
        // stays.
        assertHas(run("Alice: /speed walk 9"), "[Alice] " + P + "§4Speed walking can only be set to 1-5!");
        assertHas(run("Alice: /speed walk x"), "[Alice] " + P + "§4Speed walking can only be set to 1-5!");
        assertHas(run("Alice: /speed fly x"), "[Alice] " + P + "§4Speed flying can only be set to 1-5!");
        assertHas(run("speed walk x Bob"), "[CONSOLE] " + P + "§4Speed walking can only be set to 1-5!");
        assertHas(run("speed fly x Bob"), "[CONSOLE] " + P + "§4Speed flying can only be set to 1-5!");
        assertTrue(info("Alice").contains("walk speed 0.6"));
    }

    @Test
    void playerchatMakesThePlayerSayIt() {
        // The forced chat reaches every player and the console in the usual "<Bob>" form, keeping
        // the trailing space left by joining the words.
        assertHas(run("playerchat Bob hello there"), "[Alice] <Bob> hello there ", "[Bob] <Bob> hello there ",
                "[CONSOLE] <Bob> hello there ");
        assertHas(run("playerchat Nobody hi"), "[CONSOLE] " + P + "§4That player is not online!");
        assertHas(run("playerchat Bob"), "[CONSOLE] " + P + "§4Too little arguments! Usage: /playerchat <player> <message>");
        List<String> out = run("Bob: /playerchat Alice hi");
        assertHas(out, "[Bob] " + P + "§4You don't have permission to use this command!");
        // Bob lacks se.chat.player, so nothing is said in Alice's name.
        assertNone(out, "[Alice]");
    }

    @Test
    void fakeopSendsTheNoticeOnly() {
        assertHas(run("Alice: /fakeop Bob"), "[Bob] §7§o[Alice: Opped Bob]", "[Alice] " + P + "§bYou have fake opped §aBob§b!");
        // Only a notice shaped like the server's grey italic op line is sent; Bob's op flag stays
        // false.
        assertTrue(info("Bob").contains("op false"));
    }

    @Test
    void tphereBringsThePlayer() {
        run("move Alice 5 65 5");
        assertHas(run("Alice: /tphere Bob"), "[Bob] " + P + "§bYou have been teleported by §aAlice§b!",
                "[Alice] " + P + "§bYou have teleported §aBob §bto you!");
        // Bob lands on Alice's coordinates, 5 65 5.
        assertTrue(info("Bob").contains("at 5.0 65.0 5.0"));
    }
}
