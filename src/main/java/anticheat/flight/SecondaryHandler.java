/*
 * Identical to CheckThree; RuleOne pairs it with another registered check.
 */
package anticheat.flight;

public class SecondaryHandler extends CheckThree {
}
