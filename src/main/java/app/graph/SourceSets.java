package app.graph;

import java.util.List;

/** Helper that the ad graph calls to finish a source set. */
public final class SourceSets {
  /** Adds source to list, then makes a set of entries and collections. */
  @SuppressWarnings("unchecked")
  public static SourceSet addAndCreate(List list, ValueSource source, List entries, List collections) {
    // Callers may pass entries as list, and then the new set holds the source.
    list.add(source);
    return new SourceSet(entries, collections);
  }
}
