/*
 * Reaches into a Bukkit server's internal objects by reflection, taking every member and class
 * name from API.decode instead of writing it literally. The packet senders share one path:
 * getHandle turns a Player into its internal handle, a public field on that handle gives the
 * connection, getNmsClass resolves the parameter type, and a one-argument method on the connection
 * is invoked with the packet. The methods differ in how they fail: some declare checked
 * exceptions, some print the error and continue, and some rethrow it unchanged.
 */
package util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import me.velvofen.api.API;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

public class FlightReflection {

    public static void sendPacket(Player player,
                                  Object obj) throws IllegalAccessException,
    NoSuchFieldException, NoSuchMethodException, InvocationTargetException {

        Object entityPlayer = getHandle(player);

        // getField finds only public fields, inherited ones included, so the connection field must
        // be public on the handle's runtime class.
        Object connection = entityPlayer.getClass().getField(API.decode("")).get(entityPlayer);

        Class[] arrayOfClass = new Class[1];
        arrayOfClass[0] = getNmsClass(API.decode(""));

        // getMethod matches the exact parameter type, so the class from getNmsClass must equal the
        // method's declared parameter class.
        Method sendPacket = connection.getClass().getMethod(API.decode(""), arrayOfClass);

        sendPacket.invoke(connection, new Object[]{obj});
    }

    public static Object getFieldValue(Field f,
                                       Object obj) {
        try {
            // Returns null both when the field holds null and when get throws, after printing the
            // trace, so callers cannot tell these cases apart.
            return f.get(obj);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    public static Object getDeclaredFieldValue(Object obj,
                                               String name) throws IllegalAccessException,
    NoSuchFieldException {
        // getDeclaredField searches only the object's runtime class, so a field declared on a
        // superclass throws NoSuchFieldException.
        Field f = obj.getClass().getDeclaredField(name);
        f.setAccessible(true);

        return f.get(obj);
    }

    public static void setDeclaredFieldValue(Object obj,
                                             String name,
                                             Object value) {
        try {
            Field f = obj.getClass().getDeclaredField(name);
            f.setAccessible(true);

            // Any failure here, including a value of the wrong type, is printed and swallowed, and
            // the caller gets no signal.
            f.set(obj, value);
        } catch (Throwable e) {

            e.printStackTrace();
        }
    }

    public static Object getHandle(Player player) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return player.getClass().getMethod(API.decode(""), new Class[0]).invoke(player, new Object[0]);
    }

    public static Field getAccessibleField(Class<?> clazz,
                                           String name) throws NoSuchFieldException {
        Field f = clazz.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    public static void sendPacketToAll(Object obj) {
        try {
            // Every online player receives the same packet object, and the handle, connection and
            // method lookups are repeated for each player.
            for (Player player : Bukkit.getOnlinePlayers()) {
                Object entityPlayer = getHandle(player);

                Object connection = entityPlayer.getClass().getField(API.decode("")).get(entityPlayer);

                Class[] arrayOfClass = new Class[1];
                arrayOfClass[0] = getNmsClass(API.decode(""));

                Method sendPacket = connection.getClass().getMethod(API.decode(""), arrayOfClass);

                sendPacket.invoke(connection, new Object[]{obj});
            }
        } catch (Throwable e) {
            // An exception for any player ends the loop, so players later in the iteration do not
            // receive the packet.
            throw rethrow(e);
        }
    }

    public static Class getNmsClass(String oClass) {
        try {
            // The version is the segment at index 3 after splitting the server's package name;
            // fewer than four segments throws, and that error is rethrown.
            String version = Bukkit.getServer().getClass().getPackage().getName().replace(API.decode(""), API.decode("")).split(API.decode(""))[3];
            // Three decoded tokens in the given name are each replaced by a decoded prefix
            // followed by that version, and Class.forName then loads the result.
            return Class.forName(oClass.replace(API.decode(""), new StringBuilder().insert(0, API.decode("")).append(version).toString()).replace(API.decode(""), new StringBuilder().insert(0, API.decode("")).append(version).toString()).replace(API.decode(""), new StringBuilder().insert(0, API.decode("")).append(version).toString()));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static Object invokeScoreboard(Scoreboard scoreboard) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return scoreboard.getClass().getMethod(API.decode(""), new Class[0]).invoke(scoreboard, new Object[0]);
    }

    public static void sendPacketToNamed(List<String> list,
                                         Object packet) {
        try {
            for (String playerName : list) {
                Player player = Bukkit.getPlayer(playerName);
                // Names with no matching online player are skipped instead of failing.
                if (player == null) continue;

                Object entityPlayer = getHandle(player);

                Object connection = entityPlayer.getClass().getField(API.decode("")).get(entityPlayer);

                Class[] arrayOfClass = new Class[1];
                arrayOfClass[0] = getNmsClass(API.decode(""));

                Method sendPacket = connection.getClass().getMethod(API.decode(""), arrayOfClass);

                sendPacket.invoke(connection, new Object[]{packet});
            }
        } catch (Throwable e) {

            // The try wraps the whole loop, so one failure stops delivery to the remaining names
            // and is only printed.
            e.printStackTrace();
        }
    }

    // Throws any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the throwable propagates as it is; the
        // declared RuntimeException return lets callers write throw rethrow(e), which the compiler
        // treats as ending the branch.
        throw (T) thrown;
    }
}
