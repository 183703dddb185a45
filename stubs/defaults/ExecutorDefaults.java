// Stand-in for the ad SDK, which this project does not hold.
package defaults;

import app.graph.BackgroundExecutor;

public final class ExecutorDefaults {
  public static final BackgroundExecutor BACKGROUND = new BackgroundExecutor();
}
