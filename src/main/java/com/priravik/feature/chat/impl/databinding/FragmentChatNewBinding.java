package com.priravik.feature.chat.impl.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/**
 * Binding of fragment_chat_new: the toolbar is looked up from the root by the screen itself; the list of messages,
 * and the bottom container with the input panel (field, attach and send) or the panel shown when the chat is off.
 */
public final class FragmentChatNewBinding implements ViewBinding {
  public final LinearLayout root;

  public final RecyclerView messagesList;

  public final LinearLayout bottomContainer;

  public final LinearLayout inputPanel;

  public final EditText messageInput;

  public final View attachButton;

  public final View sendButton;

  public final View disabledPanel;

  private FragmentChatNewBinding(LinearLayout root, RecyclerView messagesList, LinearLayout bottomContainer,
      LinearLayout inputPanel, EditText messageInput, View attachButton, View sendButton, View disabledPanel) {
    this.root = root;
    this.messagesList = messagesList;
    this.bottomContainer = bottomContainer;
    this.inputPanel = inputPanel;
    this.messageInput = messageInput;
    this.attachButton = attachButton;
    this.sendButton = sendButton;
    this.disabledPanel = disabledPanel;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FragmentChatNewBinding bind(View rootView) {
    // Gives a named exception before the casts below could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentChatNewBinding((LinearLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.messages_list),
        (LinearLayout) rootView.findViewById(R.id.bottom_container),
        (LinearLayout) rootView.findViewById(R.id.input_panel),
        (EditText) rootView.findViewById(R.id.message_input),
        rootView.findViewById(R.id.attach_button),
        rootView.findViewById(R.id.send_button),
        rootView.findViewById(R.id.disabled_panel));
  }
}
