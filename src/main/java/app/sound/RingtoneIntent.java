/*
 * Defines the messages that drive the ringtone screen as a closed set of nested types under
 * RingtoneIntent. Plain intents carry a request and its data; TrackEvent groups the Track* types
 * so a handler can match them with one instanceof; Command groups the types meant for the sound
 * handlers. Data-carrying types are immutable, reject null references at construction and, outside
 * Command, define value equality, while the argument-free ones are singletons reached through
 * INSTANCE. The three Command types define no equals or hashCode, so they compare by identity.
 */
package app.sound;

import android.net.Uri;

import app.sound2.NotificationType;
import app.sound2.SoundType;

import kotlin.jvm.internal.Intrinsics;

public interface RingtoneIntent {

  /**
   * Singleton: the private constructor leaves INSTANCE as the only object, so callers may compare
   * with == or equals alike.
   */
  final class ObserveItems implements RingtoneIntent {

    /**
     * Created eagerly when the class loads; the private constructor below keeps it unique.
     */
    public static final ObserveItems INSTANCE = new ObserveItems();

    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof ObserveItems)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      // A fixed constant keeps hashCode consistent with equals, which treats every instance of the
      // class as equal.
      return -27713402;
    }

    public String toString() {
      return "ObserveItems";
    }

    private ObserveItems() {}
  }

  /**
   * Same singleton pattern as ObserveItems: instanceof-based equals, fixed hash, private
   * constructor.
   */
  final class ResetRingtones implements RingtoneIntent {

    public static final ResetRingtones INSTANCE = new ResetRingtones();

    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof ResetRingtones)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      return 2082034820;
    }

    public String toString() {
      return "ResetRingtones";
    }

    private ResetRingtones() {}
  }

  /**
   * Carries one SoundType; equality and hash come from the stream's own equals and hashCode, so
   * two intents for equal streams are interchangeable as map keys.
   */
  final class SelectSoundStream implements RingtoneIntent {

    private final SoundType stream;

    public SelectSoundStream(SoundType stream) {
      Intrinsics.checkNotNullParameter(stream, "stream");
      this.stream = stream;
    }

    public final SoundType getStream() {
      return this.stream;
    }

    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof SelectSoundStream)) {
        return false;
      }
      SelectSoundStream selectSoundStream = (SelectSoundStream) other;
      // Intrinsics.areEqual is a null-safe equals call; stream is never null here because the
      // constructor checks it.
      if (!Intrinsics.areEqual(this.stream, selectSoundStream.stream)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      // Delegates to the stream's hash, matching the areEqual check in equals.
      return this.stream.hashCode();
    }

    public String toString() {
      return "SelectSoundStream(stream=" + this.stream + ")";
    }
  }

  /**
   * Pairs a NotificationType with the Uri chosen for it; both are required to be non-null.
   */
  final class SetSoundUri implements RingtoneIntent {

    private final NotificationType sound;

    private final Uri uri;

    public SetSoundUri(NotificationType sound, Uri uri) {
      Intrinsics.checkNotNullParameter(sound, "sound");
      Intrinsics.checkNotNullParameter(uri, "uri");
      this.sound = sound;
      this.uri = uri;
    }

    public final NotificationType getSound() {
      return this.sound;
    }

    public final Uri getUri() {
      return this.uri;
    }

    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof SetSoundUri)) {
        return false;
      }
      SetSoundUri setSoundUri = (SetSoundUri) other;
      // sound is compared by reference with !=, while uri uses equals through areEqual; both must
      // match for equality.
      if (this.sound != setSoundUri.sound) {
        return false;
      }
      if (!Intrinsics.areEqual(this.uri, setSoundUri.uri)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      // Standard 31-multiplier combination: with a sound hash of 2 and a uri hash of 5 the result
      // is 2 * 31 + 5 = 67.
      return (this.sound.hashCode() * 31) + this.uri.hashCode();
    }

    public String toString() {
      // Output follows the data-class form, e.g. SetSoundUri(sound=X, uri=Y), using each part's
      // own toString.
      return "SetSoundUri(sound=" + this.sound + ", uri=" + this.uri + ")";
    }
  }

  /**
   * Carries a float progress value with no range check, so any float, including NaN, is accepted.
   */
  final class SetSoundVolume implements RingtoneIntent {

    private final float progress;

    public SetSoundVolume(float progress) {
      this.progress = progress;
    }

    public final float getProgress() {
      return this.progress;
    }

    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof SetSoundVolume)) {
        return false;
      }
      // Float.compare, not ==, decides equality: NaN equals NaN, and 0.0f differs from -0.0f,
      // which keeps equals consistent with Float.hashCode.
      if (Float.compare(this.progress, ((SetSoundVolume) other).progress) != 0) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      // Float.hashCode works from the float's bit pattern, so 0.0f and -0.0f hash differently, as
      // equals requires.
      return Float.hashCode(this.progress);
    }

    public String toString() {
      return "SetSoundVolume(progress=" + this.progress + ")";
    }
  }

  /**
   * Sub-interface whose nested types are still RingtoneIntents; an instanceof TrackEvent check
   * separates them from the request intents above.
   */
  interface TrackEvent extends RingtoneIntent {

    /**
     * Singleton with instanceof equality and a fixed hash, like ObserveItems.
     */
    final class TrackResetRingtonesCancelled implements TrackEvent {

      public static final TrackResetRingtonesCancelled INSTANCE = new TrackResetRingtonesCancelled();

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof TrackResetRingtonesCancelled)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return -1659491563;
      }

      public String toString() {
        return "TrackResetRingtonesCancelled";
      }

      private TrackResetRingtonesCancelled() {}
    }

    /**
     * Singleton like TrackResetRingtonesCancelled; only its class and fixed hash set it apart.
     */
    final class TrackResetRingtonesClicked implements TrackEvent {

      public static final TrackResetRingtonesClicked INSTANCE = new TrackResetRingtonesClicked();

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof TrackResetRingtonesClicked)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return -933874965;
      }

      public String toString() {
        return "TrackResetRingtonesClicked";
      }

      private TrackResetRingtonesClicked() {}
    }

    /**
     * Singleton; equality needs only the class.
     */
    final class TrackResetRingtonesConfirmed implements TrackEvent {

      public static final TrackResetRingtonesConfirmed INSTANCE = new TrackResetRingtonesConfirmed();

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof TrackResetRingtonesConfirmed)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return 1354777891;
      }

      public String toString() {
        return "TrackResetRingtonesConfirmed";
      }

      private TrackResetRingtonesConfirmed() {}
    }

    /**
     * Records which NotificationType was clicked; equals compares sound by reference, so two
     * events match only when they hold the same NotificationType object.
     */
    final class TrackRingtoneClicked implements TrackEvent {

      private final NotificationType sound;

      public TrackRingtoneClicked(NotificationType sound) {
        Intrinsics.checkNotNullParameter(sound, "sound");
        this.sound = sound;
      }

      public final NotificationType getSound() {
        return this.sound;
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof TrackRingtoneClicked)) {
          return false;
        }
        // Reference comparison; equals and hashCode both rest on sound alone.
        return this.sound == ((TrackRingtoneClicked) other).sound;
      }

      public int hashCode() {
        return this.sound.hashCode();
      }

      public String toString() {
        return "TrackRingtoneClicked(sound=" + this.sound + ")";
      }
    }

    /**
     * Same shape as TrackRingtoneClicked, but a distinct class, so a clicked event never equals a
     * uri-changed event for the same sound.
     */
    final class TrackRingtoneUriChanged implements TrackEvent {

      private final NotificationType sound;

      public TrackRingtoneUriChanged(NotificationType sound) {
        Intrinsics.checkNotNullParameter(sound, "sound");
        this.sound = sound;
      }

      public final NotificationType getSound() {
        return this.sound;
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof TrackRingtoneUriChanged)) {
          return false;
        }
        return this.sound == ((TrackRingtoneUriChanged) other).sound;
      }

      public int hashCode() {
        return this.sound.hashCode();
      }

      public String toString() {
        return "TrackRingtoneUriChanged(sound=" + this.sound + ")";
      }
    }

    /**
     * Singleton with instanceof equality and a fixed hash.
     */
    final class TrackScreenOpened implements TrackEvent {

      public static final TrackScreenOpened INSTANCE = new TrackScreenOpened();

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof TrackScreenOpened)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return -1394615409;
      }

      public String toString() {
        return "TrackScreenOpened";
      }

      private TrackScreenOpened() {}
    }

    /**
     * Singleton, matched by class alone.
     */
    final class TrackSoundVolumeWarningDialogShowed implements TrackEvent {

      public static final TrackSoundVolumeWarningDialogShowed INSTANCE = new TrackSoundVolumeWarningDialogShowed();

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof TrackSoundVolumeWarningDialogShowed)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return 1799207633;
      }

      public String toString() {
        return "TrackSoundVolumeWarningDialogShowed";
      }

      private TrackSoundVolumeWarningDialogShowed() {}
    }

    /**
     * Singleton, matched by class alone.
     */
    final class TrackSoundVolumeWarningOkClicked implements TrackEvent {

      public static final TrackSoundVolumeWarningOkClicked INSTANCE = new TrackSoundVolumeWarningOkClicked();

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof TrackSoundVolumeWarningOkClicked)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return 1552016062;
      }

      public String toString() {
        return "TrackSoundVolumeWarningOkClicked";
      }

      private TrackSoundVolumeWarningOkClicked() {}
    }

    /**
     * Singleton, matched by class alone.
     */
    final class TrackStreamCancelClicked implements TrackEvent {

      public static final TrackStreamCancelClicked INSTANCE = new TrackStreamCancelClicked();

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof TrackStreamCancelClicked)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return 1202873299;
      }

      public String toString() {
        return "TrackStreamCancelClicked";
      }

      private TrackStreamCancelClicked() {}
    }

    /**
     * Singleton, matched by class alone.
     */
    final class TrackStreamClicked implements TrackEvent {

      public static final TrackStreamClicked INSTANCE = new TrackStreamClicked();

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof TrackStreamClicked)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return 931787821;
      }

      public String toString() {
        return "TrackStreamClicked";
      }

      private TrackStreamClicked() {}
    }

    /**
     * Unlike the NotificationType events, the SoundType here is compared with equals through
     * areEqual, so equal but distinct stream objects match.
     */
    final class TrackStreamSelected implements TrackEvent {

      private final SoundType stream;

      public TrackStreamSelected(SoundType stream) {
        Intrinsics.checkNotNullParameter(stream, "stream");
        this.stream = stream;
      }

      public final SoundType getStream() {
        return this.stream;
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof TrackStreamSelected)) {
          return false;
        }
        TrackStreamSelected trackStreamSelected = (TrackStreamSelected) other;
        if (!Intrinsics.areEqual(this.stream, trackStreamSelected.stream)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return this.stream.hashCode();
      }

      public String toString() {
        return "TrackStreamSelected(stream=" + this.stream + ")";
      }
    }

    /**
     * Holds a raw float volume; with Float.compare equality, TrackVolumeChanged(0.5f) equals
     * another TrackVolumeChanged(0.5f) and NaN matches NaN.
     */
    final class TrackVolumeChanged implements TrackEvent {

      private final float volume;

      public TrackVolumeChanged(float volume) {
        this.volume = volume;
      }

      public final float getVolume() {
        return this.volume;
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof TrackVolumeChanged)) {
          return false;
        }
        if (Float.compare(this.volume, ((TrackVolumeChanged) other).volume) != 0) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return Float.hashCode(this.volume);
      }

      public String toString() {
        return "TrackVolumeChanged(volume=" + this.volume + ")";
      }
    }

    /**
     * Singleton, matched by class alone.
     */
    final class TrackVolumeClicked implements TrackEvent {

      public static final TrackVolumeClicked INSTANCE = new TrackVolumeClicked();

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof TrackVolumeClicked)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return 1476492115;
      }

      public String toString() {
        return "TrackVolumeClicked";
      }

      private TrackVolumeClicked() {}
    }
  }

  /**
   * Intents that ask the store for work (store, reset, preview); the sound handlers take them.
   */
  interface Command extends RingtoneIntent {
  }

  /**
   * Clears the stored choice for the given stream, then previews the status sound on it.
   */
  final class SetSoundStreamCommand implements Command {

    /**
     * Required stream; the class has no equals override, so two commands for the same stream are
     * different objects to equals and to hash-based collections.
     */
    private final SoundType stream;

    /**
     * checkNotNullParameter throws at once on a null stream, so getStream never returns null.
     */
    public SetSoundStreamCommand(SoundType stream) {
      Intrinsics.checkNotNullParameter(stream, "stream");
      this.stream = stream;
    }

    public final SoundType getStream() {
      return this.stream;
    }
  }

  /**
   * Stores the ringtone uri for one notification type, then previews it.
   */
  final class SetSoundUriCommand implements Command {

    private final NotificationType soundType;

    private final Uri ringtoneUri;

    /**
     * Both arguments are null-checked before either is assigned, so no command is built with a
     * null field.
     */
    public SetSoundUriCommand(NotificationType soundType, Uri ringtoneUri) {
      Intrinsics.checkNotNullParameter(soundType, "soundType");
      Intrinsics.checkNotNullParameter(ringtoneUri, "ringtoneUri");
      this.soundType = soundType;
      this.ringtoneUri = ringtoneUri;
    }

    public final NotificationType getSoundType() {
      return this.soundType;
    }

    public final Uri getRingtoneUri() {
      return this.ringtoneUri;
    }
  }

  /**
   * Stops every sound playing and puts every ringtone back to its default.
   */
  final class StopSoundsCommand implements Command {

    /**
     * Single shared instance; with no equals override, identity comparison still works because the
     * private constructor allows only this one object.
     */
    public static final StopSoundsCommand INSTANCE = new StopSoundsCommand();

    private StopSoundsCommand() {}
  }
}
