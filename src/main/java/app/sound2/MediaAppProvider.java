/*
 * Implemented by a Context or application so that requireMediaAppModule can reach its
 * MediaAppModule.
 */
package app.sound2;

public interface MediaAppProvider {

    MediaAppModule getMediaAppModule();
}
