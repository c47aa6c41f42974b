/*
 * Defines the effects that MainReducer passes to scope.publish, each telling the screen to open
 * something or show a dialog once. Eleven cases carry no data and are reached through a static
 * INSTANCE built when the class is initialized. Six wrap one or two non-null values taken from the
 * event or result being reduced. Several effects start a round trip: the screen answers with a
 * UiEvent, such as EnableAlarmConfirmed, RingtonesConfirmed or RetryDialogClosed, and the reducer
 * turns that event into commands. Every case overrides equals, hashCode and toString, so effects
 * can be compared and logged by value.
 */
package app.sound3;

import kotlin.jvm.internal.Intrinsics;

import com.priravik.driver.domain.model.settings.Language;

/**
 * Closed set of one-off outputs the reducer hands to scope.publish. Stateless cases are singletons
 * exposed as INSTANCE. Cases with data compare by their fields, and their constructors reject
 * null.
 */
public interface MainEffect {

    /**
     * Published by reduceResult on ChangeLanguageSucceeded, right after scope.state has been given
     * a copy whose map state is Idle.
     */
    final class ChangeLanguageSuccessful implements MainEffect {
        /**
         * The constructor is private, so INSTANCE is the only instance and callers can compare by
         * identity.
         */
        public static final MainEffect.ChangeLanguageSuccessful INSTANCE = new MainEffect.ChangeLanguageSuccessful();

        private ChangeLanguageSuccessful() {}

        /**
         * Each class below follows the same order: identity first, then type, then fields if any.
         * The instanceof test returns false for null, so equals(null) never throws.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // There are no fields, so any instance of this class counts as equal.
            if (!(other instanceof MainEffect.ChangeLanguageSuccessful)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Every instance is equal, so any fixed value meets the hashCode contract. Changing
            // the constant only affects hash placement.
            return -1912503513;
        }

        @Override
        public String toString() {
            // Prints the bare class name with no parentheses, unlike the cases with data, which
            // print name(field=value).
            return "ChangeLanguageSuccessful";
        }
    }

    /**
     * Published when the alarm button toggle arrives with isEnabled false. That change waits for
     * EnableAlarmConfirmed.
     */
    final class ConfirmEnableAlarmButton implements MainEffect {
        /**
         * Handed out by reduceUiEvent after it dispatches the EnableAlarmConfirmShown analytics
         * command. The screen answers with EnableAlarmConfirmed or EnableAlarmCanceled, and only
         * the first leads to a ToggleFeature command.
         */
        public static final MainEffect.ConfirmEnableAlarmButton INSTANCE = new MainEffect.ConfirmEnableAlarmButton();

        private ConfirmEnableAlarmButton() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MainEffect.ConfirmEnableAlarmButton)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1566897093;
        }

        @Override
        public String toString() {
            return "ConfirmEnableAlarmButton";
        }
    }

    /**
     * Published after RingtonesLoaded when every loaded ringtone is an android.resource URI, and
     * also when the map is empty.
     */
    final class ConfirmOpenRingtonesScreen implements MainEffect {
        /**
         * Preceded by the RingtonesConfirmShown analytics command. If the screen answers with
         * RingtonesConfirmed, the reducer publishes OpenRingtonesScreen, while RingtonesCanceled
         * only logs analytics.
         */
        public static final MainEffect.ConfirmOpenRingtonesScreen INSTANCE = new MainEffect.ConfirmOpenRingtonesScreen();

        private ConfirmOpenRingtonesScreen() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MainEffect.ConfirmOpenRingtonesScreen)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -2111920040;
        }

        @Override
        public String toString() {
            return "ConfirmOpenRingtonesScreen";
        }
    }

    /**
     * Holds the language the user must confirm. The confirmed choice comes back as a
     * LanguageSelected event with isConfirmed set.
     */
    final class ConfirmSelectLanguage implements MainEffect {
        /**
         * Set once in the constructor and never null afterwards, which equals, hashCode and
         * toString rely on.
         */
        private final Language language;

        /**
         * Public, unlike the singleton cases, because reduceUiEvent creates a fresh instance for
         * each unconfirmed LanguageSelected event.
         */
        public ConfirmSelectLanguage(Language language) {
            // Fails fast with an exception that names the parameter, so a null never reaches the
            // field.
            Intrinsics.checkNotNullParameter(language, "language");
            this.language = language;
        }

        /**
         * Returns the same Language reference the constructor received, with no copy made.
         */
        public final Language getLanguage() {
            return language;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MainEffect.ConfirmSelectLanguage)) {
                return false;
            }
            // The cast cannot fail here, because the instanceof test above has already passed.
            MainEffect.ConfirmSelectLanguage that = (MainEffect.ConfirmSelectLanguage) other;
            // Equality is delegated to Language.equals, and hashCode below matches it.
            if (!Intrinsics.areEqual(language, that.language)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The field cannot be null after construction, so this call needs no null guard. Equal
            // languages give equal hashes, as the contract requires.
            return language.hashCode();
        }

        @Override
        public String toString() {
            // The language part is whatever Language.toString returns.
            return "ConfirmSelectLanguage(language=" + language + ")";
        }
    }

    /**
     * Published on the NeedRestartMain result. This effect has no state change attached.
     */
    final class MarkNeedRestartMain implements MainEffect {
        /**
         * Carries no data. reduceResult publishes it for NeedRestartMain and dispatches no command
         * alongside it.
         */
        public static final MainEffect.MarkNeedRestartMain INSTANCE = new MainEffect.MarkNeedRestartMain();

        private MarkNeedRestartMain() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MainEffect.MarkNeedRestartMain)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1592979712;
        }

        @Override
        public String toString() {
            return "MarkNeedRestartMain";
        }
    }

    /**
     * Published when the Region item is clicked.
     */
    final class OpenChangeCityScreen implements MainEffect {
        /**
         * Published by reduceScreen for the Region key, after the ItemClicked analytics command.
         * The click's value is ignored on this path.
         */
        public static final MainEffect.OpenChangeCityScreen INSTANCE = new MainEffect.OpenChangeCityScreen();

        private OpenChangeCityScreen() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MainEffect.OpenChangeCityScreen)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -570371658;
        }

        @Override
        public String toString() {
            return "OpenChangeCityScreen";
        }
    }

    /**
     * Published by reduceScreen for the FontScale key after the ItemClicked analytics command,
     * ignoring the click's value.
     */
    final class OpenChangeFontScaleScreen implements MainEffect {
        public static final MainEffect.OpenChangeFontScaleScreen INSTANCE = new MainEffect.OpenChangeFontScaleScreen();

        private OpenChangeFontScaleScreen() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MainEffect.OpenChangeFontScaleScreen)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 785963496;
        }

        @Override
        public String toString() {
            return "OpenChangeFontScaleScreen";
        }
    }

    /**
     * Takes the same route as the city screen, for the OfflineMaps key.
     */
    final class OpenChangeOfflineMapsScreen implements MainEffect {
        public static final MainEffect.OpenChangeOfflineMapsScreen INSTANCE = new MainEffect.OpenChangeOfflineMapsScreen();

        private OpenChangeOfflineMapsScreen() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MainEffect.OpenChangeOfflineMapsScreen)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 92445511;
        }

        @Override
        public String toString() {
            return "OpenChangeOfflineMapsScreen";
        }
    }

    /**
     * Takes the same route as the city screen, for the Permissions key.
     */
    final class OpenPermissionsScreen implements MainEffect {
        public static final MainEffect.OpenPermissionsScreen INSTANCE = new MainEffect.OpenPermissionsScreen();

        private OpenPermissionsScreen() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MainEffect.OpenPermissionsScreen)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1006616639;
        }

        @Override
        public String toString() {
            return "OpenPermissionsScreen";
        }
    }

    /**
     * Reached by two routes. reduceResult publishes it at once when a loaded ringtone URI does not
     * start with android.resource:, and reduceUiEvent publishes it after RingtonesConfirmed. For
     * example, a map holding one content: URI opens the screen with no confirmation.
     */
    final class OpenRingtonesScreen implements MainEffect {
        public static final MainEffect.OpenRingtonesScreen INSTANCE = new MainEffect.OpenRingtonesScreen();

        private OpenRingtonesScreen() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MainEffect.OpenRingtonesScreen)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1268768462;
        }

        @Override
        public String toString() {
            return "OpenRingtonesScreen";
        }
    }

    /**
     * Published only when the clicked AddressInChat item carried a value of this type.
     */
    final class ShowAddressInChatInfo implements MainEffect {
        /**
         * Never null, because the constructor check below rejects null before the assignment.
         */
        private final AddressInChatInfo info;

        public ShowAddressInChatInfo(AddressInChatInfo info) {
            Intrinsics.checkNotNullParameter(info, "info");
            this.info = info;
        }

        public final AddressInChatInfo getInfo() {
            return info;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MainEffect.ShowAddressInChatInfo)) {
                return false;
            }
            MainEffect.ShowAddressInChatInfo that = (MainEffect.ShowAddressInChatInfo) other;
            if (!Intrinsics.areEqual(info, that.info)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Delegates to the wrapped value, consistent with equals above, which compares the
            // same field through Intrinsics.areEqual.
            return info.hashCode();
        }

        @Override
        public String toString() {
            return "ShowAddressInChatInfo(info=" + info + ")";
        }
    }

    /**
     * Published by reduceScreen when an AudioStream click carries an AudioStreamInfo value, after
     * the AudioStreamInfoShown analytics command. Closing the dialog comes back as
     * AudioStreamInfoClosed, which only logs analytics.
     */
    final class ShowAudioStreamInfo implements MainEffect {
        private final AudioStreamInfo info;

        public ShowAudioStreamInfo(AudioStreamInfo info) {
            Intrinsics.checkNotNullParameter(info, "info");
            this.info = info;
        }

        public final AudioStreamInfo getInfo() {
            return info;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MainEffect.ShowAudioStreamInfo)) {
                return false;
            }
            MainEffect.ShowAudioStreamInfo that = (MainEffect.ShowAudioStreamInfo) other;
            if (!Intrinsics.areEqual(info, that.info)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return info.hashCode();
        }

        @Override
        public String toString() {
            return "ShowAudioStreamInfo(info=" + info + ")";
        }
    }

    /**
     * Published for a Language click whose value is a LanguagesInfo, after the LanguagesInfoShown
     * analytics command. LanguagesInfoClosed is the matching close event.
     */
    final class ShowLanguagesInfo implements MainEffect {
        private final LanguagesInfo info;

        public ShowLanguagesInfo(LanguagesInfo info) {
            Intrinsics.checkNotNullParameter(info, "info");
            this.info = info;
        }

        public final LanguagesInfo getInfo() {
            return info;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MainEffect.ShowLanguagesInfo)) {
                return false;
            }
            MainEffect.ShowLanguagesInfo that = (MainEffect.ShowLanguagesInfo) other;
            if (!Intrinsics.areEqual(info, that.info)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return info.hashCode();
        }

        @Override
        public String toString() {
            return "ShowLanguagesInfo(info=" + info + ")";
        }
    }

    /**
     * Published on the MapFileNotFound result, after its analytics command.
     */
    final class ShowMapFileNotFoundDialog implements MainEffect {
        /**
         * Closing the dialog comes back as MapFileNotFoundClosed, which only dispatches analytics.
         */
        public static final MainEffect.ShowMapFileNotFoundDialog INSTANCE = new MainEffect.ShowMapFileNotFoundDialog();

        private ShowMapFileNotFoundDialog() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MainEffect.ShowMapFileNotFoundDialog)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -126207987;
        }

        @Override
        public String toString() {
            return "ShowMapFileNotFoundDialog";
        }
    }

    /**
     * Published for a Navigator click whose value is a NavigatorsInfo, after the
     * NavigatorsInfoShown analytics command. Any other value type for that key publishes nothing.
     */
    final class ShowNavigatorsInfo implements MainEffect {
        private final NavigatorsInfo info;

        public ShowNavigatorsInfo(NavigatorsInfo info) {
            Intrinsics.checkNotNullParameter(info, "info");
            this.info = info;
        }

        public final NavigatorsInfo getInfo() {
            return info;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MainEffect.ShowNavigatorsInfo)) {
                return false;
            }
            MainEffect.ShowNavigatorsInfo that = (MainEffect.ShowNavigatorsInfo) other;
            if (!Intrinsics.areEqual(info, that.info)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return info.hashCode();
        }

        @Override
        public String toString() {
            return "ShowNavigatorsInfo(info=" + info + ")";
        }
    }

    /**
     * Holds the failed exception and the language that failed. The dialog can then offer a retry
     * for that same language.
     */
    final class ShowRetryChangeLanguageDialog implements MainEffect {
        /**
         * Taken as-is from ChangeLanguageFailed.getError, so the effect keeps the exception object
         * itself rather than only its message.
         */
        private final Exception error;
        private final Language language;

        public ShowRetryChangeLanguageDialog(Exception error, Language language) {
            // The checks run in parameter order, so when both arguments are null the exception
            // names error.
            Intrinsics.checkNotNullParameter(error, "error");
            Intrinsics.checkNotNullParameter(language, "language");
            this.error = error;
            this.language = language;
        }

        public final Exception getError() {
            return error;
        }

        public final Language getLanguage() {
            return language;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MainEffect.ShowRetryChangeLanguageDialog)) {
                return false;
            }
            MainEffect.ShowRetryChangeLanguageDialog that = (MainEffect.ShowRetryChangeLanguageDialog) other;
            // Throwable does not override equals. Two of these are equal only when they share the
            // same exception object.
            if (!Intrinsics.areEqual(error, that.error)) {
                return false;
            }
            // Language equality is checked only after the errors match, and either mismatch
            // returns false.
            if (!Intrinsics.areEqual(language, that.language)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier mix. For example, error hash 2 and language hash 5 give
            // 2*31+5 = 67. Overflow wraps silently, which is allowed for hash codes.
            return error.hashCode() * 31 + language.hashCode();
        }

        @Override
        public String toString() {
            // The error part comes from Exception.toString, which gives the class name, followed
            // by ": message" when a message is set.
            Exception currentError = error;
            Language currentLanguage = language;
            return "ShowRetryChangeLanguageDialog(error=" + currentError + ", language=" + currentLanguage + ")";
        }
    }

    /**
     * Published only when the volume is set to exactly 0.0F. The SetVolume command has already
     * been dispatched by then.
     */
    final class ShowSoundVolumeWarning implements MainEffect {
        /**
         * Preceded by a separate VolumeWarningShown analytics dispatch. Closing the warning comes
         * back as VolumeWarningClosed.
         */
        public static final MainEffect.ShowSoundVolumeWarning INSTANCE = new MainEffect.ShowSoundVolumeWarning();

        private ShowSoundVolumeWarning() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MainEffect.ShowSoundVolumeWarning)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1532880715;
        }

        @Override
        public String toString() {
            return "ShowSoundVolumeWarning";
        }
    }
}
