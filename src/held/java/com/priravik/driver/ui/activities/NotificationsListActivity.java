/*
 * Shows the notification messages in a list where the user can select messages and delete them
 * from toolbar actions. A presenter from the service locator loads the messages and calls back
 * showMessages, showNewMessage and onMessagesDeleted, which pass the data to the adapter and
 * refresh the toolbar. A scroll value and an all-selected flag come from the saved bundle or from
 * the launching intent, and are applied when the first list of messages arrives. onCreate must
 * build the list before it asks the presenter to load, and the toolbar is set up later, in
 * onPostCreate. A single main-looper Handler is shared with the adapter, and its pending work is
 * cleared on each new list and on destroy.
 */
package com.priravik.driver.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.di.ServiceLocator;
import com.priravik.driver.feature.pushmessages.MessageIgnoreController;
import com.priravik.driver.feature.pushmessages.PushMessageType;
import com.priravik.driver.core.notifications.NotificationsPresenter;
import com.priravik.driver.core.notifications.NotificationsView;
import com.priravik.driver.presentation.adapters.MessagesAdapter;
import com.priravik.driver.presentation.contracts.ToolbarHost;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.driver.push.PushMessage;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public class NotificationsListActivity extends BaseActivity implements NotificationsView, ToolbarHost {

    private static final int titleRes = R.string.Notifications;
    /**
     * Resolved while the activity object is being constructed. The parameters holder supplies this
     * activity, which implements NotificationsView, so the presenter has a view to call back into.
     */
    private final NotificationsPresenter presenter = ServiceLocator.resolve(NotificationsPresenter.class, "", null, new Function0<ParametersHolder>() {
        @Override
        public ParametersHolder invoke() {
            return ParametersHolderKt.parametersOf(NotificationsListActivity.this);
        }
    });

    /**
     * Created on the main looper in the constructor and handed to the adapter, so both post to the
     * same queue.
     */
    private final Handler handler;

    private RecyclerView messagesList;
    private LinearLayoutManager layoutManager;
    private MessagesAdapter messagesAdapter;

    /**
     * Starts true. compareAndSet in showMessages flips it once, so only the first delivered list
     * triggers the scroll step.
     */
    private AtomicBoolean firstLoad = new AtomicBoolean(true);
    /**
     * -1 means no restored value, and the adapter's own scroll target is used instead.
     */
    private int scrollPosition = -1;
    /**
     * Pending restored selection. It is cleared once applied in showMessages, and while it is true
     * updateToolbar shows the selected-state menu.
     */
    private boolean allSelected = false;

    public NotificationsListActivity() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static void launch(Context context) {
        // A null context returns silently without starting anything.
        if (context == null) {
            return;
        }

        context.startActivity(new Intent(context, NotificationsListActivity.class));
    }

    @Override
    public void showMessages(List<PushMessage> messages) {
        // Drops everything still posted to the shared handler, including callbacks posted by the
        // adapter, before the list is replaced.
        handler.removeCallbacksAndMessages(null);

        messagesAdapter.setMessages(messages);

        // A restored "all selected" state is applied to the adapter once the messages arrive.
        if (allSelected) {
            allSelected = false;
            messagesAdapter.selectAll();
            updateToolbar();
        }

        // Scroll only on the first load: to the restored position or to the adapter's target
        if (firstLoad.compareAndSet(true, false)) {
            if (scrollPosition == -1) {
                updateScrollPosition();
            } else {
                messagesList.o1(scrollPosition);
            }
        }
    }

    @Override
    public void showNewMessage(PushMessage message) {
        // A message that arrives while the screen is open goes straight back to the presenter as a
        // selection of that message.
        presenter.onMessageSelected(message);
    }

    @Override
    public void onMessagesDeleted() {
        // Empties the adapter's selected ids. updateToolbar then sees a count of zero and hides
        // both actions.
        messagesAdapter.getSelectedIds().clear();
        ToastUtils.show(this, R.string.MessagesAreDeleted, false);
        updateToolbar();
    }

    @Override
    public void onBackPressed() {
        // No adapter means setContentLayout failed in onCreate, and then back does nothing.
        if (messagesAdapter == null) {
            return;
        }
        // Back first leaves selection mode. The screen closes only when nothing is selected.
        if (messagesAdapter.getSelectedIds().size() > 0) {
            messagesAdapter.clearSelection();
            updateToolbar();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the layout cannot be set, list setup and loading are skipped, and messagesAdapter
        // stays null.
        if (!setContentLayout(R.layout.notifications_list)) {
            return;
        }

        // Must run before loading, so that showMessages already sees the restored scroll value and
        // the all-selected flag.
        restoreState(savedInstanceState);
        setupMessagesList();

        // Comes after setupMessagesList because showMessages uses messagesAdapter and
        // messagesList.
        presenter.loadMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        setupToolbar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same keys that restoreState reads back.
        outState.putInt("SCROLL_POSITION", layoutManager.f2());
        outState.putBoolean("IS_ALL_SELECTED", messagesAdapter.isAllSelected());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaches this activity to MessageIgnoreController for the Notification message type on
        // every start.
        MessageIgnoreController.attachToActivity(this, PushMessageType.Notification.INSTANCE);
    }

    private void setupMessagesList() {
        messagesList = findViewById(R.id.messagesList);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        messagesList.setLayoutManager(layoutManager);
        messagesAdapter = new MessagesAdapter(this, handler);
        messagesList.setAdapter(messagesAdapter);
    }

    private void setupToolbar() {
        if (toolbar == null) {
            return;
        }

        toolbar.setTitle(titleRes);
        toolbar.inflateMenu(R.menu.notifications_activity_menu);
        toolbar.setMenuListener(new ToolbarMenuListener());
        updateToolbar();
    }

    /**
     * Returns null until the list is set up, and that null is what deleteMessages then receives.
     */
    private List<Integer> getSelectedIds() {
        if (messagesList != null && messagesAdapter != null) {
            return messagesAdapter.getSelectedIds();
        }
        return null;
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // With no saved bundle, intent extras under the same keys give the starting state,
            // defaulting to -1 and false.
            scrollPosition = getIntent().getIntExtra("SCROLL_POSITION", -1);
            allSelected = getIntent().getBooleanExtra("IS_ALL_SELECTED", false);
        } else {
            scrollPosition = savedInstanceState.getInt("SCROLL_POSITION", -1);
            allSelected = savedInstanceState.getBoolean("IS_ALL_SELECTED", false);
        }
    }

    private void updateScrollPosition() {
        if (messagesList == null || messagesAdapter == null) {
            return;
        }
        int position = messagesAdapter.getScrollTarget();
        messagesList.o1(position);
    }

    /**
     * Handles the two toolbar actions: toggling select all and deleting the selection.
     */
    private class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int itemId = item.getItemId();

            if (itemId == R.id.action_select_unselect) {
                if (messagesAdapter == null) {
                    return true;
                }
                // Toggle: if every message is selected, all are cleared; otherwise all become
                // selected.
                if (messagesAdapter.isAllSelected()) {
                    messagesAdapter.clearSelection();
                } else {
                    messagesAdapter.selectAll();
                }
                updateToolbar();
                return true;
            } else if (itemId == R.id.action_delete) {
                // Deletion is left to the presenter, and the selection is cleared later, in
                // onMessagesDeleted.
                presenter.deleteMessages(getSelectedIds());
                return true;
            } else {
                // Returning false leaves other menu items unhandled here.
                return false;
            }
        }
    }

    @Override
    public void updateToolbar() {
        if (toolbar == null) {
            return;
        }

        // Before the adapter exists, only the title is set.
        if (messagesAdapter == null) {
            toolbar.setTitle(titleRes);
            return;
        }

        // A restored "all selected" state sets the menu until the messages arrive
        if (allSelected) {
            toolbar.setMenuItemVisible(R.id.action_select_unselect, true);
            toolbar.setMenuItemIcon(R.id.action_select_unselect, R.drawable.ic_check_box_white_24dp);
            toolbar.setMenuItemVisible(R.id.action_delete, true);
            return;
        }

        int selectedCount = messagesAdapter.getSelectedIds().size();

        // With none selected, the title is plain, the subtitle is empty and both actions are
        // hidden.
        if (selectedCount == 0) {
            toolbar.setTitle(titleRes);
            toolbar.setSubtitle("");
            toolbar.setMenuItemVisible(R.id.action_select_unselect, false);
            toolbar.setMenuItemVisible(R.id.action_delete, false);
        } else {
            // For example, 3 selected gives a subtitle from SelectedFmt with "3". The checked icon
            // appears only when the adapter reports that all are selected.
            toolbar.setSubtitle(getString(R.string.SelectedFmt, String.valueOf(selectedCount)));
            toolbar.setMenuItemVisible(R.id.action_select_unselect, true);
            toolbar.setMenuItemVisible(R.id.action_delete, true);

            int selectAllIcon;
            if (messagesAdapter.isAllSelected()) {
                selectAllIcon = R.drawable.ic_check_box_white_24dp;
            } else {
                selectAllIcon = R.drawable.ic_check_box_outline_blank_white_24dp;
            }

            toolbar.setMenuItemIcon(R.id.action_select_unselect, selectAllIcon);
        }
    }
}
