/*
 * One violation tally: the check that raised it, how many times, and under which type.
 */
package anticheat.flight;

public class Entry {
    public Check check;
    public int count;
    public CheckType type;

    public Entry(Check check, int count, CheckType type) {
        this.check = check;
        this.count = count;
        this.type = type;
    }
}
