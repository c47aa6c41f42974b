/*
 * Lists stored push messages with multi-select and delete, and reports a message's status to the
 * server when one is acted on. MessageStorage is read on a background daemon thread, and the
 * result is handed to MessagesAdapter on the UI thread. The first delivery scrolls to a saved
 * position or to the last item. The scroll position and an all-selected flag survive recreation
 * through onSaveInstanceState or launch extras, and the flag is reapplied once messages arrive.
 * The toolbar menu toggles selection and deletes selected messages, and updateActionBar keeps the
 * title, icons and item visibility in step with the selection.
 */
package com.priravik.driver.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.driver.core.storage.MessageStorage;
import common.driver.core.ui.adapters.MessagesAdapter;
import common.driver.core.ui.listeners.MessageListener;
import common.driver.core.ui.widgets.Toaster;
import com.priravik.driver.common.ui.ToolbarController;
import common.driver.core.utils.ThemeResolver;

import com.priravik.driver.app.ActivityHelper;
import com.priravik.driver.app.ResponseInfo;
import com.priravik.driver.data.DriverHelper;
import com.priravik.driver.domain.model.StatusResponse;
import com.priravik.driver.push.PushMessage;

import ir.priravik.driver.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class NotificationsActivity extends BaseActivity implements MessageListener {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MessagesAdapter adapter;

    /**
     * Only the first delivery of messages scrolls the list; reloads after refresh or delete leave
     * the scroll position alone.
     */
    private AtomicBoolean firstLoad = new AtomicBoolean(true);
    /**
     * -1 means no position was saved, so the first load scrolls to the last item instead.
     */
    private int scrollPosition = -1;
    /**
     * Set by restoreState and consumed by the first load that reaches the adapter.
     */
    private boolean allSelected = false;

    private void setupList() {
        recyclerView = (RecyclerView) findViewById(R.id.messagesList);
        layoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(layoutManager);

        adapter = new MessagesAdapter(this);
        recyclerView.setAdapter(adapter);

        // The result is posted to the UI thread from another thread, so it runs after onPostCreate
        // returns, which includes setupToolbar.
        loadMessages();
    }

    private void setupToolbar() {
        if (toolbar == null) {
            return;
        }

        toolbar.setTitleRes(R.string.Messages);

        ToolbarController toolbarController = toolbar;
        toolbarController.inflateMenu(R.menu.notifications_activity_menu);
        toolbarController.setOnMenuItemClickListener(new ToolbarMenuListener());

        updateActionBar();
    }

    private void scrollToLastItem() {
        if (recyclerView != null && adapter != null) {
            recyclerView.scrollToPosition(adapter.getLastPosition());
        }
    }

    private void loadMessages() {
        // Reading storage off the main thread keeps the UI responsive; as a daemon thread it does
        // not keep the VM alive.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                MessageStorage storage = MessageStorage.getInstance(NotificationsActivity.this);
                final List<PushMessage> list = storage.getAll();
                NotificationsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter == null) {
                            return;
                        }

                        adapter.setMessages(list);
                        // The flag is cleared before selectAll, so updateActionBar takes the
                        // count-based branch instead of the restored-state branch.
                        if (allSelected) {
                            allSelected = false;
                            adapter.selectAll();
                            updateActionBar();
                        }
                        if (firstLoad.get()) {
                            firstLoad.set(false);
                            if (scrollPosition == -1) {
                                scrollToLastItem();
                            } else {
                                recyclerView.scrollToPosition(scrollPosition);
                            }
                        }
                    }
                });
            }
        }, "notification");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void onBackPressed() {
        if (adapter == null) {
            return;
        }

        // While anything is selected, Back clears the selection instead of leaving the screen.
        if (adapter.getSelectedIds().size() > 0) {
            adapter.clearSelection();
            updateActionBar();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHelper.prepare(this);
        ThemeResolver.apply(this);

        super.onCreateActivity(savedInstanceState, false);

        setContentLayout(R.layout.notifications_list);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // An activity whose base setup failed closes at once instead of showing an empty list.
        if (!isInitialized) {
            finish();
            return;
        }

        restoreState(savedInstanceState);

        setupList();
        setupToolbar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both values are read back under these same keys in restoreState.
        outState.putInt("SCROLL_POSITION", layoutManager.F());
        outState.putBoolean("IS_ALL_SELECTED", adapter.isAllSelected());
    }

    @Override
    public void updateActionBar() {
        ToolbarController toolbarController = toolbar;
        if (toolbarController == null) {
            return;
        }

        if (adapter == null) {
            toolbarController.setTitleRes(R.string.Messages);
            return;
        }

        // allSelected is a flag from restored state. Until the messages arrive, updateActionBar
        // shows the select and delete items with the checked icon. The title is left unchanged on
        // this path.
        if (allSelected) {
            toolbarController.setMenuItemVisible(R.id.action_select_unselect, true);
            toolbar.setMenuItemIcon(R.id.action_select_unselect, R.drawable.ic_check_box_white_24dp);
            toolbar.setMenuItemVisible(R.id.action_delete, true);
            return;
        }

        // For example, 3 of 5 selected gives a title built from SelectedFmt with "3" and an
        // outline icon; 5 of 5 gives the checked icon.
        int selectedCount = adapter.getSelectedIds().size();
        if (selectedCount == 0) {
            toolbar.setTitleRes(R.string.Messages);
            toolbar.setMenuItemVisible(R.id.action_select_unselect, false);
            toolbar.setMenuItemVisible(R.id.action_delete, false);
        } else {
            toolbar.setSelectionTitle(getString(R.string.SelectedFmt, String.valueOf(selectedCount)));
            toolbar.setMenuItemVisible(R.id.action_select_unselect, true);
            toolbar.setMenuItemVisible(R.id.action_delete, true);

            int resource = adapter.isAllSelected() ?
                    R.drawable.ic_check_box_white_24dp :
                    R.drawable.ic_check_box_outline_blank_white_24dp;
            toolbar.setMenuItemIcon(R.id.action_select_unselect, resource);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // firstLoad is already false here, so the reload keeps the current scroll position.
        loadMessages();
    }

    public static void start(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, NotificationsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onMessageReceived(final PushMessage message, final int position) {
        if (message == null) {
            return;
        }

        // These message fields, plus two nulls, are passed to requestStatus.
        String orderId = message.getOrderId();
        String lat = message.getLat();
        String lon = message.getLon();
        String text = message.getText();

        DriverHelper<StatusResponse> statusHelper = new DriverHelper<StatusResponse>(this, StatusResponse.class) {
            {
                // The instance initializer registers the request on creation; onResponse removes
                // it.
                NotificationsActivity.this.addRequest(this);
            }

            @Override
            protected void onResponse(StatusResponse response, final ResponseInfo status) {
                NotificationsActivity.this.removeRequest(this);
                // After dismissal the response is dropped, so the message stays unread in storage.
                if (NotificationsActivity.this.isDismissed) {
                    return;
                }
                super.onResponse(response, status);

                    // Only on success is the message marked read, saved and its row at the
                    // captured position redrawn.
                    if (status.success) {
                        message.setRead(true);
                        MessageStorage.getInstance(NotificationsActivity.this.getApplicationContext()).update(message);
                        if (adapter != null) {
                            adapter.notifyItemChanged(position);
                        }
                    }
            }
        };
        statusHelper.requestStatus(orderId, lat, lon, text, null, null);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // NotificationsActivity.start puts no extras, so that path yields -1 and false.
            scrollPosition = getIntent().getIntExtra("SCROLL_POSITION", -1);
            allSelected = getIntent().getBooleanExtra("IS_ALL_SELECTED", false);
        } else {
            scrollPosition = savedInstanceState.getInt("SCROLL_POSITION", -1);
            allSelected = savedInstanceState.getBoolean("IS_ALL_SELECTED", false);
        }
    }

    private class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_select_unselect:
                    if (adapter == null) {
                        break;
                    }

                    // The same item toggles between selecting all and clearing the selection,
                    // depending on the current state.
                    if (adapter.isAllSelected()) {
                        adapter.clearSelection();
                    } else {
                        adapter.selectAll();
                    }

                    updateActionBar();
                    break;
                case R.id.action_delete:
                    if (recyclerView == null || adapter == null) {
                        break;
                    }

                    List<String> selectedItems = adapter.getSelectedIds();
                    if (selectedItems.size() == 0) {
                        break;
                    }

                    // The selected ids are removed from storage. The list is then reloaded, and
                    // the saved scroll position is kept once the first load has finished.
                    MessageStorage.getInstance(NotificationsActivity.this).delete(selectedItems);
                    selectedItems.clear();

                    Toaster.show(NotificationsActivity.this, R.string.MessagesAreDeleted, false);
                    updateActionBar();
                    loadMessages();
                    break;
                default:
                    // Returning false leaves unhandled menu items to other handlers.
                    return false;
            }

            return true;
        }
    }
}
