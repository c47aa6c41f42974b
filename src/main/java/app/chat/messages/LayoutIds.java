/*
 * Layout resource ids; the Outgoing, Plain, SenderLabel and TextMessage holder factories all
 * inflate messageLayout.
 */
package app.chat.messages;

public abstract class LayoutIds {
    public static int messageLayout = 2131558705;
    public static int alternateLayout = 2131558706;
}
