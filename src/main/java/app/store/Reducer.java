package app.store;

/** Turns each event a store takes into its next state, through the store's {@link Scope}. */
public abstract class Reducer {
    /** The store's current state as the reducer sees and replaces it. */
    public interface Scope {
        Object getState();

        void setState(Object state);
    }

    public abstract void reduce(Scope scope, Object event);
}
