package anticheat.flight;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.Main;

// Drives the stand-in host: the plug-in is enabled once per JVM, as the server does it.
final class Host {
    static {
        try {
            // A failed enable becomes ExceptionInInitializerError, which fails every test that
            // uses Host.
            Main.enable();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    // Plays console lines and returns what the host printed.
    static String run(String... lines) {
        return capture(() -> {
            for (String line : lines) {
                Main.execute(line);
            }
        });
    }

    static String capture(Runnable call) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Restored in finally, so a throwing call still leaves System.out as it was.
        System.setOut(new PrintStream(out, true));
        try {
            call.run();
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }

    static FlightData data(String name) {
        return FlightRegistry.findData(Bukkit.getPlayer(name));
    }

    // The violations recorded for a check class, 0 when none.
    static int count(String name, Class<?> check) {
        for (Entry entry : data(name).entries) {
            // Matches the exact class, so the first entry of that class wins and subclasses are
            // not counted.
            if (entry.check.getClass() == check) {
                return entry.count;
            }
        }
        return 0;
    }
}
