/*
 * Drives the plug-in through console lines that join, move, teleport, tick, quit and send packets,
 * then checks the registry, each player's FlightData, chat and console output, and setbacks. The
 * server and its players persist between tests because Host enables the plug-in once per JVM, so
 * each test uses its own player names.
 */
package anticheat.flight;

import static anticheat.flight.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

// What the plug-in does, each through the host as it enables and drives the plug-in.
class PluginTest {

    @Test
    void startRegistersChecksRuleListenersAndTickTask() {
        // PartsTest relies on this order when it reads index 3 as "FLIGHT".
        Class<?>[] expected = {CheckOne.class, CheckTwo.class, CheckThree.class, FlightCheck.class, checks.FlightCheck.class};
        assertEquals(expected.length, FlightRegistry.checks.size());
        for (int i = 0; i < expected.length; i++) {
            assertSame(expected[i], FlightRegistry.checks.get(i).getClass());
        }
        assertEquals(1, FlightRegistry.rules.size());
        assertTrue(FlightRegistry.rules.get(0) instanceof RuleOne);
        run("join Start");
        assertNotNull(data("Start"));
        // One tick lowers ticks from 20 to 19.
        run("tick");
        assertEquals(19, data("Start").ticks);
    }

    @Test
    void joinOpensTheFlightWindowUntilSixtyTicks() {
        // The player is still exempt after 59 ticks, and the 60th tick ends the join window.
        run("join Joiner", "tick 59");
        assertTrue(data("Joiner").exempt);
        run("tick");
        assertFalse(data("Joiner").exempt);
    }

    @Test
    void flaggedMoveAlertsOpsAndConsoleAndSetsBack() {
        run("join Watcher op", "join Guest");
        // The move to 64.4 and 4 air ticks set up CheckOne's case: a 0.5 rise to 64.9, with the
        // setback going to 64 rather than 64.4.
        run("join Steve op", "tick 61", "move Steve 0 64.4 0", "tick 4");
        String out = run("move Steve 0 64.9 0");
        assertTrue(out.contains("Steve <- "));
        assertTrue(out.contains("CONSOLE <- "));
        assertTrue(out.contains("Watcher <- "));
        assertTrue(out.contains("Steve <- " + org.bukkit.ChatColor.GRAY + "+Gu>0.5>.Ju>4"));
        // Guest is not op, so receives no alert.
        assertFalse(out.contains("Guest <- "));
        assertTrue(out.contains("Steve -> 0.0 64.0 0.0"));
        assertEquals(1, count("Steve", CheckOne.class));

        // Inside the alert cooldown a second flag prints only setback lines, which the regex
        // removes, leaving nothing.
        assertEquals("", run("move Steve 0 64.6 0", "tick 4", "move Steve 0 65.1 0").replaceAll("(?m)^Steve -> .*\n", ""));
        assertEquals(2, count("Steve", CheckOne.class));
        // Backdating the stamp to 0 lets the next tick expire it, so the third flag alerts the
        // console again.
        FlightAlerts.lastAlertTimes.put("Steve", 0L);
        run("tick");
        assertTrue(run("move Steve 0 64.6 0", "tick 4", "move Steve 0 65.1 0").contains("CONSOLE <- "));
    }

    @Test
    void teleportResetsAirTimeAndLastLocation() {
        // 70.3 is off the 1/64 grid, so each of the 5 ticks counts as air.
        run("join Jumper", "tick 61", "tp Jumper 0 70.3 0", "tick 5");
        assertEquals(5, data("Jumper").airTicks);
        run("tp Jumper 3 80 4");
        assertEquals(0, data("Jumper").airTicks);
        assertEquals(80, data("Jumper").lastLocation.getY());
        // teleportFromLocation keeps the point the teleport started from.
        assertEquals(70.3, data("Jumper").teleportFromLocation.getY());
    }

    @Test
    void quitEndsTheFlight() {
        run("join Leaver");
        assertTrue(data("Leaver").exempt);
        // The data object is held before the quit because afterwards the player can no longer be
        // looked up.
        FlightData data = data("Leaver");
        run("quit Leaver");
        assertFalse(data.exempt);
        assertNull(Bukkit.getPlayer("Leaver"));
    }

    @Test
    void tickTaskCountsAirTicksOnTheServersGroundView() {
        run("join Ticker", "tick 61");
        FlightData data = data("Ticker");
        // 64.015625 × 64 = 4097.0 is on the grid, so no air ticks; 64.02 × 64 = 4097.28 is not, so
        // two ticks count as air.
        run("move Ticker 0 64.015625 0 ground", "tick 2");
        assertEquals(0, data.airTicks);
        run("move Ticker 0 64.02 0 ground", "tick 2");
        assertEquals(2, data.airTicks);
        // With ticks at 1, the next tick reaches 0 and keeps flightType, and the tick after that
        // clears it.
        data.ticks = 1;
        data.flightType = CheckType.HOVER;
        run("tick");
        assertEquals(0, data.ticks);
        assertEquals(CheckType.HOVER, data.flightType);
        run("tick");
        assertNull(data.flightType);
        // A stamp of 0 is long past the cooldown, so the tick task removes it.
        FlightAlerts.lastAlertTimes.put("Ticker", 0L);
        run("tick");
        assertFalse(FlightAlerts.lastAlertTimes.containsKey("Ticker"));
    }

    @Test
    void packetsPassThroughToTheServersHandler() {
        run("join Sender");
        // The plug-in's place in the channel pipeline lets the packet reach the server's handler,
        // which prints it.
        assertEquals("Sender packet position 1 2 3\n", run("packet Sender position 1 2 3"));
    }
}
