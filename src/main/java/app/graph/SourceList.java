package app.graph;

import java.util.List;

/** Sources in the order they were added. */
public final class SourceList<T> {
  public final List<ValueSource<T>> sources;

  public SourceList(List<ValueSource<T>> sources) {
    // Keeps the list it is given, so later adds to that list show here.
    this.sources = sources;
  }
}
