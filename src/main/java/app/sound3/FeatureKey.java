/*
 * Declares the setting keys as a marker interface with one nested final class per key. Each class
 * follows the same pattern: a private constructor, one eagerly created INSTANCE, an equals that
 * accepts any object of its own class, a fixed literal hashCode and a toString that returns the
 * simple class name. Because equals and hashCode depend only on the class, keys work as HashMap
 * keys or set members. Nested types of an interface are implicitly public and static. The
 * interface is not sealed, so other classes may implement it, and code that branches over keys
 * needs a fallback case.
 */
package app.sound3;

/**
 * Keys of the individual settings entries. Every key is a singleton; two keys are equal when they are of the same type.
 */
public interface FeatureKey {

    /**
     * Volume shows the pattern that every key below repeats. FeatureKey declares no methods, so
     * nothing is inherited: a change to how keys compare, hash or print must be made in each
     * class.
     */
    final class Volume implements FeatureKey {
        /**
         * Created when the class is first initialized. The JVM does this once and under its own
         * lock, so every thread sees the same fully built object.
         */
        public static final FeatureKey.Volume INSTANCE = new FeatureKey.Volume();

        /**
         * Private, so INSTANCE is the only object normal code can get. Reflection could still make
         * another one, which equals below would treat as equal.
         */
        private Volume() {
        }

        /**
         * Trace: Volume.INSTANCE.equals(Vibration.INSTANCE) fails the identity test, then fails
         * instanceof, and returns false. Volume.INSTANCE.equals(Volume.INSTANCE) returns true at
         * the first test.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false without a separate null
            // check.
            if (!(o instanceof FeatureKey.Volume)) {
                return false;
            }
            // Any object that reaches here is a Volume, and Volume has no fields, so there is
            // nothing more to compare.
            return true;
        }

        /**
         * A fixed literal, the same for every Volume object, which keeps the hashCode contract
         * with equals. Unlike an identity hash, it is also the same on every run.
         */
        @Override
        public int hashCode() {
            return 1893005796;
        }

        /**
         * Returns the simple class name, the same text a log line or debugger shows for this key.
         */
        @Override
        public String toString() {
            return "Volume";
        }
    }

    /**
     * Follows the Volume pattern. Because it is a separate final class, a Vibration key never
     * equals a Volume key, even though both are FeatureKey.
     */
    final class Vibration implements FeatureKey {
        public static final FeatureKey.Vibration INSTANCE = new FeatureKey.Vibration();

        private Vibration() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.Vibration)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Differs from the literal in Volume. Equal hashes across keys would still be correct,
            // because equals alone decides a match in a hash table, but lookups would be slower.
            return -633375864;
        }

        @Override
        public String toString() {
            return "Vibration";
        }
    }

    /**
     * Follows the Volume pattern. Its toString text is the full class name, so any matching on key
     * text must use that exact name.
     */
    final class VoiceCommands implements FeatureKey {
        public static final FeatureKey.VoiceCommands INSTANCE = new FeatureKey.VoiceCommands();

        private VoiceCommands() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.VoiceCommands)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1745153072;
        }

        @Override
        public String toString() {
            return "VoiceCommands";
        }
    }

    final class AudioStream implements FeatureKey {
        public static final FeatureKey.AudioStream INSTANCE = new FeatureKey.AudioStream();

        private AudioStream() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.AudioStream)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1285473684;
        }

        @Override
        public String toString() {
            return "AudioStream";
        }
    }

    /**
     * Like every key, it has no state and carries no value of its own, so any value for this entry
     * must be held outside the key.
     */
    final class Language implements FeatureKey {
        public static final FeatureKey.Language INSTANCE = new FeatureKey.Language();

        private Language() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.Language)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1631380574;
        }

        @Override
        public String toString() {
            return "Language";
        }
    }

    /**
     * Follows the Volume pattern, with its own hash literal and its class name as its text.
     */
    final class AddressInChat implements FeatureKey {
        public static final FeatureKey.AddressInChat INSTANCE = new FeatureKey.AddressInChat();

        private AddressInChat() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.AddressInChat)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 718459175;
        }

        @Override
        public String toString() {
            return "AddressInChat";
        }
    }

    final class OrganizationName implements FeatureKey {
        public static final FeatureKey.OrganizationName INSTANCE = new FeatureKey.OrganizationName();

        private OrganizationName() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.OrganizationName)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -659904344;
        }

        @Override
        public String toString() {
            return "OrganizationName";
        }
    }

    /**
     * Follows the Volume pattern. equals checks instanceof Navigator only, so no other key can
     * match it.
     */
    final class Navigator implements FeatureKey {
        public static final FeatureKey.Navigator INSTANCE = new FeatureKey.Navigator();

        private Navigator() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.Navigator)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 201304909;
        }

        @Override
        public String toString() {
            return "Navigator";
        }
    }

    final class ZoomButtons implements FeatureKey {
        public static final FeatureKey.ZoomButtons INSTANCE = new FeatureKey.ZoomButtons();

        private ZoomButtons() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.ZoomButtons)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1879108516;
        }

        @Override
        public String toString() {
            return "ZoomButtons";
        }
    }

    /**
     * Follows the Volume pattern. Each key's INSTANCE is created only when that key's class is
     * first used, not when FeatureKey is loaded.
     */
    final class Region implements FeatureKey {
        public static final FeatureKey.Region INSTANCE = new FeatureKey.Region();

        private Region() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.Region)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1769093566;
        }

        @Override
        public String toString() {
            return "Region";
        }
    }

    final class AppWidget implements FeatureKey {
        public static final FeatureKey.AppWidget INSTANCE = new FeatureKey.AppWidget();

        private AppWidget() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.AppWidget)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1052271803;
        }

        @Override
        public String toString() {
            return "AppWidget";
        }
    }

    /**
     * Follows the Volume pattern. Its simple name matches the confirmOrderActions module used in
     * SettingsDependencies, but the two are not linked in code.
     */
    final class ConfirmOrderActions implements FeatureKey {
        public static final FeatureKey.ConfirmOrderActions INSTANCE = new FeatureKey.ConfirmOrderActions();

        private ConfirmOrderActions() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.ConfirmOrderActions)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 682198565;
        }

        @Override
        public String toString() {
            return "ConfirmOrderActions";
        }
    }

    final class AlarmButton implements FeatureKey {
        public static final FeatureKey.AlarmButton INSTANCE = new FeatureKey.AlarmButton();

        private AlarmButton() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.AlarmButton)) {
                return false;
            }
            return true;
        }

        /**
         * A negative literal is a valid hash code. HashMap mixes in the high bits and masks the
         * result, so the sign has no effect on correctness.
         */
        @Override
        public int hashCode() {
            return -2144737191;
        }

        @Override
        public String toString() {
            return "AlarmButton";
        }
    }

    final class ScreenShimmer implements FeatureKey {
        public static final FeatureKey.ScreenShimmer INSTANCE = new FeatureKey.ScreenShimmer();

        private ScreenShimmer() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.ScreenShimmer)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 899961067;
        }

        @Override
        public String toString() {
            return "ScreenShimmer";
        }
    }

    /**
     * Follows the Volume pattern. Like every key, it is compared by class, so it stays equal to
     * itself across reloads of any data that holds it.
     */
    final class KeepScreen implements FeatureKey {
        public static final FeatureKey.KeepScreen INSTANCE = new FeatureKey.KeepScreen();

        private KeepScreen() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.KeepScreen)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1383923227;
        }

        @Override
        public String toString() {
            return "KeepScreen";
        }
    }

    final class FontScale implements FeatureKey {
        public static final FeatureKey.FontScale INSTANCE = new FeatureKey.FontScale();

        private FontScale() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.FontScale)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -2102991055;
        }

        @Override
        public String toString() {
            return "FontScale";
        }
    }

    final class CompactOrders implements FeatureKey {
        public static final FeatureKey.CompactOrders INSTANCE = new FeatureKey.CompactOrders();

        private CompactOrders() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.CompactOrders)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 540572126;
        }

        @Override
        public String toString() {
            return "CompactOrders";
        }
    }

    /**
     * Follows the Volume pattern. It is unrelated in code to NightThemeButton and NightTheme
     * below, and each of the three has its own class, hash and text.
     */
    final class AutoChangeThemeButton implements FeatureKey {
        public static final FeatureKey.AutoChangeThemeButton INSTANCE = new FeatureKey.AutoChangeThemeButton();

        private AutoChangeThemeButton() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.AutoChangeThemeButton)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -176420206;
        }

        @Override
        public String toString() {
            return "AutoChangeThemeButton";
        }
    }

    final class NightThemeButton implements FeatureKey {
        public static final FeatureKey.NightThemeButton INSTANCE = new FeatureKey.NightThemeButton();

        private NightThemeButton() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.NightThemeButton)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 2016358765;
        }

        @Override
        public String toString() {
            return "NightThemeButton";
        }
    }

    /**
     * NightTheme and NightThemeButton are distinct classes, so despite the shared prefix,
     * NightTheme.INSTANCE.equals(NightThemeButton.INSTANCE) is false: the instanceof test on
     * NightTheme rejects it.
     */
    final class NightTheme implements FeatureKey {
        public static final FeatureKey.NightTheme INSTANCE = new FeatureKey.NightTheme();

        private NightTheme() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.NightTheme)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -529297829;
        }

        @Override
        public String toString() {
            return "NightTheme";
        }
    }

    final class Ringtones implements FeatureKey {
        public static final FeatureKey.Ringtones INSTANCE = new FeatureKey.Ringtones();

        private Ringtones() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.Ringtones)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -230901241;
        }

        @Override
        public String toString() {
            return "Ringtones";
        }
    }

    final class Permissions implements FeatureKey {
        public static final FeatureKey.Permissions INSTANCE = new FeatureKey.Permissions();

        private Permissions() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.Permissions)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -594079750;
        }

        @Override
        public String toString() {
            return "Permissions";
        }
    }

    /**
     * OfflineMaps and UsedOfflineMaps below are separate keys. A map holding one gives nothing
     * when looked up with the other, because both hash and equals differ.
     */
    final class OfflineMaps implements FeatureKey {
        public static final FeatureKey.OfflineMaps INSTANCE = new FeatureKey.OfflineMaps();

        private OfflineMaps() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.OfflineMaps)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -678757744;
        }

        @Override
        public String toString() {
            return "OfflineMaps";
        }
    }

    final class UsedOfflineMaps implements FeatureKey {
        public static final FeatureKey.UsedOfflineMaps INSTANCE = new FeatureKey.UsedOfflineMaps();

        private UsedOfflineMaps() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.UsedOfflineMaps)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1055736723;
        }

        @Override
        public String toString() {
            return "UsedOfflineMaps";
        }
    }

    /**
     * AutoAcceptAssignedOrder and AutoAcceptNextOrder are separate keys with separate hash
     * literals. Code keyed on one never matches the other.
     */
    final class AutoAcceptAssignedOrder implements FeatureKey {
        public static final FeatureKey.AutoAcceptAssignedOrder INSTANCE = new FeatureKey.AutoAcceptAssignedOrder();

        private AutoAcceptAssignedOrder() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.AutoAcceptAssignedOrder)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1205480897;
        }

        @Override
        public String toString() {
            return "AutoAcceptAssignedOrder";
        }
    }

    final class AutoAcceptNextOrder implements FeatureKey {
        public static final FeatureKey.AutoAcceptNextOrder INSTANCE = new FeatureKey.AutoAcceptNextOrder();

        private AutoAcceptNextOrder() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureKey.AutoAcceptNextOrder)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Like every key, it has a single fixed hash value, so sets and maps of keys behave
            // the same on every run.
            return 124169146;
        }

        @Override
        public String toString() {
            // The last key follows the same pattern. A new key must add its own equals, hashCode
            // and toString in the same way, or it falls back to identity equality and the default
            // Object text.
            return "AutoAcceptNextOrder";
        }
    }

}
