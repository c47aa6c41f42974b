/*
 * Fixes CommandHandler's type arguments to ringtone commands, screen events and intents.
 */
package app.sound;

import app.commands.CommandHandler;

public interface SoundCommandHandler extends CommandHandler<RingtoneIntent.Command, RingtoneScreenEvent, RingtoneIntent> {
}
