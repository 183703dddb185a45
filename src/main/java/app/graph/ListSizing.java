package app.graph;

import java.util.ArrayList;
import java.util.List;

/** Makes lists with a known capacity. */
public final class ListSizing {
  public static <T> List<T> presized(int size) {
    // The size is only the initial capacity: the list starts empty and grows, and a negative size
    // throws.
    return new ArrayList<>(size);
  }
}
