/*
 * Rounds a double to four decimal places.
 */
package anticheat.flight;

public class MathUtil {

	public static double round(double value) {
		// Scales by 10000 so rounding keeps four decimals: 1.23456 becomes 1.2346.
		return Math.round(value * 10000) / 10000.0;
	}

}
