// Stand-in for the ad SDK, which this project does not hold.
package policy;

import app.graph.ValueSource;

public final class StageLogDefaults {
  public static final ValueSource<Object> LOG_ENTRY = Object::new;
}
