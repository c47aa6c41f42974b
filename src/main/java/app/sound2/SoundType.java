/*
 * Defines four singleton sound types: music, alarm, notification and ringtone. name() turns each
 * into a string, and the factory's fromValue turns a string back into a singleton, falling back to
 * ringtone for any text it does not match. Passing each type's name() to fromValue returns that
 * same singleton, so name() is the form that survives a round trip.
 */
package app.sound2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public interface SoundType {

    /**
     * Exposes the factory as SoundType.Companion, the route to getDefault and fromValue.
     */
    SoundTypeFactory Companion = SoundTypeFactory.INSTANCE;

    /**
     * Maps each implementation to its string. toString gives a different label such as "Music",
     * which fromValue does not match, so only name() round-trips.
     */
    default String name() {
        if (this instanceof MusicSoundType) {
            return "multimedia";
        } else if (this instanceof AlarmSoundType) {
            return "alarm";
        } else if (this instanceof NotificationSoundType) {
            return "notification";
        } else if (this instanceof RingtoneSoundType) {
            return "ringtone";
        } else {
            // Reached only by an implementation other than the four below, since this method has
            // no branch for it.
            throw new NoWhenBranchMatchedException();
        }
    }

    static final class SoundTypeFactory {

        static final SoundTypeFactory INSTANCE = new SoundTypeFactory();

        private SoundTypeFactory() {

        }

        public final SoundType getDefault() {
            // Ringtone is the default both here and in fromValue's fallback.
            return RingtoneSoundType.INSTANCE;
        }

        public final SoundType fromValue(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            // The hash only narrows the candidates and equals confirms the match, so a different
            // string that shares a hash falls through to the default.
            switch (value.hashCode()) {
                case 92895825:
                    if (value.equals("alarm")) {
                        return AlarmSoundType.INSTANCE;
                    }
                    break;
                case 595233003:
                    if (value.equals("notification")) {
                        return NotificationSoundType.INSTANCE;
                    }
                    break;
                case 1262089803:
                    if (value.equals("multimedia")) {
                        return MusicSoundType.INSTANCE;
                    }
                    break;
            }
            // Any other text, including "ringtone" or a different case such as "Alarm", yields the
            // ringtone type.
            return RingtoneSoundType.INSTANCE;
        }
    }

    /**
     * Each implementation is a singleton with a private constructor. equals accepts any instance
     * of the same class, and hashCode returns one fixed constant per class, which keeps equals and
     * hashCode consistent.
     */
    static final class MusicSoundType implements SoundType {

        public static final MusicSoundType INSTANCE = new MusicSoundType();

        private MusicSoundType() {
        }

        @Override
        public String name() {
            // Overrides only to call the interface default, so the mapping to strings stays in one
            // place.
            return SoundType.super.name();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other instanceof MusicSoundType) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return 1939596030;
        }

        @Override
        public String toString() {
            // This is a display label, not the string fromValue reads.
            return "Music";
        }
    }

    static final class AlarmSoundType implements SoundType {

        public static final AlarmSoundType INSTANCE = new AlarmSoundType();

        private AlarmSoundType() {
        }

        @Override
        public String name() {
            return SoundType.super.name();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other instanceof AlarmSoundType) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return 1928228650;
        }

        @Override
        public String toString() {
            return "Alarm";
        }
    }

    static final class NotificationSoundType implements SoundType {

        public static final NotificationSoundType INSTANCE = new NotificationSoundType();

        private NotificationSoundType() {
        }

        @Override
        public String name() {
            return SoundType.super.name();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other instanceof NotificationSoundType) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return 1245322738;
        }

        @Override
        public String toString() {
            return "Notification";
        }
    }

    static final class RingtoneSoundType implements SoundType {

        public static final RingtoneSoundType INSTANCE = new RingtoneSoundType();

        private RingtoneSoundType() {
        }

        @Override
        public String name() {
            return SoundType.super.name();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other instanceof RingtoneSoundType) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return 229927977;
        }

        @Override
        public String toString() {
            return "Ringtone";
        }
    }
}
