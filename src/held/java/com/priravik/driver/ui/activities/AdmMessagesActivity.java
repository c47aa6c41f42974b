/*
 * Shows a list of administrative messages and opens one in a detail screen when it is tapped.
 * onPostCreate sets the title, attaches an empty MessagesAdapter and calls loadData. loadData
 * fetches an AdmMessage array through a registered DriverHelper and puts the result into that
 * adapter. A tap logs an analytics event and starts AdmMessageActivity for a result, passing the
 * tapped message.
 */
package com.priravik.driver.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import core.common.lib.services.analytics.TabRequestStore;
import core.common.lib.services.analytics.events.TabRequest;
import core.common.lib.ui.adapters.MessagesAdapter;

import com.priravik.driver.app.MainScreen;
import com.priravik.driver.data.DriverHelper;
import com.priravik.driver.responses.AdmMessage;

import ir.priravik.driver.R;

import java.util.ArrayList;

public class AdmMessagesActivity extends BaseListActivity {

    /**
     * A null context is ignored, so nothing is started.
     */
    public static void launch(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, AdmMessagesActivity.class);
            context.startActivity(intent);
        }
    }

    private class ItemClickListener implements MessagesAdapter.OnItemClickListener {
        @Override
        public void onItemClick(AdmMessage item) {
            TabRequest data = TabRequest.of("name", item.text);
            // The "st" parameter is "new" only when the message's date field is exactly "0"; any
            // other value, including null, gives "old".
            data.addParam("st", "0".equals(item.date) ? "new" : "old");
            TabRequestStore.getInstance().track("\u0441Announcement", data);
            Intent intent = new Intent(AdmMessagesActivity.this, AdmMessageActivity.class);
            intent.putExtra("item", item);
            // The message is passed under the key "item", which is the key the detail screen reads
            // its id and title from.
            startActivityForResult(intent, 210);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        showProgress(true);

        DriverHelper<AdmMessage[]> getter = new DriverHelper<AdmMessage[]>(this, AdmMessage[].class) {
            @Override
            protected void onResult(AdmMessage[] result, MainScreen response) {
                // Once the screen is detached, the result is dropped so no views are touched.
                if (isDetached)
                    return;

                unregister(this);
                showProgress(false);

                if (response.success) {
                    if (adapter != null) {
                        adapter.setItems(result, true);
                    }
                } else {
                    onError(response);
                }
            }
        };

        register(getter);
        getter.execute();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (actionBar != null) {
            actionBar.setTitle(R.string.Announcements);
        }

        // The adapter has to exist before loadData runs; otherwise the null check in onResult
        // skips the fetched items.
        adapter = new MessagesAdapter<>(this, new ArrayList<AdmMessage>(), new ItemClickListener());
        recyclerView.setAdapter(adapter);

        loadData();
    }
    
}
