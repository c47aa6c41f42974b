/*
 * View ids that the MessageViewHolder constructor looks up, plus senderId, which the
 * TextMessageHolder constructor uses.
 */
package app.chat.messages;

public abstract class ViewIds {
    public static int containerId = 2131362281;
    public static int avatarId = 2131362743;
    public static int locationId = 2131362844;
    public static int senderId = 2131362845;
    public static int titleId = 2131362846;
    public static int subtitleId = 2131362847;
}
