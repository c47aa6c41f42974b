package app.action;

/**
 * Marker for actions handled by a store's action handler.
 */
public interface BaseAction {
}
