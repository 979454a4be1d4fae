package anticheat.flight;

import me.velvofen.api.API;

public class FlightCheck extends Check {
   public FlightCheck() {
      super(API.decode(""));
      register(Setting.of(API.decode("")), new PrimaryHandler());
      register(Setting.of(API.decode("")), new SecondaryHandler());
   }
}
