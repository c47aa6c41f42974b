/*
 * Holder that adds a sender line to the base message row and chooses the bubble drawable from the
 * message's BubbleType. Its three bubble drawables are loaded lazily, once per holder. bind runs
 * the base bind first and then sets the sender text, color and visibility. Subclasses change the
 * result by overriding formatSenderLabel, getBubbleColor or getTextColor.
 */
package app.chat.messages;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import viewhelpers.ViewInflater;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

public class TextMessageHolder extends MessageViewHolder {
    /**
     * The initializers only create the Lazy wrappers; the lambdas run on the first getValue, after
     * construction.
     */
    private final Lazy defaultDrawable = LazyKt.lazy(() -> {
        return createDefaultDrawable(a);
    });
    private final Lazy outgoingDrawable = LazyKt.lazy(() -> {
        return createOutgoingDrawable(a);
    });
    private final Lazy incomingDrawable = LazyKt.lazy(() -> {
        return createIncomingDrawable(a);
    });
    private final TextView senderView;

    private static final Drawable createDefaultDrawable(View view) {
        return m1.b_2.e(view.getContext(), ImageResIds.defaultBubble);
    }

    private final Drawable getDefaultDrawable() {
        return (Drawable) defaultDrawable.getValue();
    }

    private final Drawable getIncomingDrawable() {
        return (Drawable) incomingDrawable.getValue();
    }

    private final Drawable getOutgoingDrawable() {
        return (Drawable) outgoingDrawable.getValue();
    }

    private static final Drawable createIncomingDrawable(View view) {
        return m1.b_2.e(view.getContext(), ImageResIds.incomingBubble);
    }

    private static final Drawable createOutgoingDrawable(View view) {
        return m1.b_2.e(view.getContext(), ImageResIds.outgoingBubble);
    }

    @Override
    public void bind(ChatMessage message) {
        super.bind(message);
        // formatSenderLabel is overridable, so subclasses such as PlainMessageHolder and
        // SenderLabelHolder decide the text here.
        senderView.setText(formatSenderLabel(message));
        senderView.setTextColor(getTextColor());
        boolean hasText = false;
        TextView tvSender = this.senderView;
        // The sender view is visible only when the message asks for a sender and the label is
        // non-empty; a null sender yields "" and hides the view.
        if (message.isSenderShown()) {
            CharSequence txt = this.senderView.getText();
            if (txt.length() <= 0) {
                hasText = false;
            } else {
                hasText = true;
            }
        }
        tvSender.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }

    /**
     * TextBubble uses defaultBubble, ImageBubble uses outgoingBubble and FileBubble uses
     * incomingBubble; any other subtype throws.
     */
    @Override
    public Drawable getBubbleDrawable(ChatMessage message) {
        ChatMessage.BubbleType it = message.getBubbleType();
        if (it instanceof ChatMessage.BubbleType.TextBubble) {
            return getDefaultDrawable();
        } else if (it instanceof ChatMessage.BubbleType.ImageBubble) {
            return getOutgoingDrawable();
        } else if (it instanceof ChatMessage.BubbleType.FileBubble) {
            return getIncomingDrawable();
        } else
            throw new NoWhenBranchMatchedException();
    }

    @Override
    public int getBubbleColor(ChatMessage message) {
        return a.getContext().getColor(ColorIds.textBubble);
    }

    public TextMessageHolder(View view) {
        super(view);
        senderView = view.findViewById(ViewIds.senderId);
    }

    /**
     * Joins the name, the sender title and the alias in parentheses with single spaces, skipping
     * empty parts, and ends with a colon only when something was added. For example, name "Ann",
     * an empty title and alias "ann" give "Ann (ann):"; three empty parts give "".
     */
    public String formatSenderLabel(ChatMessage message) {
        if (message.getSender() == null) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();

            if (message.getSender().getName() != null && message.getSender().getName().length() != 0) {
                sb.append(String.valueOf(message.getSender().getName()));
            }

            if (message.getSenderTitle() != null && message.getSenderTitle().length() != 0) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(String.valueOf(message.getSenderTitle()));
            }

            if (message.getSender().getAlias().length() > 0) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append("(" + message.getSender().getAlias() + ")");
            }

            if (sb.length() > 0) {
                sb.append(":");
            }

            String res = sb.toString();
            return res;
        }
    }

    public static final TextMessageHolderFactory FACTORY = new TextMessageHolderFactory();

    public static final class TextMessageHolderFactory {
        private TextMessageHolderFactory() { }

        public final MessageViewHolder create(ViewGroup parent) {
            return new TextMessageHolder(ViewInflater.inflate(parent, LayoutIds.messageLayout));
        }
    }
}
