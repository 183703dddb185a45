package app.graph;

import java.util.Collection;
import java.util.List;

/** Builds a SourceSet from entry sources, with lists presized to the expected counts. */
public final class SourceSetBuilder<T> {
  private final List<ValueSource<T>> entries;
  private final List<ValueSource<? extends Collection<T>>> collections;

  public SourceSetBuilder(int entryCount, int collectionCount) {
    entries = ListSizing.presized(entryCount);
    // Nothing in this builder adds to collections, so a built set's collections list is always
    // empty.
    collections = ListSizing.presized(collectionCount);
  }

  public void add(ValueSource<T> source) {
    entries.add(source);
  }

  public SourceSet<T> build() {
    // Passes its own lists, so an add after build shows in the built set.
    return new SourceSet<>(entries, collections);
  }
}
