/*
 * Plays console lines through Host so that a fresh op player is in the air, makes one move, then
 * reads violation counts from that player's FlightData entries. Each check is driven once at a
 * ping it flags, then once for each case it must spare, and once inside the join window. The last
 * three tests call dispatch, a rule's counterpart and debug output on the registered CheckThree
 * directly.
 */
package anticheat.flight;

import static anticheat.flight.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import me.velvofen.main.Eclipse;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

// Each check flags its own case and sets back where it does; creative, spectator, allowed flight,
// a ping over the scaling threshold and the join window are not flagged.
class ChecksTest {

    // Lifts a new op player into the air after windowTicks and makes one move; returns its output.
    private static String move(String name, int windowTicks, int airTicks, String move, String... setup) {
        // A new name on every call gives each case its own FlightData, since the server and its
        // players persist across tests.
        run("join " + name + " op");
        for (String line : setup) {
            // Setup lines come without a player name, which is spliced in after the first word, so
            // "ping 30" becomes "ping NAME 30".
            run(line.replaceFirst(" ", " " + name + " "));
        }
        // A window of 61 ticks clears the join exemption, which PluginTest shows ending at tick
        // 60. The teleport to 70.3 (70.3 × 64 = 4499.2, off the 1/64 grid) then lets airTicks
        // build up.
        run("tick " + windowTicks, "tp " + name + " 0 70.3 0", "tick " + airTicks);
        return run("move " + name + " " + move);
    }

    // Asserts the check's flag at pingUnder and each case it spares; returns the flagged move's output.
    private static String assertRule(Class<?> check, int airTicks, String move, int pingUnder, int pingOver, String... setup) {
        // The class name with dots turned to underscores, such as anticheat_flight_CheckOne, keeps
        // each check's players apart from the other tests' players.
        String name = check.getName().replace('.', '_');
        String out = move(name, 61, airTicks, move, concat(setup, "ping " + pingUnder));
        assertEquals(1, count(name, check));
        // For CheckThree, called with 0 and 0, the loop stops at i = 2, so "ping 0" is never tried
        // as a spared case.
        String[] spared = {"mode creative", "mode spectator", "fly on", "ping " + pingOver};
        // a check without a ping limit is given the same ping twice, and that case is left out
        for (int i = 0; i < spared.length - (pingOver > pingUnder ? 0 : 1); i++) {
            move(name + i, 61, airTicks, move, concat(setup, spared[i]));
            assertEquals(0, count(name + i, check), spared[i]);
        }
        // Window 0 moves the player while the join exemption still holds, and here the setup
        // carries no ping line.
        move(name + "W", 0, airTicks, move, setup);
        assertEquals(0, count(name + "W", check), "join window");
        return out;
    }

    /**
     * Returns a copy with the line added last, so the caller's setup array is left as it was.
     */
    private static String[] concat(String[] setup, String line) {
        String[] lines = java.util.Arrays.copyOf(setup, setup.length + 1);
        lines[setup.length] = line;
        return lines;
    }

    @Test
    void checkOneFlagsAFastRiseAndSetsBackToTheLastLocation() {
        // The move is a 0.48 rise after 5 air ticks, and the setback lands on 70.3, where the
        // teleport put lastLocation.
        assertTrue(assertRule(CheckOne.class, 5, "0 70.78 0", 30, 120).contains("-> 0.0 70.3 0.0"));
    }

    @Test
    void checkTwoFlagsStayingUpAndSetsBackToTheSafeLocation() {
        // The ground move to 64 comes first and is expected to leave the safe location there;
        // after 25 air ticks from 70.3 the setback goes to 64, not to 70.3.
        assertTrue(assertRule(CheckTwo.class, 25, "0 70.4 0", 20, 100, "move 1 64 0 ground").contains("-> 0.0 64.0 0.0"));
    }

    @Test
    void checkThreeFlagsAGroundClaimTheServerDoesNotSee() {
        // 8 air ticks is the first count above CheckThree's limit of 7, and the client claims
        // ground at 70.3, which the server's 1/64 grid does not.
        assertTrue(assertRule(CheckThree.class, 8, "0 70.3 0 ground", 0, 0).contains("-> 0.0 70.3 0.0"));
        // The same position without the ground word means the client and server agree, so nothing
        // is counted.
        move("GroundTruth", 61, 8, "0 70.3 0");
        assertEquals(0, count("GroundTruth", CheckThree.class));
    }

    @Test
    void flightCheckFlagsAFarRiseAfterThreeAirTicks() {
        // "jump 2" becomes a Jump Boost effect of amplifier 1, since Main subtracts one; the rise
        // is 0.8 after 4 air ticks.
        assertRule(FlightCheck.class, 4, "0 71.1 0", 30, 120, "jump 2");
    }

    @Test
    void airCheckFlagsLongAirTime() {
        // checks.FlightCheck is a different class from anticheat.flight.FlightCheck and is the one
        // found under "Air" below.
        assertRule(checks.FlightCheck.class, 40, "0 70.4 0", 40, 160);
    }

    @Test
    void dispatchCountsPerCheckUnderTheRegisteredParentAndNothingWhileFlagged() {
        run("join Counter op", "tick 61");
        Player player = Bukkit.getPlayer("Counter");
        // findSuperclassCheck resolves a handler to the registered CheckThree, the instance every
        // dispatch below is counted under.
        Check three = FlightRegistry.findSuperclassCheck(new PrimaryHandler());
        three.dispatch(player, 2, CheckType.GROUND, "");
        // Dispatching on a fresh handler still adds to CheckThree's entry: 2 + 1 = 3, with
        // checks.FlightCheck making the second entry.
        new PrimaryHandler().dispatch(player, 1, CheckType.GROUND, "");
        FlightRegistry.findCheck("Air").dispatch(player, 1, CheckType.HOVER, "");
        assertEquals(3, count("Counter", CheckThree.class));
        assertEquals(1, count("Counter", checks.FlightCheck.class));
        assertEquals(2, data("Counter").entries.size());
        // While the player is exempt a dispatch adds nothing, so the count stays 3.
        data("Counter").exempt = true;
        three.dispatch(player, 1, CheckType.GROUND, "");
        assertEquals(3, count("Counter", CheckThree.class));
    }

    @Test
    void listenerRunsTheRulesCounterpartInPlaceOfItsCheck() {
        Check three = FlightRegistry.findSuperclassCheck(new PrimaryHandler());
        // an op now bypasses CheckThree itself, but not its counterpart
        three.toggleExempt();
        try {
            move("Unruled", 61, 8, "0 70.3 0 ground");
            assertEquals(0, count("Unruled", CheckThree.class));
            run("join Ruled op", "tick 61", "tp Ruled 0 70.3 0", "tick 8");
            // Setting lastCheck to the rule makes the listener run the rule's counterpart, which
            // the op does not bypass, so one count appears.
            data("Ruled").lastCheck = FlightRegistry.rules.get(0);
            run("move Ruled 0 70.3 0 ground");
            assertEquals(1, count("Ruled", CheckThree.class));
        } finally {
            // The toggle is undone in finally because the registered check is shared with every
            // later test in the JVM.
            three.toggleExempt();
        }
    }

    @Test
    void toggledCheckSendsItsReadingsToPermittedPlayersOnly() {
        Check three = FlightRegistry.findSuperclassCheck(new PrimaryHandler());
        three.toggleDebug();
        try {
            run("join Reader op", "join Plain");
            assertTrue(run("move Reader 0 64 1 ground").contains("Reader <- " + Eclipse.prefix));
            // Plain is not op, so the debug check sends nothing to this player.
            assertEquals("", run("move Plain 0 64 1 ground"));
        } finally {
            three.toggleDebug();
        }
    }
}
