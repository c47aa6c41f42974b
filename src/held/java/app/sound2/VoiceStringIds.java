/*
 * Collects seven int ids taken from R.string for voice texts, in public static fields that are not
 * final, so they are read, and could be reassigned, without any instance.
 */
package app.sound2;

public abstract class VoiceStringIds {
    public static int voiceTitleRes = R.string.voice_title;
    public static int voiceSubtitleRes = R.string.voice_subtitle;
    public static int voiceMutedRes = R.string.music_volume_muted;
    public static int voiceEnabledRes = R.string.voice_enabled;
    public static int voiceDisabledRes = R.string.voice_disabled;
    public static int voiceErrorRes = R.string.voice_error;
    public static int voiceHintRes = R.string.voice_hint;
}
