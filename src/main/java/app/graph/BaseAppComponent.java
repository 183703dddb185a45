package app.graph;

/** What an app-level graph of the ad SDK gives to the app. */
public abstract class BaseAppComponent {
  public abstract UserSettings getUserSettings();

  public abstract PlatformInfo getPlatformInfo();

  /**
   * Each call makes a new session component on this same graph, as the tests check.
   */
  public abstract SessionComponent createSession(
      request.RequestModule requestModule,
      AdConfiguration adConfiguration,
      SessionModule sessionModule);

  public abstract AdLoader<AdResult> getBannerLoader();

  public abstract ContentLoader getContentLoader();
}
