/*
 * Builds AppComponent from fresh modules, passing null for the last two arguments, and checks what
 * it hands out. Loaders must be shared instances, sessions must be new but tied to the same graph
 * and root, and module values must come back unchanged. The last test checks that
 * SourceSets.addAndCreate adds to the list it is given.
 */
package app.graph;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class AppComponentTest {
  private final RootComponent root = new RootComponent();
  private final PlatformInfo platformInfo = new PlatformInfo();
  private final UserSettings userSettings = new UserSettings();
  /**
   * Field initializers run in order, so root, platformInfo and userSettings exist before build
   * uses them.
   */
  private final AppComponent app = build(userSettings);

  private AppComponent build(UserSettings settings) {
    return new AppComponent(
        root,
        new adapters.ListenerHub(),
        new RemoteConfigModule(),
        new ExecutorModule(),
        new client.EventRelay(),
        new SettingsModule(platformInfo),
        new AppContextModule(settings),
        null,
        null);
  }

  @Test
  public void loadersAreShared() {
    assertNotNull(app.getBannerLoader());
    assertSame(app.getBannerLoader(), app.getBannerLoader());
    assertNotNull(app.getContentLoader());
    assertSame(app.getContentLoader(), app.getContentLoader());
  }

  @Test
  public void eachSessionIsNewOnTheSameGraph() {
    SessionComponent session = app.createSession(null, null, null);
    assertSame(app, session.app);
    assertSame(root, session.root);
    assertNotSame(session, app.createSession(null, null, null));
  }

  @Test
  public void givesTheModulesValues() {
    assertSame(userSettings, app.getUserSettings());
    assertSame(platformInfo, app.getPlatformInfo());
  }

  @Test(expected = NullPointerException.class)
  public void refusesMissingUserSettings() {
    build(null).getUserSettings();
  }

  @Test
  public void helperAddsSourceToEntries() {
    ValueSource<String> source = () -> "x";
    List<ValueSource<String>> entries = new ArrayList<>();
    // The same list is passed as the target and as the entries, so the added source shows up in
    // set.entries.
    SourceSet<?> set = SourceSets.addAndCreate(entries, source, entries, new ArrayList<>());
    assertTrue(set.entries.contains(source));
  }
}
