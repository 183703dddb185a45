package androidx.activity;

import app.graph.SourceSet;
import app.graph.ValueSource;
import java.util.List;

/** Helper that the ad graph calls to finish a source set. */
public final class e_2 {
  /** Adds source to list, then makes a set of entries and collections. */
  @SuppressWarnings("unchecked")
  public static SourceSet c(List list, ValueSource source, List entries, List collections) {
    list.add(source);
    return new SourceSet(entries, collections);
  }
}
