package app.graph;

/** The stages that a request goes through. */
public enum StageType {
  /**
   * ordinal() and values() follow this order, so reordering changes them.
   */
  SIGNALS,
  RENDERER
}
