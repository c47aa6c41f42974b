/*
 * Text message holder for view type 0 that keeps TextMessageHolder's bubble choice and sender
 * label but uses the outgoing text and bubble colors.
 */
package app.chat.messages;

import android.view.View;
import android.view.ViewGroup;

import viewhelpers.ViewInflater;

public final class OutgoingMessageHolder extends TextMessageHolder {

    public OutgoingMessageHolder(View view) {
        super(view);
    }

    /**
     * Applied to the title and, through TextMessageHolder.bind, to the sender label as well.
     */
    @Override
    public int getTextColor() {
        return a.getContext().getColor(ColorIds.outgoingText);
    }

    @Override
    public int getBubbleColor(ChatMessage message) {
        return a.getContext().getColor(ColorIds.outgoingBubble);
    }

    public static final OutgoingMessageHolderFactory FACTORY = new OutgoingMessageHolderFactory();

    public static final class OutgoingMessageHolderFactory {
        private OutgoingMessageHolderFactory() { }

        public final MessageViewHolder create(ViewGroup parent) {
            return new OutgoingMessageHolder(ViewInflater.inflate(parent, LayoutIds.messageLayout));
        }
    }
}
