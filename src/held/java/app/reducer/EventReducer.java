/*
 * Turns each Event into an updated ProfileState plus effects and commands on the Reducer.Scope.
 * handle casts the raw event and calls reduce. reduce sends Ui events to reduceStateEvent and Load
 * events to reduceActionEvent, and any other subtype throws NoWhenBranchMatchedException. Load
 * events change the items' kind (Loading, Value or Empty) or their selection. Ui events mostly
 * emit effects and commands and leave state alone; Refresh is the only one that sets Loading.
 */
package app.reducer;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import state.ProfileItems;
import state.Reducer;

public final class EventReducer extends Reducer {
	private final void reduceActionEvent(Reducer.Scope scope, Event.Load event) {
		if (event instanceof Event.Load.Started) {
			ProfileState state = (ProfileState) scope.state();
			// Mask 1 keeps the first field of ProfileItems, so only the kind changes. Mask 2 on
			// ProfileState keeps its second field.
			scope.setState(ProfileState.copy$default(state, ProfileItems.copy$default(state.getItems(), null, ProfileItems.Kind.Loading.INSTANCE, 1, null), null, 2, null));
			return;
		}
		if (event instanceof Event.Load.Succeeded) {
			ProfileState state = (ProfileState) scope.state();
			scope.setState(ProfileState.copy$default(state, ProfileItems.copy$default(state.getItems(), null, new ProfileItems.Kind.Value(((Event.Load.Succeeded) event).value()), 1, null), null, 2, null));
			return;
		}
		if (event instanceof Event.Load.Empty) {
			ProfileState state = (ProfileState) scope.state();
			scope.setState(ProfileState.copy$default(state, ProfileItems.copy$default(state.getItems(), null, ProfileItems.Kind.Empty.INSTANCE, 1, null), null, 2, null));
			return;
		}
		if (event instanceof Event.Load.Selected) {
			ProfileState state = (ProfileState) scope.state();
			ProfileItems items = state.getItems();
			Event.Load.Selected selected = (Event.Load.Selected) event;
			// Mask 2 keeps the current kind and replaces only the first field with the selected
			// value. That same value is then sent in Sound.Stop.
			scope.setState(ProfileState.copy$default(state, ProfileItems.copy$default(items, selected.value(), null, 2, null), null, 2, null));
			scope.effects(new Effect[]{new Effect.Sound.Stop(selected.value())});
			return;
		}
		if (event instanceof Event.Load.Cleared) {
			// The new ProfileItems lets its first field take its declared default, so any earlier
			// selection is dropped. Mask 1 keeps ProfileState's first field.
			scope.setState(ProfileState.copy$default((ProfileState) scope.state(), null, new ProfileItems(null, ProfileItems.Kind.Empty.INSTANCE, 1, null), 1, null));
			return;
		}
		if (event instanceof Event.Load.Failed) {
			// A failure resets the kind to Loading rather than to an error kind.
			scope.setState(ProfileState.copy$default((ProfileState) scope.state(), null, new ProfileItems(null, ProfileItems.Kind.Loading.INSTANCE, 1, null), 1, null));
			Event.Load.Failed failed = (Event.Load.Failed) event;
			// Empty or whitespace-only text still changes state but shows no toast.
			if (!StringsKt.isBlank(failed.value().text())) {
				scope.commands(new Command[]{new Command.Toast(failed.value().text())});
			}
			return;
		}
		// Retry is the last Load case handled, so any other Load subtype throws.
		if (!(event instanceof Event.Load.Retry)) {
			throw new NoWhenBranchMatchedException();
		}
		scope.setState(ProfileState.copy$default((ProfileState) scope.state(), null, new ProfileItems(null, ProfileItems.Kind.Loading.INSTANCE, 1, null), 1, null));
		// Navigates with the retry's value after the items are reset to Loading.
		scope.commands(new Command[]{new Command.Navigate(((Event.Load.Retry) event).value())});
	}

	private final void reduceStateEvent(Reducer.Scope scope, Event.Ui event) {
		if (event instanceof Event.Ui.Resume) {
			scope.effects(new Effect[]{Effect.Ready.INSTANCE});
			return;
		}
		if (event instanceof Event.Ui.Refresh) {
			ProfileState state = (ProfileState) scope.state();
			scope.setState(ProfileState.copy$default(state, ProfileItems.copy$default(state.getItems(), null, ProfileItems.Kind.Loading.INSTANCE, 1, null), null, 2, null));
			return;
		}
		if (event instanceof Event.Ui.ItemClicked) {
			Event.Ui.ItemClicked clicked;
			// The clicked value goes both into the Play effect and into the Share command.
			scope.effects(new Effect[]{new Effect.Sound.Play((clicked = (Event.Ui.ItemClicked) event).value())});
			scope.commands(new Command[]{new Command.Share(clicked.value())});
			return;
		}
		if (event instanceof Event.Ui.Expanded) {
			scope.effects(new Effect[]{Effect.Sound.Pause.INSTANCE});
			scope.commands(new Command[]{Command.Finish.INSTANCE});
			return;
		}
		if (event instanceof Event.Ui.Collapsed) {
			scope.effects(new Effect[]{Effect.Sound.Resume.INSTANCE});
			scope.commands(new Command[]{Command.Dismiss.INSTANCE});
			return;
		}
		if (event instanceof Event.Ui.Dismissed) {
			scope.effects(new Effect[]{Effect.Sound.Mute.INSTANCE});
			scope.commands(new Command[]{Command.Retry.INSTANCE});
			return;
		}
		if (event instanceof Event.Ui.ScrollEnd) {
			// Emits two effects in one call, Release first and then Tick.
			scope.effects(new Effect[]{Effect.Sound.Release.INSTANCE, Effect.Tick.INSTANCE});
			return;
		}
		// Idle is matched by equality with its singleton rather than by instanceof.
		if (!Intrinsics.areEqual(event, Event.Ui.Idle.INSTANCE)) {
			throw new NoWhenBranchMatchedException();
		}
		scope.effects(new Effect[]{Effect.Sound.Reset.INSTANCE});
	}

	@Override
	public void handle(Reducer.Scope scope, Object event) {
		// The cast is unchecked, so an object that is not an Event fails with ClassCastException
		// before reduce runs.
		reduce(scope, (Event) event);
	}

/**
 * Reduces an incoming [event] to the next state with optional effects and commands.
 *
 */
	protected void reduce(Reducer.Scope scope, Event event) {
		Intrinsics.checkNotNullParameter(scope, "<this>");
		Intrinsics.checkNotNullParameter(event, "event");
		if (event instanceof Event.Ui) {
			reduceStateEvent(scope, (Event.Ui) event);
			return;
		}
		if (!(event instanceof Event.Load)) {
			throw new NoWhenBranchMatchedException();
		}
		reduceActionEvent(scope, (Event.Load) event);
	}
}
