// Stand-in for the ad SDK, which this project does not hold.
package app.graph;

public class SettingsModule {
  public final PlatformInfo platformInfo;

  public SettingsModule(PlatformInfo platformInfo) {
    this.platformInfo = platformInfo;
  }
}
