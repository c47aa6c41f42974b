/*
 * Lets a Context supply the ChatComponent found by ChatComponentKt.getChatComponent.
 */
package app.fenrino;

public interface ChatComponentProvider {
    ChatComponent getChatComponent();
}
