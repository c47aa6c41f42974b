/*
 * Feeds ChatMessage lists into a RecyclerView through ListAdapter, using MessageDiffCallback to
 * match entries by id and by contents. Holder creation and view-type choice both go through
 * MessageViewHolder.FACTORY, so its getViewType and create must agree on the numbers. The click,
 * long-click and location-click callbacks are stored on the adapter and default to no-ops. Each
 * bind wires the holder to forward into them, so the setters may be called before or after items
 * are shown.
 */
package app.chat.messages;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class MessageAdapter extends ListAdapter {
    private static final MessageDiffCallback DIFF_CALLBACK = new MessageDiffCallback();
    /**
     * The default keeps the field non-null, so a tap before any setter is called does nothing
     * instead of failing.
     */
    private Function1 onMessageClick = (m) -> noOpClick((ChatMessage) m);
    private Function1 onMessageLongClick = (m) -> noOpLongClick((ChatMessage) m);
    private Function1 onLocationClick = (m) -> noOpLocationClick((ChatMessage) m);

    /**
     * Reads the field when the tap happens, not when the holder was bound, so a listener replaced
     * later is still the one reached.
     */
    private static final Unit dispatchClick(MessageAdapter adapter, ChatMessage it) {
        adapter.onMessageClick.n(it);
        return Unit.INSTANCE;
    }

    private static final Unit dispatchLongClick(MessageAdapter adapter, ChatMessage it) {
        adapter.onMessageLongClick.n(it);
        return Unit.INSTANCE;
    }

    private static final Unit dispatchLocationClick(MessageAdapter adapter, ChatMessage it) {
        adapter.onLocationClick.n(it);
        return Unit.INSTANCE;
    }

    private static final Unit noOpLocationClick(ChatMessage it) {
        return Unit.INSTANCE;
    }

    private static final Unit noOpClick(ChatMessage it) {
        return Unit.INSTANCE;
    }

    private static final Unit noOpLongClick(ChatMessage it) {
        return Unit.INSTANCE;
    }

    /**
     * Called from t. Re-wiring the three holder callbacks on every bind points a recycled holder
     * at this adapter's dispatchers before bind sets the new message.
     */
    public void bindViewHolder(MessageViewHolder holder, int position) {
        holder.setOnMessageClick((m) -> dispatchClick(this, (ChatMessage) m));
        holder.setOnLongClick((m) -> dispatchLongClick(this, (ChatMessage) m));
        holder.setOnLocationClick((m) -> dispatchLocationClick(this, (ChatMessage) m));
        Object item = E().get(position);
        holder.bind((ChatMessage) item);
    }

    /**
     * Turns the view type from i into a concrete holder; for example, type 2 yields a
     * TextMessageHolder.
     */
    @Override
    public MessageViewHolder v(ViewGroup parent, int viewType) {
        return MessageViewHolder.FACTORY.create(parent, viewType);
    }

    public final void setOnLocationClick(Function1 onLocationClick) {
        this.onLocationClick = onLocationClick;
    }

    public final void setOnMessageClick(Function1 onMessageClick) {
        this.onMessageClick = onMessageClick;
    }

    public final void setOnMessageLongClick(Function1 onMessageLongClick) {
        this.onMessageLongClick = onMessageLongClick;
    }

    public MessageAdapter() {
        super(DIFF_CALLBACK);
    }

    public static final MessageAdapterCompanion COMPANION = new MessageAdapterCompanion();

    public static final class MessageAdapterCompanion {
        private MessageAdapterCompanion() { }
    }

    // a compares whole messages, b compares their ids.
    private static final class MessageDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean a(Object oldItem, Object newItem) {
            return equalsItem((ChatMessage) oldItem, (ChatMessage) newItem);
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            return sameIdentifier((ChatMessage)oldItem, (ChatMessage) newItem);
        }

        public boolean equalsItem(ChatMessage oldItem, ChatMessage newItem) {
            return oldItem.equals(newItem);
        }

        public boolean sameIdentifier(ChatMessage oldItem, ChatMessage newItem) {
            // Equal ids mark two entries as the same row even when their contents differ.
            return oldItem.getId() == newItem.getId();
        }
    }

    /**
     * Looks up the message at position and lets the factory map its status to a view type.
     */
    @Override
    public int i(int position) {
        ChatMessage message = (ChatMessage)E().get(position);
        return MessageViewHolder.FACTORY.getViewType(message);
    }

    /**
     * The cast holds because holders come from v, whose factory returns MessageViewHolder.
     */
    @Override
    public void t(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MessageViewHolder) holder, position);
    }
}
