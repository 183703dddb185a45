package androidx.appcompat.widget;

import java.util.Objects;

/** Null check that the ad graph calls. */
public final class p_2 {
  /** Returns x, or throws NullPointerException when x is null. */
  public static <T> T g(T x) {
    return Objects.requireNonNull(x);
  }
}
