// Stand-in for the ad SDK, which this project does not hold.
package app.graph;

public class AppContextModule {
  public final UserSettings userSettings;

  public AppContextModule(UserSettings userSettings) {
    this.userSettings = userSettings;
  }
}
