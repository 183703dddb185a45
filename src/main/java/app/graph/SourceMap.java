package app.graph;

import java.util.Map;

/** Sources by key, in the order they were put. */
public final class SourceMap<K, V> {
  public final Map<K, ValueSource<V>> sources;

  public SourceMap(Map<K, ValueSource<V>> sources) {
    // Callers see the iteration order of this map; the builder passes a LinkedHashMap.
    this.sources = sources;
  }
}
