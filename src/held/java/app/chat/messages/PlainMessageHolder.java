/*
 * Text message holder for view type 1 with its own bubble color and no sender label.
 */
package app.chat.messages;

import android.view.View;
import android.view.ViewGroup;

import viewhelpers.ViewInflater;

public final class PlainMessageHolder extends TextMessageHolder {

    public PlainMessageHolder(View view) {
        super(view);
    }

    @Override
    public int getBubbleColor(ChatMessage message) {
        return a.getContext().getColor(ColorIds.plainBubble);
    }

    public static final PlainMessageHolderFactory FACTORY = new PlainMessageHolderFactory();

    /**
     * An empty label makes TextMessageHolder.bind hide the sender view, whatever isSenderShown
     * says.
     */
    @Override
    public String formatSenderLabel(ChatMessage message) { return ""; }

    public static final class PlainMessageHolderFactory {
        private PlainMessageHolderFactory() { }

        public final MessageViewHolder create(ViewGroup parent) {
            return new PlainMessageHolder(ViewInflater.inflate(parent, LayoutIds.messageLayout));
        }
    }
}
