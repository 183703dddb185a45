// Stand-in for the ad SDK, which this project does not hold.
package app.graph;

public class RemoteConfigModule {
  public static final ValueSource<StageConfig> SIGNALS_STAGE = StageConfig::new;
}
