package com.priravik.feature.chat.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.priravik.feature.order_actions.communication.OrderContactInfo;

import java.io.Serializable;

import com.priravik.feature.chat.client.ui.ActivityParams;
import com.priravik.feature.chat.client.ui.ActivityParamsReader;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.feature.chat.client.ui.ClientChatArgs;
import com.priravik.feature.IntentExtras;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

public final class ClientChatActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without chat params the activity stays empty, and no navigation graph is set.
        if ((ActivityParams) ActivityParamsReader.read(this, ParamKeys.CHAT, 12) == null) {
            return;
        }
        setContentLayout(com.priravik.R.layout.activity_client_chat, false);
        // The graph and its start arguments are set only on first creation, not when restoring
        // from saved state.
        if (savedInstanceState == null) {
            // A missing extra gives 0, so the chat id becomes "0".
            long orderId = getIntent().getLongExtra("order_id", 0L);

            Fragment fragmentById = getSupportFragmentManager().findFragmentById(2131362340);
            NavHostFragment navHostFragment = (NavHostFragment) fragmentById;
            NavGraph graph = navHostFragment.getNavController().getNavInflater().inflate(2131820550);

            String id = String.valueOf(orderId);
            String name = getString(2132017227);
            Intent intent = getIntent();
            OrderContactInfo info = (OrderContactInfo) IntentExtras.getParcelable(intent, "communication_order", OrderContactInfo.class);
            new ClientChatArgs(id, name, info);

            NavController controller = navHostFragment.getNavController();
            // start destination arguments
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("name", name);
            // The argument is stored as Parcelable or Serializable, whichever the class
            // implements. If it implements neither, the key is left out.
            if (Parcelable.class.isAssignableFrom(OrderContactInfo.class)) {
                bundle.putParcelable("orderContactInfo", info);
            } else if (Serializable.class.isAssignableFrom(OrderContactInfo.class)) {
                bundle.putSerializable("orderContactInfo", (Serializable) (Object) info);
            }
            controller.setGraph(graph, bundle);
        }
    }
}
