// Stand-in for the ad SDK, which this project does not hold.
package defaults;

import app.graph.StageConfig;
import app.graph.ValueSource;

public final class RendererStageDefaults {
  public static final ValueSource<StageConfig> STAGE_CONFIG = StageConfig::new;
}
