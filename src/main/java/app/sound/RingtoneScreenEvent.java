/*
 * Defines the events the ringtone screen produces, split into two sub-interfaces: ResultEvent for
 * outcomes reported back, such as a new item list or a finished reset, and UserEvent for actions
 * taken on the screen. Each type is immutable with value equality; argument-free events are
 * singletons reached through INSTANCE, and the rest null-check their reference arguments in the
 * constructor. A consumer can test instanceof ResultEvent or UserEvent to route a whole group
 * before matching the concrete class. SoundCommandHandler uses this interface as one of its type
 * arguments.
 */
package app.sound;

import android.net.Uri;

import app.sound2.NotificationType;
import app.sound2.SoundType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface RingtoneScreenEvent {

  /**
   * Groups events that report results rather than user actions; an instanceof ResultEvent check
   * covers both nested types.
   */
  interface ResultEvent extends RingtoneScreenEvent {

    final class ItemsReceived implements ResultEvent {

      /**
       * The List is raw, so any element type is accepted; the constructor stores the caller's list
       * itself, not a copy.
       */
      private final List items;

      public ItemsReceived(List items) {
        // Null is rejected at once; an empty list is allowed and still makes a valid event.
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
      }

      public final List getItems() {
        return this.items;
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof ItemsReceived)) {
          return false;
        }
        ItemsReceived itemsReceived = (ItemsReceived) other;
        // List equality goes element by element in order, so [a, b] and [b, a] make unequal
        // events.
        if (!Intrinsics.areEqual(this.items, itemsReceived.items)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        // Hash comes from the list's current contents; if the caller changes the list after
        // construction, the hash changes with it.
        return this.items.hashCode();
      }

      public String toString() {
        return "ItemsReceived(items=" + this.items + ")";
      }
    }

    /**
     * Singleton result event; identity and instanceof equality agree because only INSTANCE exists.
     */
    final class RingtonesResetFinished implements ResultEvent {

      /**
       * Built once, eagerly; the private constructor at the end of the class keeps it the only
       * instance.
       */
      public static final RingtonesResetFinished INSTANCE = new RingtonesResetFinished();

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof RingtonesResetFinished)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return -318656906;
      }

      public String toString() {
        return "RingtonesResetFinished";
      }

      private RingtonesResetFinished() {}
    }
  }

  /**
   * Groups the events raised by user actions on the screen.
   */
  interface UserEvent extends RingtoneScreenEvent {

    /**
     * Carries a required SoundType compared with equals through areEqual; the hash delegates to
     * the stream.
     */
    final class AudioStreamClicked implements UserEvent {

      private final SoundType stream;

      public AudioStreamClicked(SoundType stream) {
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
        if (!(other instanceof AudioStreamClicked)) {
          return false;
        }
        AudioStreamClicked audioStreamClicked = (AudioStreamClicked) other;
        if (!Intrinsics.areEqual(this.stream, audioStreamClicked.stream)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return this.stream.hashCode();
      }

      public String toString() {
        return "AudioStreamClicked(stream=" + this.stream + ")";
      }
    }

    /**
     * Singleton event with no data.
     */
    final class AudioStreamDialogCancelClicked implements UserEvent {

      public static final AudioStreamDialogCancelClicked INSTANCE = new AudioStreamDialogCancelClicked();

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof AudioStreamDialogCancelClicked)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        // Constant hash; equality needs only the class.
        return 4857642;
      }

      public String toString() {
        return "AudioStreamDialogCancelClicked";
      }

      private AudioStreamDialogCancelClicked() {}
    }

    /**
     * Same shape as AudioStreamClicked, with the field named current; being a different class, it
     * never equals an AudioStreamClicked for the same stream.
     */
    final class AudioStreamItemClicked implements UserEvent {

      private final SoundType current;

      public AudioStreamItemClicked(SoundType current) {
        Intrinsics.checkNotNullParameter(current, "current");
        this.current = current;
      }

      public final SoundType getCurrent() {
        return this.current;
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof AudioStreamItemClicked)) {
          return false;
        }
        AudioStreamItemClicked audioStreamItemClicked = (AudioStreamItemClicked) other;
        if (!Intrinsics.areEqual(this.current, audioStreamItemClicked.current)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return this.current.hashCode();
      }

      public String toString() {
        return "AudioStreamItemClicked(current=" + this.current + ")";
      }
    }

    /**
     * Singleton; equality is by class and the hash is a fixed constant.
     */
    final class ResetRingtonesCancelled implements UserEvent {

      public static final ResetRingtonesCancelled INSTANCE = new ResetRingtonesCancelled();

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof ResetRingtonesCancelled)) {
          return false;
        }
        return true;
      }

      /**
       * Fixed constant, consistent with equals treating any ResetRingtonesCancelled as equal.
       */
      public int hashCode() {
        return 53951796;
      }

      public String toString() {
        return "ResetRingtonesCancelled";
      }

      private ResetRingtonesCancelled() {}
    }

    /**
     * Singleton; equality is by class and the hash is a fixed constant.
     */
    final class ResetRingtonesClicked implements UserEvent {

      public static final ResetRingtonesClicked INSTANCE = new ResetRingtonesClicked();

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof ResetRingtonesClicked)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return -981253942;
      }

      public String toString() {
        return "ResetRingtonesClicked";
      }

      private ResetRingtonesClicked() {}
    }

    /**
     * Singleton; equality is by class and the hash is a fixed constant.
     */
    final class ResetRingtonesConfirmed implements UserEvent {

      public static final ResetRingtonesConfirmed INSTANCE = new ResetRingtonesConfirmed();

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof ResetRingtonesConfirmed)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return -1226746046;
      }

      public String toString() {
        return "ResetRingtonesConfirmed";
      }

      private ResetRingtonesConfirmed() {}
    }

    /**
     * Holds the clicked NotificationType; equals compares it by reference and the hash uses it
     * alone.
     */
    final class RingtoneClicked implements UserEvent {

      private final NotificationType sound;

      public RingtoneClicked(NotificationType sound) {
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
        if (!(other instanceof RingtoneClicked)) {
          return false;
        }
        // Reference comparison: two events for the same NotificationType object are equal.
        return this.sound == ((RingtoneClicked) other).sound;
      }

      public int hashCode() {
        return this.sound.hashCode();
      }

      public String toString() {
        return "RingtoneClicked(sound=" + this.sound + ")";
      }
    }

    /**
     * Carries only the selected Uri, with no NotificationType, unlike SetSoundUri in
     * RingtoneIntent, which pairs the two.
     */
    final class RingtoneUriSelected implements UserEvent {

      private final Uri uri;

      public RingtoneUriSelected(Uri uri) {
        // A null uri fails here, so getUri never returns null.
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
      }

      public final Uri getUri() {
        return this.uri;
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof RingtoneUriSelected)) {
          return false;
        }
        RingtoneUriSelected ringtoneUriSelected = (RingtoneUriSelected) other;
        // The Uri is compared with equals through areEqual, not by reference.
        if (!Intrinsics.areEqual(this.uri, ringtoneUriSelected.uri)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return this.uri.hashCode();
      }

      public String toString() {
        return "RingtoneUriSelected(uri=" + this.uri + ")";
      }
    }

    /**
     * Singleton event with no data.
     */
    final class SoundVolumeClicked implements UserEvent {

      public static final SoundVolumeClicked INSTANCE = new SoundVolumeClicked();

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof SoundVolumeClicked)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return 1575315833;
      }

      public String toString() {
        return "SoundVolumeClicked";
      }

      private SoundVolumeClicked() {}
    }

    /**
     * Float progress with no range check; equality uses Float.compare, so NaN equals NaN and 0.0f
     * differs from -0.0f.
     */
    final class SoundVolumeUpdated implements UserEvent {

      private final float progress;

      public SoundVolumeUpdated(float progress) {
        this.progress = progress;
      }

      public final float getProgress() {
        return this.progress;
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof SoundVolumeUpdated)) {
          return false;
        }
        if (Float.compare(this.progress, ((SoundVolumeUpdated) other).progress) != 0) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        // Float.hashCode keeps the hash in step with the Float.compare equality above.
        return Float.hashCode(this.progress);
      }

      public String toString() {
        return "SoundVolumeUpdated(progress=" + this.progress + ")";
      }
    }

    /**
     * Singleton event with no data.
     */
    final class VolumeWarningDialogOkClicked implements UserEvent {

      public static final VolumeWarningDialogOkClicked INSTANCE = new VolumeWarningDialogOkClicked();

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof VolumeWarningDialogOkClicked)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        // Constant hash, consistent with class-only equality.
        return -1860289636;
      }

      public String toString() {
        return "VolumeWarningDialogOkClicked";
      }

      private VolumeWarningDialogOkClicked() {}
    }
  }
}
