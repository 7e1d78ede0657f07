/*
 * Judges each listener by what players can see afterwards: health after damage, chat lines as the
 * console prints them, and the allow-flight flag after joining.
 */
package me.smarttv.smartessentials;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The listeners that main builds: god mode, chat colour codes and flight on join. */
class ListenersTest extends PluginHarness {
    @Test
    void godStopsDamageUntilToggledOff() {
        run("join Alice", "op Alice", "damage Alice 5");
        assertTrue(info("Alice").contains("health 15.0"));
        run("Alice: /heal");
        assertHas(run("Alice: /god"), "[Alice] " + P + "§bYou are now in god mode!");
        run("damage Alice 5");
        assertTrue(info("Alice").contains("health 20.0"));
        // The console naming Alice toggles her back out of god mode, and the same damage counts
        // again.
        assertHas(run("god Alice"), "[Alice] " + P + "§bYou are no longer in god mode!");
        run("damage Alice 5");
        assertTrue(info("Alice").contains("health 15.0"));
    }

    @Test
    void chatColourCodesNeedThePermissionButNamesAlwaysConvert() {
        run("join Alice", "join B&cob", "perm Alice se.chat.color");
        // Every '&' in Alice's line becomes '§', even the lone one before a space, which
        // translateAlternateColorCodes leaves as it is.
        assertHas(run("Alice: &ahi & bye"), "[CONSOLE] <Alice> §ahi § bye");
        // Bob lacks se.chat.color, so "&a" stays literal, yet the "&c" in his name still shows as
        // §c.
        assertHas(run("B&cob: &ahi"), "[CONSOLE] <B§cob> &ahi");
    }

    @Test
    void joinGivesFlightToHoldersOfFlyJoin() {
        run("perm Carol se.fly.join");
        assertHas(run("join Carol"), "[Carol] " + P + "§bFly mode enabled!");
        assertTrue(info("Carol").contains("allow-flight true"));
        run("join Dave");
        assertTrue(info("Dave").contains("allow-flight false"));
    }
}
