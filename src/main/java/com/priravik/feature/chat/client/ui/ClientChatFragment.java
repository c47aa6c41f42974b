/*
 * Chat screen with one client, driven by a retained store whose states go to render and news to
 * handleNews. Navigation arguments supply the order id and toolbar title. onViewCreated wires
 * window insets against the bottom navigation, the toolbar and a chat menu item through
 * ChatMenuController, the message list, the send and attach buttons, the text watcher, the store
 * binding and a back-press callback. Each resume parses the id and, when it is numeric, makes a
 * new ChatSession current and posts it on EventQueue. onDestroyView undoes the adapter and watcher
 * hookups while the views still exist.
 */
package com.priravik.feature.chat.client.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.WeakHashMap;

import com.priravik.driver.ui.fragments.BaseFragment;
import com.priravik.feature.chat.client.ui.BottomNavigations;
import com.priravik.feature.BoundFunctionRef;
import com.priravik.feature.chat.client.ui.ChatComponents;
import com.priravik.feature.chat.client.ui.ChatController;
import com.priravik.feature.chat.client.ui.ChatItemDecoration;
import com.priravik.feature.chat.client.ui.ChatMenuController;
import com.priravik.feature.chat.client.ui.ChatMessagesAdapter;
import com.priravik.feature.chat.client.ui.ChatSession;
import com.priravik.feature.chat.client.ui.ChatSessionEvent;
import com.priravik.feature.chat.client.ui.ChatSessions;
import com.priravik.feature.chat.client.ui.ChatTextWatcher;
import helpers.ToolbarHelper;
import kotlin.jvm.internal.Reflection;
import com.priravik.feature.chat.client.ui.ClientChatArgs;
import com.priravik.feature.chat.client.ui.ClientChatBackCallback;
import com.priravik.feature.chat.client.ui.ClientChatClickListener;
import com.priravik.feature.chat.client.ui.ClientChatFragmentAction;
import com.priravik.feature.chat.client.ui.ClientChatFragmentConsumer;
import com.priravik.feature.chat.client.ui.ClientChatInsetsListener;
import com.priravik.feature.chat.client.ui.ClientChatScrollListener;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.feature.chat.client.ui.EventQueue;
import com.priravik.feature.chat.impl.databinding.FragmentChatNewBinding;
import com.priravik.feature.chat.client.ui.FragmentFunction;
import androidx.core.view.ViewCompat;
import android.widget.Toast;
import com.priravik.feature.chat.client.presentation.ClientChatNews;
import com.priravik.feature.chat.client.presentation.ClientChatState;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.navigation.NavArgsLazy;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDelegates;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import androidx.lifecycle.LifecycleOwner;
import com.priravik.feature.chat.ViewLifecycleObserver;

public final class ClientChatFragment extends BaseFragment {
    public static final KProperty[] propertyRefs = {new PropertyReference1Impl(ClientChatFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0),
            new PropertyReference1Impl(ClientChatFragment.class, "binding", "getBinding()Lcom/priravik/feature/chat/impl/databinding/FragmentChatNewBinding;", 0)};
    /**
     * Navigation arguments parsed into ClientChatArgs on first getValue; id and name are the
     * bundle keys ClientChatActivity puts for the start destination.
     */
    public final NavArgsLazy viewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ClientChatArgs.class), new FragmentFunction(18, this));
    public final ReadOnlyProperty storeDelegate = StoreDelegates.retainedStore(null, new ClientChatFragmentAction(this, 1));
    public final ViewBindingProperty bindingDelegate = FragmentViewBindings.viewBindingFragment(this, new ClientChatFragmentConsumer(this, 2));
    /**
     * Lives as long as the fragment, not the view, which is why onDestroyView detaches it from the
     * list.
     */
    public final ChatMessagesAdapter adapter = new ChatMessagesAdapter();
    public final Lazy controller;
    public final ChatTextWatcher textWatcher;

    public ClientChatFragment() {
        super(2131558556);
        ClientChatFragmentAction controllerProvider = new ClientChatFragmentAction(this, 2);
        // Built on first getValue, which happens in onViewCreated when the controller is handed to
        // the menu dispatcher.
        controller = LazyKt.lazy(controllerProvider);
        // Kept as a field so onDestroyView removes the same instance onViewCreated added.
        textWatcher = new ChatTextWatcher(2, this);
    }

    @Override
    public final void onDestroyView() {
        // Runs before super.onDestroyView so getBinding still reaches the views being cleaned up.
        getBinding().messagesList.setAdapter(null);
        getBinding().messageInput.removeTextChangedListener(textWatcher);
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // toLongOrNull gives null for text that is not a number or does not fit a long, e.g. "123"
        // gives 123 and "abc" gives null; the activity's default "0" still parses to 0.
        Long orderId = StringsKt.toLongOrNull(((ClientChatArgs) viewModel.getValue()).id);

        if (orderId != null) {
            long longValue = orderId;
            ChatSession start = new ChatSession(longValue);
            EventQueue queue = EventQueue.INSTANCE;
            // A new session becomes current before its event is posted, and this repeats on every
            // resume, even when the id is unchanged.
            ChatSessions.current = start;
            queue.post(new ChatSessionEvent(queue, start));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        View content = requireActivity().findViewById(android.R.id.content);
        BottomNavigationView bottomNavigation = BottomNavigations.find(content);
        Ref.ObjectRef insetsRef = new Ref.ObjectRef();
        View root = requireView();
        // The listener is given an empty ObjectRef holder, this fragment and the bottom navigation
        // found in the activity's content view; it is attached to this fragment's root view.
        ClientChatInsetsListener insetsListener = new ClientChatInsetsListener(insetsRef, this, bottomNavigation, 0);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);

        View toolbarView = getBinding().root.findViewById(2131363454);
        Toolbar toolbar = (Toolbar) toolbarView;
        String title = ((ClientChatArgs) viewModel.getValue()).name;
        // Title comes from the navigation arguments; the menu resource is passed along with
        // ClientChatFragmentAction index 0.
        ToolbarHelper.setUp(toolbar, title, new ClientChatFragmentAction(this, 0), 2131689481);

        View menuToolbarView = getBinding().root.findViewById(2131363454);
        MenuItem item = ((Toolbar) menuToolbarView).getMenu().findItem(2131361891);
        item.setIcon(2131230978);
        // The item starts hidden with its icon set; ChatMenuController.bind receives it wrapped in
        // a MenuItemAction.
        item.setVisible(false);
        ChatMenuController dispatcher = (ChatMenuController) ChatComponents.from(requireContext()).menuController;

        FragmentActivity owner = getActivity();
        // First read of the lazy controller, so it is created here.
        ChatController observer = (ChatController) controller.getValue();

        ClientChatFragmentConsumer enabledCallback = new ClientChatFragmentConsumer(this, 0);
        dispatcher.bind(this, new MenuItemAction(12, item), owner, observer, false, true, enabledCallback);
        ChatItemDecoration decoration = new ChatItemDecoration(0);
        getBinding().messagesList.addItemDecoration(decoration);

        RecyclerView recyclerView = getBinding().messagesList;
        ChatMessagesAdapter adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        getBinding().messagesList.addOnScrollListener(new ClientChatScrollListener(0, this));
        getBinding().sendButton.setOnClickListener(new ClientChatClickListener(this, 1));
        ClientChatFragmentConsumer adapterListener = new ClientChatFragmentConsumer(this, 1);

        adapter.listener = adapterListener;
        getBinding().messageInput.addTextChangedListener(textWatcher);
        getBinding().attachButton.setOnClickListener(new ClientChatClickListener(this, 0));
        // Input panel shown (0 is VISIBLE) and disabled panel hidden (8 is GONE) until the first
        // render decides from state.
        getBinding().inputPanel.setVisibility(0);
        getBinding().disabledPanel.setVisibility(8);

        StoreBindings.bind(getStore(), getViewLifecycleOwner(),
                new BoundFunctionRef(1, this, ClientChatFragment.class, "render",
                "render(Lcom/priravik/feature/chat/client/presentation/ClientChatState;)V", 0, 28),
                new BoundFunctionRef(1, this, ClientChatFragment.class, "handleNews",
                "handleNews(Lcom/priravik/feature/chat/client/presentation/ClientChatNews;)V", 0, 29));
        LifecycleOwner lifecycle = getViewLifecycleOwner();
        lifecycle.getLifecycle().addObserver(new ViewLifecycleObserver(2, this));
        // Registered with the view lifecycle owner, so the callback is removed when this view is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new ClientChatBackCallback(1, this));
    }

    /**
     * Returns true unless a LinearLayoutManager reports a position other than -1 that differs from
     * adapter.getItemCount() - 1. For example, with getItemCount() at 10, only 9 or -1 give true and 8 gives false. Any
     * other layout manager always gives true.
     */
    public final boolean isLastItemVisible() {
        RecyclerView.LayoutManager layoutManager = getBinding().messagesList.getLayoutManager();

        LinearLayoutManager linearLayoutManager;
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        } else {
            linearLayoutManager = null;
        }
        if (linearLayoutManager != null) {
            // -1 (no position) comes back when nothing is laid out, e.g. an empty list, which is
            // treated as being at the end.
            int position = linearLayoutManager.findLastVisibleItemPosition();
            if (position != -1 && position != adapter.getItemCount() - 1) {
                return false;
            }
        }
        return true;
    }

    /** Shows the state: the messages, the typed text (cleared once sent), the input or the disabled panel. */
    public final void render(ClientChatState state) {
        // Read before submitting so it describes the list before new messages arrive; e.g. with 10
        // items and item 9 visible, submitting 12 items then scrolls to 11.
        boolean atEnd = isLastItemVisible();
        adapter.submit(state.getMessages());
        if (atEnd && adapter.getItemCount() > 0) {
            getBinding().messagesList.scrollToPosition(adapter.getItemCount() - 1);
        }
        // Clearing only a non-empty field keeps renders with empty text from calling setText,
        // which would fire textWatcher again.
        if (state.getText().isEmpty() && getBinding().messageInput.length() > 0) {
            getBinding().messageInput.setText("");
        }
        getBinding().sendButton.setEnabled(state.getCanSend());
        // Attaching needs the chat enabled and no send in progress, while the send button follows
        // getCanSend alone.
        getBinding().attachButton.setEnabled(state.getEnabled() && !state.getSending());
        getBinding().inputPanel.setVisibility(state.getEnabled() ? View.VISIBLE : View.GONE);
        getBinding().disabledPanel.setVisibility(state.getEnabled() ? View.GONE : View.VISIBLE);
    }

    /** New messages show the last one; a failure or the service's answer is told in a toast. */
    public final void handleNews(ClientChatNews news) {
        if (news instanceof ClientChatNews.ScrollToLast) {
            // Skipped on an empty list, where the last index would be -1.
            if (adapter.getItemCount() > 0) {
                getBinding().messagesList.scrollToPosition(adapter.getItemCount() - 1);
            }
        } else if (news instanceof ClientChatNews.ShowError) {
            String message = ((ClientChatNews.ShowError) news).getMessage();
            Toast.makeText(requireContext(), message != null ? message : getString(com.priravik.R.string.ErrorExcl), Toast.LENGTH_SHORT).show();
        } else if (news instanceof ClientChatNews.ShowMessage) {
            String message = ((ClientChatNews.ShowMessage) news).getMessage();
            // A null message shows nothing, unlike ShowError, which falls back to a generic
            // string.
            if (message != null) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final FragmentChatNewBinding getBinding() {
        KProperty property = propertyRefs[1];
        return (FragmentChatNewBinding) bindingDelegate.getValue(this, property);
    }

    public final Store getStore() {
        KProperty property = propertyRefs[0];
        return (Store) storeDelegate.getValue(this, property);
    }

    @Override
    public final View getAnchorView() {
        // Gives BaseFragment the binding's bottom container as this screen's anchor view.
        return getBinding().bottomContainer;
    }
}
