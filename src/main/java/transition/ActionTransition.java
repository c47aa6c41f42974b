package transition;

/** A move along a navigation graph's action, by the action's id. */
public final class ActionTransition implements Transition {
    private final int actionId;

    public ActionTransition(int actionId) {
        this.actionId = actionId;
    }

    public int getActionId() {
        return actionId;
    }
}
