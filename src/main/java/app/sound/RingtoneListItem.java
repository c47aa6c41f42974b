/*
 * Models the items of the ringtone list as four immutable types: a stream item, a header
 * singleton, a sound item pairing a NotificationType with its Uri, and a volume item. Each defines
 * value equality, so lists of items can be compared element by element.
 */
package app.sound;

import android.net.Uri;

import app.sound2.NotificationType;
import app.sound2.SoundType;

import kotlin.jvm.internal.Intrinsics;

public interface RingtoneListItem {

  /**
   * Holds the current SoundType; equality delegates to that stream's equals through areEqual.
   */
  final class AudioStreamItem implements RingtoneListItem {

    private final SoundType current;

    public AudioStreamItem(SoundType current) {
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
      if (!(other instanceof AudioStreamItem)) {
        return false;
      }
      AudioStreamItem audioStreamItem = (AudioStreamItem) other;
      if (!Intrinsics.areEqual(this.current, audioStreamItem.current)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      return this.current.hashCode();
    }

    public String toString() {
      return "AudioStreamItem(current=" + this.current + ")";
    }
  }

  final class NotificationsHeader implements RingtoneListItem {

    /**
     * The only instance; the private constructor blocks others, and the fixed hash agrees with
     * instanceof equality.
     */
    public static final NotificationsHeader INSTANCE = new NotificationsHeader();

    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof NotificationsHeader)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      return -1106852551;
    }

    public String toString() {
      return "NotificationsHeader";
    }

    private NotificationsHeader() {}
  }

  final class SoundItem implements RingtoneListItem {

    private final NotificationType sound;

    private final Uri uri;

    /**
     * Rejects a null sound or uri before storing either.
     */
    public SoundItem(NotificationType sound, Uri uri) {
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
      if (!(other instanceof SoundItem)) {
        return false;
      }
      SoundItem soundItem = (SoundItem) other;
      // Both parts must match, sound by reference and uri by equals; the hash combines them as
      // sound * 31 + uri, e.g. 3 * 31 + 4 = 97.
      if (this.sound != soundItem.sound) {
        return false;
      }
      if (!Intrinsics.areEqual(this.uri, soundItem.uri)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      return (this.sound.hashCode() * 31) + this.uri.hashCode();
    }

    public String toString() {
      return "SoundItem(sound=" + this.sound + ", uri=" + this.uri + ")";
    }
  }

  final class VolumeItem implements RingtoneListItem {

    /**
     * Float volume with no range check; any float, NaN included, is stored.
     */
    private final float volume;

    public VolumeItem(float volume) {
      this.volume = volume;
    }

    public final float getVolume() {
      return this.volume;
    }

    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof VolumeItem)) {
        return false;
      }
      // Float.compare equality: VolumeItem(NaN) equals VolumeItem(NaN), while VolumeItem(0.0f) and
      // VolumeItem(-0.0f) differ.
      if (Float.compare(this.volume, ((VolumeItem) other).volume) != 0) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      // Hash follows the float bits, matching Float.compare equality.
      return Float.hashCode(this.volume);
    }

    public String toString() {
      return "VolumeItem(volume=" + this.volume + ")";
    }
  }
}
