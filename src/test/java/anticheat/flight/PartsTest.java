/*
 * Calls the alert, tracker, registry, flag, rounding, chat and reflection helpers directly, using
 * Host only to add players to the shared server and to read their FlightData.
 */
package anticheat.flight;

import static anticheat.flight.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import util.FlightReflection;

// The public calls the plug-in's work rests on.
class PartsTest {

    @Test
    void cooldownsExpireForOfflinePlayersAndAfterThePeriod() {
        run("join Alerted op");
        // Gone never joined, so its entry is dropped as offline even though it was stamped just
        // now.
        FlightAlerts.lastAlertTimes.put("Gone", System.currentTimeMillis());
        FlightAlerts.lastAlertTimes.put("Alerted", System.currentTimeMillis());
        FlightAlerts.expireCooldowns();
        assertFalse(FlightAlerts.lastAlertTimes.containsKey("Gone"));
        assertTrue(FlightAlerts.lastAlertTimes.containsKey("Alerted"));
        // A stamp 300 ms old is expected to be expired, so the cooldown period is at most 300 ms.
        FlightAlerts.lastAlertTimes.put("Alerted", System.currentTimeMillis() - 300);
        FlightAlerts.expireCooldowns();
        assertFalse(FlightAlerts.lastAlertTimes.containsKey("Alerted"));
    }

    @Test
    void trackerAddsAndRemovesAPlayerOnce() {
        // The 61 ticks clear the join exemption, so exempt starts out false before tracking.
        run("join Tracked", "tick 61");
        Player player = Bukkit.getPlayer("Tracked");
        FlightTracker.addPlayer(player);
        assertFalse(data("Tracked").exempt);
        data("Tracked").exempt = true;
        // 61 more ticks pass while the player is tracked, and the manually set exempt flag
        // survives them.
        run("tick 61");
        assertTrue(data("Tracked").exempt);
        FlightTracker.removePlayer(player);
        assertFalse(data("Tracked").exempt);
        data("Tracked").exempt = true;
        // A second removal changes nothing, so exempt stays true.
        FlightTracker.removePlayer(player);
        assertTrue(data("Tracked").exempt);
    }

    @Test
    void registryFindsChecksRulesAndOneDataPerPlayer() {
        // Index 3 in registration order is anticheat.flight.FlightCheck, found under the name
        // "FLIGHT".
        assertSame(FlightRegistry.checks.get(3), FlightRegistry.findCheck("FLIGHT"));
        assertNull(FlightRegistry.findCheck("none"));
        assertSame(FlightRegistry.rules.get(0), FlightRegistry.findRule(FlightRegistry.rules.get(0).name));
        assertNull(FlightRegistry.findRule("none"));
        // A fresh CheckOne is not registered, while a SecondaryHandler, which RuleOne maps, is.
        assertFalse(FlightRegistry.isRegistered(new CheckOne()));
        assertTrue(FlightRegistry.isRegistered(new SecondaryHandler()));
        run("join Once");
        FlightData data = data("Once");
        // Adding a player who already has data keeps the same FlightData object.
        FlightRegistry.addPlayer(Bukkit.getPlayer("Once"));
        assertSame(data, data("Once"));
    }

    @Test
    void flagsCountTheFirstEntryOfAType() {
        // With entries of 3 and then 5 under HOVER, getFlags gives the first one's 3 rather than
        // their sum of 8.
        FlagData data = new FlagData(null);
        assertEquals(0, data.getFlags(CheckType.HOVER));
        data.addEntry(new Entry(null, 3, CheckType.HOVER));
        data.addEntry(new Entry(null, 5, CheckType.HOVER));
        assertEquals(3, data.getFlags(CheckType.HOVER));
        assertEquals(0, data.getFlags(CheckType.FLY_A));
    }

    @Test
    void roundsToFourPlaces() {
        // 1.23456 rounds at the fourth place to 1.2346, and -0.30004 gives -0.3.
        assertEquals(1.2346, MathUtil.round(1.23456));
        assertEquals(-0.3, MathUtil.round(-0.30004));
    }

    @Test
    void clearChatSendsTwoHundredFiftyFiveLines() {
        run("join Chatter");
        String out = capture(() -> ChatClearer.clearChat(Bukkit.getPlayer("Chatter")));
        assertTrue(out.startsWith("Chatter <- \n"));
        // Each of the 255 lines is "Chatter <- " and a newline, 12 characters, so 3060 characters
        // in all.
        assertEquals(255 * "Chatter <- \n".length(), out.length());
    }

    @Test
    void reflectionReadsAndWritesDeclaredFields() throws Exception {
        FlightData data = new FlightData(null);
        FlightReflection.setDeclaredFieldValue(data, "airTicks", 7);
        assertEquals(7, FlightReflection.getDeclaredFieldValue(data, "airTicks"));
        // A new FlightData starts with ticks at 20.
        assertEquals(20, FlightReflection.getFieldValue(FlightReflection.getAccessibleField(FlightData.class, "ticks"), data));
        // Writing a field that does not exist raises nothing, while reading it throws
        // NoSuchFieldException, as the last line asserts.
        FlightReflection.setDeclaredFieldValue(data, "missing", 1);
        // Reading the field from an object of another type gives null.
        assertNull(FlightReflection.getFieldValue(FlightReflection.getAccessibleField(FlightData.class, "ticks"), "not data"));
        assertThrows(NoSuchFieldException.class, () -> FlightReflection.getDeclaredFieldValue(data, "missing"));
    }
}
