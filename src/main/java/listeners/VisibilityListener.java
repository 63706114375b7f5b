package listeners;

/**
 * Marks the listener RelativeLayoutPlus holds; it is a callbacks.TaggedListener wrapping a
 * ClockTicker, which the layout starts and stops itself.
 */
public interface VisibilityListener {
}
