package app.graph;

import java.util.Objects;

/** A source that always gives one given instance. */
public final class InstanceSource<T> implements ValueSource<T> {
  private final T instance;

  private InstanceSource(T instance) {
    this.instance = instance;
  }

  /** Holds instance, which must not be null. */
  public static <T> InstanceSource<T> of(T instance) {
    // Null fails here with NullPointerException, so get() on a source made by of() never returns
    // null.
    return new InstanceSource<>(Objects.requireNonNull(instance));
  }

  /** Holds instance, which may be null. */
  public static <T> InstanceSource<T> ofNullable(T instance) {
    return new InstanceSource<>(instance);
  }

  @Override
  public T get() {
    return instance;
  }
}
