/*
 * Text message holder for view type 3 that colors its bubble with senderLabelBubble and appends
 * the string senderLabelSuffix to the sender label.
 */
package app.chat.messages;

import android.view.View;
import android.view.ViewGroup;

import app.resource.ids.ResIdGroupThree;

import viewhelpers.ViewInflater;

import kotlin.text.StringsKt;

public final class SenderLabelHolder extends TextMessageHolder {
    private final View view;

    public SenderLabelHolder(View view) {
        super(view);
        this.view = view;
    }

    @Override
    public int getBubbleColor(ChatMessage message) {
        return a.getContext().getColor(ColorIds.senderLabelBubble);
    }

    /**
     * Takes the base label, drops its trailing colon and adds the colon back after the suffix
     * string: "Ann (ann):" becomes "Ann (ann)", a space, the senderLabelSuffix text, then ":". An
     * empty base label stays empty, so the sender view stays hidden.
     */
    @Override
    public String formatSenderLabel(ChatMessage message) {
        String role = super.formatSenderLabel(message);
        role = StringsKt.removeSuffix(role, ":");
        String fallbackRole = view.getContext().getString(ResIdGroupThree.senderLabelSuffix);
        return !role.isEmpty() ? role + " " + fallbackRole + ":" : "";
    }

    public static final SenderLabelHolderFactory FACTORY = new SenderLabelHolderFactory();

    public static final class SenderLabelHolderFactory {
        private SenderLabelHolderFactory() { }

        public final MessageViewHolder create(ViewGroup parent) {
            return new SenderLabelHolder(ViewInflater.inflate(parent, LayoutIds.messageLayout));
        }
    }
}
