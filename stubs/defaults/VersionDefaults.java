// Stand-in for the ad SDK, which this project does not hold.
package defaults;

import app.graph.ValueSource;

public final class VersionDefaults {
  public static final ValueSource<String> VERSION = String::new;
}
