package app.graph;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds a SourceMap that keeps the order of the put calls. */
public final class SourceMapBuilder<K, V> {
  private final Map<K, ValueSource<V>> sources;

  public SourceMapBuilder(int size) {
    // LinkedHashMap keeps put order; size is only an initial capacity.
    sources = new LinkedHashMap<>(size);
  }

  public void put(K key, ValueSource<V> source) {
    // Putting a key again replaces its source but keeps its first position.
    sources.put(key, source);
  }

  public SourceMap<K, V> build() {
    return new SourceMap<>(sources);
  }
}
