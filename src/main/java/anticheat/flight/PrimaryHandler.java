/*
 * Inherits everything from CheckThree; RuleOne maps a registered check to one instance.
 */
package anticheat.flight;

public class PrimaryHandler extends CheckThree {
}
