/*
 * Turns screen events into state changes, commands and one-shot UI effects for a settings-style
 * screen. Events enter through handleEvent, which casts them to TileStatus, and onEvent splits
 * them into user actions (UiEvent) and asynchronous outcomes (Result). reduceUiEvent sends item
 * clicks on to reduceScreen, which picks a screen to open or an info sheet to show. Only
 * reduceResult writes state, replacing the MainPreferencesState held by the scope with a copy.
 * Each path dispatches at least one analytics command, and reduceResult's NeedRestartMain path,
 * which only publishes an effect, is the one exception.
 */
package app.sound3;

import android.net.Uri;

import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import location.Location;

import app.store.ProfileItems;
import store.Reducer;

public final class MainReducer extends Reducer {
    /**
     * Every click first records ItemClicked; the key then either publishes a navigation effect,
     * dispatches LoadRingtones, or shows an info sheet built from value. Any key not matched below
     * gets only the analytics command.
     */
    private final void reduceScreen(Reducer.Scope scope, FeatureKey feature, Object value) {
        scope.dispatch(new MainCommand[]{new MainCommand.Analytics.ItemClicked(feature)});
        if (Intrinsics.areEqual(feature, FeatureKey.Region.INSTANCE)) {
            scope.publish(new MainEffect[]{MainEffect.OpenChangeCityScreen.INSTANCE});
            return;
        }
        if (Intrinsics.areEqual(feature, FeatureKey.OfflineMaps.INSTANCE)) {
            scope.publish(new MainEffect[]{MainEffect.OpenChangeOfflineMapsScreen.INSTANCE});
            return;
        }
        if (Intrinsics.areEqual(feature, FeatureKey.FontScale.INSTANCE)) {
            scope.publish(new MainEffect[]{MainEffect.OpenChangeFontScaleScreen.INSTANCE});
            return;
        }
        if (Intrinsics.areEqual(feature, FeatureKey.Permissions.INSTANCE)) {
            scope.publish(new MainEffect[]{MainEffect.OpenPermissionsScreen.INSTANCE});
            return;
        }
        if (Intrinsics.areEqual(feature, FeatureKey.Ringtones.INSTANCE)) {
            scope.dispatch(new MainCommand[]{MainCommand.LoadRingtones.INSTANCE});
            return;
        }
        // For the four info-sheet keys the payload must have the matching type. A Language click
        // whose value is not a LanguagesInfo, including null, shows nothing and ends with only the
        // ItemClicked analytics.
        boolean isLanguage = Intrinsics.areEqual(feature, FeatureKey.Language.INSTANCE);
        LanguagesInfo languagesInfo = null;
        NavigatorsInfo navigatorsInfo = null;
        AudioStreamInfo audioStreamInfo = null;
        AddressInChatInfo addressInChatInfo = null;
        if (isLanguage) {
            if (value instanceof LanguagesInfo) {
                languagesInfo = (LanguagesInfo) value;
            }
            if (languagesInfo != null) {
                scope.dispatch(new MainCommand[]{MainCommand.Analytics.LanguagesInfoShown.INSTANCE});
                scope.publish(new MainEffect[]{new MainEffect.ShowLanguagesInfo(languagesInfo)});
                return;
            }
        } else if (Intrinsics.areEqual(feature, FeatureKey.Navigator.INSTANCE)) {
            if (value instanceof NavigatorsInfo) {
                navigatorsInfo = (NavigatorsInfo) value;
            }
            if (navigatorsInfo != null) {
                scope.dispatch(new MainCommand[]{MainCommand.Analytics.NavigatorsInfoShown.INSTANCE});
                scope.publish(new MainEffect[]{new MainEffect.ShowNavigatorsInfo(navigatorsInfo)});
                return;
            }
        } else if (Intrinsics.areEqual(feature, FeatureKey.AudioStream.INSTANCE)) {
            if (value instanceof AudioStreamInfo) {
                audioStreamInfo = (AudioStreamInfo) value;
            }
            if (audioStreamInfo != null) {
                scope.dispatch(new MainCommand[]{MainCommand.Analytics.AudioStreamInfoShown.INSTANCE});
                scope.publish(new MainEffect[]{new MainEffect.ShowAudioStreamInfo(audioStreamInfo)});
                return;
            }
        } else if (Intrinsics.areEqual(feature, FeatureKey.AddressInChat.INSTANCE)) {
            if (value instanceof AddressInChatInfo) {
                addressInChatInfo = (AddressInChatInfo) value;
            }
            if (addressInChatInfo != null) {
                scope.dispatch(new MainCommand[]{MainCommand.Analytics.AddressInChatInfoShown.INSTANCE});
                scope.publish(new MainEffect[]{new MainEffect.ShowAddressInChatInfo(addressInChatInfo)});
            }
        }
    }

    private final boolean isAndroidResource(Uri uri) {
        String text = uri.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        // The last argument turns off case folding, so a prefix such as "ANDROID.RESOURCE:" does
        // not match.
        return StringsKt.startsWith(text, "android.resource:", false);
    }

    /**
     * Handles asynchronous outcomes; this is the only place in the reducer that replaces state,
     * and every replacement goes through MainPreferencesState.copy so the previous state object is
     * left unchanged.
     */
    private final void reduceResult(Reducer.Scope scope, TileStatus.Result result) {
        if (result instanceof TileStatus.Result.ItemsLoaded) {
            MainPreferencesState state = (MainPreferencesState) scope.state();
            // Mask 2 keeps the current second field (the map state) and replaces only the item
            // list with the loaded one.
            scope.state(state.copy(ProfileItems.copy$default(state.getItems(), ((TileStatus.Result.ItemsLoaded) result).getItems(), null, 2, null)));
            return;
        }
        if (result instanceof TileStatus.Result.MapFileNotFound) {
            scope.dispatch(new MainCommand[]{MainCommand.Analytics.MapFileNotFoundShown.INSTANCE});
            scope.publish(new MainEffect[]{MainEffect.ShowMapFileNotFoundDialog.INSTANCE});
            return;
        }
        if (result instanceof TileStatus.Result.LocationDetected) {
            scope.dispatch(new MainCommand[]{new MainCommand.Analytics.LocationDetected(((TileStatus.Result.LocationDetected) result).getLocation())});
            return;
        }
        if (result instanceof TileStatus.Result.ChangeLanguageStarted) {
            MainPreferencesState state = (MainPreferencesState) scope.state();
            // Mask 1 keeps the current item list and changes only the map state, here to Loading
            // while the language change runs.
            scope.state(state.copy(ProfileItems.copy$default(state.getItems(), null, ProfileItems.MapState.Loading.INSTANCE, 1, null)));
            return;
        }
        if (result instanceof TileStatus.Result.ChangeLanguageSucceeded) {
            MainPreferencesState state = (MainPreferencesState) scope.state();
            scope.state(state.copy(ProfileItems.copy$default(state.getItems(), null, ProfileItems.MapState.Idle.INSTANCE, 1, null)));
            scope.publish(new MainEffect[]{MainEffect.ChangeLanguageSuccessful.INSTANCE});
            return;
        }
        if (result instanceof TileStatus.Result.ChangeLanguageFailed) {
            MainPreferencesState state = (MainPreferencesState) scope.state();
            // Success and failure both put the map state back to Idle, so Loading never outlasts
            // the change; only failure also opens a retry dialog carrying the error and the
            // language that was attempted.
            scope.state(state.copy(ProfileItems.copy$default(state.getItems(), null, ProfileItems.MapState.Idle.INSTANCE, 1, null)));
            scope.dispatch(new MainCommand[]{MainCommand.Analytics.ChangeLanguageFailed.INSTANCE});
            TileStatus.Result.ChangeLanguageFailed failed = (TileStatus.Result.ChangeLanguageFailed) result;
            scope.publish(new MainEffect[]{new MainEffect.ShowRetryChangeLanguageDialog(failed.getError(), failed.getLanguage())});
            return;
        }
        if (result instanceof TileStatus.Result.NeedRestartMain) {
            scope.publish(new MainEffect[]{MainEffect.MarkNeedRestartMain.INSTANCE});
            return;
        }
        // Results are treated as a closed set; a Result subtype not handled above throws instead
        // of being ignored.
        if (!(result instanceof TileStatus.Result.RingtonesLoaded)) {
            throw new NoWhenBranchMatchedException();
        }
        // A ringtone outside the app resources opens the screen directly; otherwise ask first.
        Map map = ((TileStatus.Result.RingtonesLoaded) result).getRingtones();
        // An empty map skips the loop and falls through to the confirmation prompt. With two
        // resource URIs the loop finds none from outside and also asks first; a single "content:"
        // entry opens the screen at once.
        if (!map.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (!isAndroidResource((Uri) entry.getValue())) {
                    scope.publish(new MainEffect[]{MainEffect.OpenRingtonesScreen.INSTANCE});
                    return;
                }
            }
        }
        scope.dispatch(new MainCommand[]{MainCommand.Analytics.RingtonesConfirmShown.INSTANCE});
        scope.publish(new MainEffect[]{MainEffect.ConfirmOpenRingtonesScreen.INSTANCE});
    }

    /**
     * Maps each user action to commands and effects without touching state. Arrays passed to
     * dispatch hold commands in the order they are listed.
     */
    private final void reduceUiEvent(Reducer.Scope scope, TileStatus.UiEvent uiEvent) {
        if (uiEvent instanceof TileStatus.UiEvent.ScreenResumed) {
            scope.dispatch(new MainCommand[]{MainCommand.RefreshItems.INSTANCE});
            return;
        }
        if (uiEvent instanceof TileStatus.UiEvent.ItemClicked) {
            TileStatus.UiEvent.ItemClicked clicked = (TileStatus.UiEvent.ItemClicked) uiEvent;
            reduceScreen(scope, clicked.getKey(), clicked.getValue());
            return;
        }
        if (uiEvent instanceof TileStatus.UiEvent.FeatureToggled) {
            TileStatus.UiEvent.FeatureToggled toggled = (TileStatus.UiEvent.FeatureToggled) uiEvent;
            // Only this key, when isEnabled is false, is held back for a confirmation dialog; the
            // toggle itself is sent later by the EnableAlarmConfirmed branch.
            if (Intrinsics.areEqual(toggled.getKey(), FeatureKey.AlarmButton.INSTANCE) && !toggled.isEnabled()) {
                scope.dispatch(new MainCommand[]{MainCommand.Analytics.EnableAlarmConfirmShown.INSTANCE});
                scope.publish(new MainEffect[]{MainEffect.ConfirmEnableAlarmButton.INSTANCE});
                return;
            }
            // Analytics receives the negated flag while ToggleFeature receives it as it came in,
            // so the two commands carry opposite values for one toggle.
            scope.dispatch(new MainCommand[]{new MainCommand.Analytics.FeatureToggled(toggled.getKey(), !toggled.isEnabled()), new MainCommand.ToggleFeature(toggled.getKey(), toggled.isEnabled())});
            return;
        }
        if (uiEvent instanceof TileStatus.UiEvent.LanguageSelected) {
            TileStatus.UiEvent.LanguageSelected selected = (TileStatus.UiEvent.LanguageSelected) uiEvent;
            if (selected.isConfirmed()) {
                // Only a confirmed selection dispatches ChangeLanguage; an unconfirmed one just
                // publishes ConfirmSelectLanguage with the chosen language.
                scope.dispatch(new MainCommand[]{new MainCommand.ChangeLanguage(selected.getLanguage()), new MainCommand.Analytics.LanguageChangeConfirmed(selected.getLanguage(), selected.getCauseBeBusy())});
                return;
            }
            scope.dispatch(new MainCommand[]{MainCommand.Analytics.LanguageConfirmShown.INSTANCE, MainCommand.Analytics.LanguageSelectClicked.INSTANCE});
            scope.publish(new MainEffect[]{new MainEffect.ConfirmSelectLanguage(selected.getLanguage())});
            return;
        }
        if (uiEvent instanceof TileStatus.UiEvent.LanguagesInfoClosed) {
            scope.dispatch(new MainCommand[]{MainCommand.Analytics.LanguagesInfoClosed.INSTANCE});
            return;
        }
        if (uiEvent instanceof TileStatus.UiEvent.LocationSelected) {
            Location location = ((TileStatus.UiEvent.LocationSelected) uiEvent).getLocation();
            // A fake location is passed on as no location.
            if (location.getSource() == Location.Source.FAKE) {
                location = null;
            }
            // SetLocation and the analytics command get the same value, so both see null for a
            // fake source.
            scope.dispatch(new MainCommand[]{new MainCommand.SetLocation(location), new MainCommand.Analytics.LocationSelected(location)});
            return;
        }
        if (uiEvent instanceof TileStatus.UiEvent.VolumeChanged) {
            TileStatus.UiEvent.VolumeChanged volumeChanged = (TileStatus.UiEvent.VolumeChanged) uiEvent;
            scope.dispatch(new MainCommand[]{new MainCommand.SetVolume(volumeChanged.getVolume()), new MainCommand.Analytics.VolumeChanged(volumeChanged.getVolume())});
            // The comparison is exact: a volume of 0.0 adds the warning after the SetVolume and
            // analytics commands, while 0.01 does not.
            if (volumeChanged.getVolume() == 0.0F) {
                scope.dispatch(new MainCommand[]{MainCommand.Analytics.VolumeWarningShown.INSTANCE});
                scope.publish(new MainEffect[]{MainEffect.ShowSoundVolumeWarning.INSTANCE});
            }
            return;
        }
        if (uiEvent instanceof TileStatus.UiEvent.DataChanged) {
            TileStatus.UiEvent.DataChanged dataChanged = (TileStatus.UiEvent.DataChanged) uiEvent;
            scope.dispatch(new MainCommand[]{new MainCommand.SetData(dataChanged.getData()), new MainCommand.Analytics.DataChanged(dataChanged.getData())});
            return;
        }
        if (uiEvent instanceof TileStatus.UiEvent.AudioStreamInfoClosed) {
            scope.dispatch(new MainCommand[]{MainCommand.Analytics.AudioStreamInfoClosed.INSTANCE});
            return;
        }
        if (uiEvent instanceof TileStatus.UiEvent.AddressInChatInfoClosed) {
            scope.dispatch(new MainCommand[]{MainCommand.Analytics.AddressInChatInfoClosed.INSTANCE});
            return;
        }
        if (uiEvent instanceof TileStatus.UiEvent.AlarmTimeChanged) {
            TileStatus.UiEvent.AlarmTimeChanged timeChanged = (TileStatus.UiEvent.AlarmTimeChanged) uiEvent;
            scope.dispatch(new MainCommand[]{new MainCommand.SetAlarmTime(timeChanged.getTime()), new MainCommand.Analytics.AlarmTimeChanged(timeChanged.getTime())});
            return;
        }
        if (uiEvent instanceof TileStatus.UiEvent.EnableAlarmConfirmed) {
            // Sends the same ToggleFeature(AlarmButton, false) that the held-back toggle would
            // have carried, followed by its analytics.
            scope.dispatch(new MainCommand[]{new MainCommand.ToggleFeature(FeatureKey.AlarmButton.INSTANCE, false), MainCommand.Analytics.EnableAlarmConfirmed.INSTANCE});
            return;
        }
        if (uiEvent instanceof TileStatus.UiEvent.EnableAlarmCanceled) {
            scope.dispatch(new MainCommand[]{MainCommand.Analytics.EnableAlarmCanceled.INSTANCE});
            return;
        }
        if (uiEvent instanceof TileStatus.UiEvent.RingtonesCanceled) {
            scope.dispatch(new MainCommand[]{MainCommand.Analytics.RingtonesCanceled.INSTANCE});
            return;
        }
        if (uiEvent instanceof TileStatus.UiEvent.RingtonesConfirmed) {
            scope.dispatch(new MainCommand[]{MainCommand.Analytics.RingtonesConfirmed.INSTANCE});
            scope.publish(new MainEffect[]{MainEffect.OpenRingtonesScreen.INSTANCE});
            return;
        }
        if (uiEvent instanceof TileStatus.UiEvent.VolumeClicked) {
            scope.dispatch(new MainCommand[]{new MainCommand.Analytics.ItemClicked(FeatureKey.Volume.INSTANCE)});
            return;
        }
        if (uiEvent instanceof TileStatus.UiEvent.ChangeLanguageCanceled) {
            scope.dispatch(new MainCommand[]{MainCommand.Analytics.ChangeLanguageCanceled.INSTANCE});
            return;
        }
        if (uiEvent instanceof TileStatus.UiEvent.RetryDialogClosed) {
            scope.dispatch(new MainCommand[]{MainCommand.Analytics.RetryDialogClosed.INSTANCE});
            return;
        }
        if (uiEvent instanceof TileStatus.UiEvent.MapFileNotFoundClosed) {
            scope.dispatch(new MainCommand[]{MainCommand.Analytics.MapFileNotFoundClosed.INSTANCE});
            return;
        }
        if (uiEvent instanceof TileStatus.UiEvent.VolumeWarningClosed) {
            scope.dispatch(new MainCommand[]{MainCommand.Analytics.VolumeWarningClosed.INSTANCE});
            return;
        }
        // The last UiEvent case is checked explicitly, so an unlisted subtype throws rather than
        // being logged as NavigatorsInfoClosed.
        if (!(uiEvent instanceof TileStatus.UiEvent.NavigatorsInfoClosed)) {
            throw new NoWhenBranchMatchedException();
        }
        scope.dispatch(new MainCommand[]{MainCommand.Analytics.NavigatorsInfoClosed.INSTANCE});
    }

    @Override
    public void handleEvent(Reducer.Scope scope, Object event) {
        // The cast is unchecked here; an event that is not a TileStatus fails with
        // ClassCastException before onEvent runs.
        onEvent(scope, (TileStatus) event);
    }

    protected void onEvent(Reducer.Scope scope, TileStatus event) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        Intrinsics.checkNotNullParameter(event, "event");
        // An event that is neither a UiEvent nor a Result throws NoWhenBranchMatchedException.
        if (event instanceof TileStatus.UiEvent) {
            reduceUiEvent(scope, (TileStatus.UiEvent) event);
            return;
        }
        if (!(event instanceof TileStatus.Result)) {
            throw new NoWhenBranchMatchedException();
        }
        reduceResult(scope, (TileStatus.Result) event);
    }
}
