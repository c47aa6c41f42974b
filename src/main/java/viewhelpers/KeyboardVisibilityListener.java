/*
 * Callback that receives the new keyboard state whenever KeyboardVisibilityWatcher detects a
 * change.
 */
package viewhelpers;

public interface KeyboardVisibilityListener {
    void onVisibilityChanged(boolean visible);
}
