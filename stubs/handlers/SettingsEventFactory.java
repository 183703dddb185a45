// Stand-in for the ad SDK, which this project does not hold.
package handlers;

import app.graph.SettingsModule;

public class SettingsEventFactory {
  public SettingsEventFactory(int kind, SettingsModule settings) {}
}
