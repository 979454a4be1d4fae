/*
 * Maps two registered checks to a PrimaryHandler and a SecondaryHandler, keeping any existing
 * mapping.
 */
package anticheat.flight;

import me.velvofen.api.API;

public class RuleOne extends Rule {
   public RuleOne() {
      super(API.decode(""));
      putIfAbsent(FlightRegistry.findCheck(API.decode("")), new PrimaryHandler());
      putIfAbsent(FlightRegistry.findCheck(API.decode("")), new SecondaryHandler());
   }
}
