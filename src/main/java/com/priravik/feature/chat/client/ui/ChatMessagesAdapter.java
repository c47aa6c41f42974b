/*
 * Keeps its own copy of the chat message items and binds each item to a text row. The row's
 * gravity depends on whether the message is the driver's own. submit replaces the copy only when
 * the new list differs by equals, then rebinds every row. Binding reads the copy by position and
 * sends long taps to the public listener.
 */
package com.priravik.feature.chat.client.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priravik.feature.chat.client.presentation.ClientChatMessageItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The chat's messages, oldest first: the driver's own at the end side, the client's at the start side. A long tap on a
 * message goes to listener.
 */
public final class ChatMessagesAdapter extends RecyclerView.Adapter<ChatMessagesAdapter.Holder> {
    /**
     * The listener is read when the tap happens, not when the row is bound, so setting it after
     * rows are shown still works. While it is null, long taps are not handled.
     */
    public Function1<ClientChatMessageItem, ?> listener;
    private final List<ClientChatMessageItem> items = new ArrayList<>();

    /** Shows messages; a list the same as the shown one changes nothing. */
    public void submit(List<ClientChatMessageItem> messages) {
        // List.equals compares the lists element by element using each item's equals. A list equal
        // to the current one skips the full rebind below.
        if (items.equals(messages)) {
            return;
        }
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // are not seen until the next submit.
        items.clear();
        items.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(com.priravik.R.layout.item_client_chat_message, parent, false);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ClientChatMessageItem item = items.get(position);
        holder.text.setText(item.getText());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.text.getLayoutParams();
        // Gravity is set on every bind because holders are reused. A row last used for a client
        // message must be moved back to the end side when it shows an own message.
        params.gravity = item.isOwn() ? Gravity.END : Gravity.START;
        holder.text.setLayoutParams(params);
        holder.text.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.invoke(item);
            }
            // Returning false when no listener is set leaves the long tap unconsumed.
            return listener != null;
        });
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View view) {
            super(view);
            text = view.findViewById(com.priravik.R.id.client_chat_message_text);
        }
    }
}
