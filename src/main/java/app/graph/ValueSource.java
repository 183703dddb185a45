package app.graph;

/** A source of values of type T. */
@FunctionalInterface
public interface ValueSource<T> {
  /**
   * May return null: ofNullable and Memoizer both pass null through.
   */
  T get();
}
