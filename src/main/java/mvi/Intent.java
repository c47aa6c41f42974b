package mvi;

/**
 * Marker for what a screen's user asks its feature to do.
 */
public interface Intent {
}
