// Stand-in for the ad SDK, which this project does not hold.
package app.graph;

public class ExecutorModule {
  static final ListenerExecutor LISTENER_EXECUTOR = new ListenerExecutor();
}
