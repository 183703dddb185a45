// Stand-in for the ad SDK, which this project does not hold.
package signals;

import app.graph.Timing;
import app.graph.ValueSource;

public final class SignalDefaults {
  public static final ValueSource<Object> CHAIN_ENTRY = Object::new;
  public static final ValueSource<Timing> TIMING = Timing::new;
}
