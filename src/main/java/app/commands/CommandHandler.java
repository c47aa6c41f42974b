package app.commands;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * One handler of a screen's store. A command handler turns the commands it takes into the screen's
 * result events (applyTo); an effect reacts to the screen's intents with side effects (process).
 * A handler does one of the two; the other gives nothing.
 *
 * @param <C> the commands the store hands to its handlers
 * @param <E> the events the handlers hand back to the store
 * @param <I> the screen's intents
 */
public interface CommandHandler<C, E, I> {

    default Flow<E> applyTo(Flow<C> commands) {
        return FlowKt.emptyFlow();
    }

    default Flow<I> process(Flow<I> commands) {
        return FlowKt.emptyFlow();
    }
}
