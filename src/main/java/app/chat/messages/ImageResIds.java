/*
 * Drawable resource ids; TextMessageHolder loads its three bubble drawables from the first three
 * fields.
 */
package app.chat.messages;

public abstract class ImageResIds {
    public static int defaultBubble = 2131231293;
    public static int incomingBubble = 2131231294;
    public static int outgoingBubble = 2131231295;
    public static int failedIcon = 2131231389;
    public static int sendingIcon = 2131231390;
    public static int sentIcon = 2131231391;
}
