/*
 * Undoes an alternating XOR mask on strings and sends a player 255 decoded messages; decode builds
 * a fresh array on each call, so calls share no state.
 */
package anticheat.flight;

import org.bukkit.entity.Player;

public class ChatClearer {
    public static String decode(String str) {
        String it = str;
        int length = it.length();
        char[] chArr = new char[length];
        int i = length - 1;
        // Walks backwards, alternating between the two XOR keys
        while (i >= 0) {
            int i2 = i;
            i--;
            chArr[i2] = (char) (it.charAt(i2) ^ 115);
            // Odd lengths end here, after index 0 took key 115.
            if (i < 0) {
                break;
            }
            int i3 = i;
            i--;
            chArr[i3] = (char) (it.charAt(i3) ^ 21);
        }
        return new String(chArr);
    }

    public static void clearChat(Player player) {
        for (int i = 1; i <= 255; i++) {
            player.sendMessage(decode(""));
        }
    }
}
