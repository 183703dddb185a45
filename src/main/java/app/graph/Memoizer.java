package app.graph;

/** Wraps sources so that they compute their value once. */
public final class Memoizer {
  /** Returns a source whose first get() asks the given source and later ones return that value. */
  public static <T> ValueSource<T> memoize(ValueSource<T> source) {
    return new ValueSource<T>() {
      // A flag rather than a null check, so a null result is cached too and the source is asked
      // only once.
      private boolean done;
      private T value;

      @Override
      public synchronized T get() {
        if (!done) {
          value = source.get();
          done = true;
        }
        return value;
      }
    };
  }
}
