/*
 * Collects sources in add order and wraps that same list, not a copy, so adds after build still
 * show in the result.
 */
package app.graph;

import java.util.ArrayList;
import java.util.List;

/** Builds a SourceList. */
public final class SourceListBuilder<T> {
  private final List<ValueSource<T>> sources = new ArrayList<>();

  public void add(ValueSource<T> source) {
    sources.add(source);
  }

  public SourceList<T> build() {
    return new SourceList<>(sources);
  }
}
