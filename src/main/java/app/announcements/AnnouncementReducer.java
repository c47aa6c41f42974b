/*
 * Turns announcement events into new AnnouncementDetailsState values. handleEvent splits events
 * into status changes and actions. Started, Succeeded and Failed actions move the status to
 * Loading, to Loaded with new data, or to Failed carrying the error. A Reset status change sets it
 * back to Loaded. Each branch reads the current state and writes a copy. Any other subtype throws
 * NoWhenBranchMatchedException.
 */
package app.announcements;

import app.store.ProfileItems;
import app.store.Reducer;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class AnnouncementReducer extends Reducer {
	private final void applyActionEvent(Reducer.Scope store, AnnouncementEvent.Action action) {
		if (action instanceof AnnouncementEvent.Action.Started) {
			AnnouncementDetailsState announcementDetailsState = (AnnouncementDetailsState) store.getState();
			// Mask 1 keeps the existing data and swaps only the status, so content already shown
			// stays while reloading.
			store.setState(announcementDetailsState.copy(ProfileItems.copy$default(announcementDetailsState.getAnnouncement(), null, ProfileItems.Status.Loading.INSTANCE, 1, null)));
		} else if (action instanceof AnnouncementEvent.Action.Succeeded) {
			AnnouncementDetailsState announcementDetailsState2 = (AnnouncementDetailsState) store.getState();
			// Success is the only branch that replaces the data, together with marking it Loaded.
			store.setState(announcementDetailsState2.copy(announcementDetailsState2.getAnnouncement().copy(((AnnouncementEvent.Action.Succeeded) action).getData(), ProfileItems.Status.Loaded.INSTANCE)));
		} else {
			if (!(action instanceof AnnouncementEvent.Action.Failed)) {
				throw new NoWhenBranchMatchedException();
			}
			AnnouncementDetailsState announcementDetailsState3 = (AnnouncementDetailsState) store.getState();
			// The previous data is kept alongside the Failed status, so a failed reload does not
			// clear what was shown.
			store.setState(announcementDetailsState3.copy(ProfileItems.copy$default(announcementDetailsState3.getAnnouncement(), null, new ProfileItems.Status.Failed(((AnnouncementEvent.Action.Failed) action).getError()), 1, null)));
		}
	}

	private final void applyStatusEvent(Reducer.Scope store, AnnouncementEvent.StatusChange statusEvent) {
		if (!(statusEvent instanceof AnnouncementEvent.StatusChange.Reset)) {
			throw new NoWhenBranchMatchedException();
		}
		AnnouncementDetailsState announcementDetailsState = (AnnouncementDetailsState) store.getState();
		// Reset keeps the data and clears a Loading or Failed status back to Loaded.
		store.setState(announcementDetailsState.copy(ProfileItems.copy$default(announcementDetailsState.getAnnouncement(), null, ProfileItems.Status.Loaded.INSTANCE, 1, null)));
	}

	@Override
	public void reduce(Reducer.Scope store, Object event) {
		// An event that is not an AnnouncementEvent fails here with a ClassCastException.
		handleEvent(store, (AnnouncementEvent) event);
	}

	protected void handleEvent(Reducer.Scope store, AnnouncementEvent event) {
		Intrinsics.checkNotNullParameter(store, "<this>");
		Intrinsics.checkNotNullParameter(event, "event");
		if (event instanceof AnnouncementEvent.StatusChange) {
			applyStatusEvent(store, (AnnouncementEvent.StatusChange) event);
		} else {
			if (!(event instanceof AnnouncementEvent.Action)) {
				throw new NoWhenBranchMatchedException();
			}
			applyActionEvent(store, (AnnouncementEvent.Action) event);
		}
	}
}
