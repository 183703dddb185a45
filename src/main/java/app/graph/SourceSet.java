package app.graph;

import java.util.Collection;
import java.util.List;

/** Sources of single values and sources of whole collections, that together make one set. */
public final class SourceSet<T> {
  public final List<ValueSource<T>> entries;
  /**
   * Each collection source adds all its elements to the same set as the entries.
   */
  public final List<ValueSource<? extends Collection<T>>> collections;

  /**
   * Both lists are kept as given, not copied.
   */
  public SourceSet(
      List<ValueSource<T>> entries, List<ValueSource<? extends Collection<T>>> collections) {
    this.entries = entries;
    this.collections = collections;
  }
}
