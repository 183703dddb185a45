package app.graph;

/** The signal sources that a signal gatherer reads. */
public final class SignalSet<T> {
  public final SourceSet<T> set;

  public SignalSet(SourceSet<T> set) {
    // Holds the given set itself, not a copy.
    this.set = set;
  }
}
