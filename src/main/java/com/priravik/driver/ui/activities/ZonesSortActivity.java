/*
 * Shows the cached list of zones or orders chosen by the "type" extra in a grid whose items the
 * driver can drag to reorder. The order is stored in app preferences, and a destination whitelist
 * can be loaded from and sent to the server. onCreate restores the type, lock flag and analytics
 * flag from the intent or the saved bundle, fills the adapter from AppState.groupCache and records
 * its sort key as the saved baseline. The save button sends the checked whitelist and persists a
 * changed order. The toolbar menu offers reset and lock, and the two request classes share the
 * whitelist set with the adapter.
 */
package com.priravik.driver.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import app.analytics.Analytics;
import app.analytics.AnalyticsParams;
import com.priravik.driver.common.AppState;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.util.ViewUtils;
import com.priravik.driver.domain.model.StatusResponse;
import com.priravik.driver.feature.dialog.Dialog;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;
import com.priravik.driver.presentation.adapters.ZonesSortAdapter;
import com.priravik.driver.common.contracts.ActivityContract;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.driver.tools.StringUtils;
import com.priravik.driver.tools.touch.ItemTouchCallback;
import com.priravik.driver.responses.ZoneGroup;
import com.priravik.driver.util.ArrayUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class ZonesSortActivity extends BaseActivity implements ZonesSortAdapter.OnZoneMoveListener, ZonesSortAdapter.OnZoneSelectListener, ActivityContract {
	private RecyclerView sortList;
	private Button saveButton;
	private CheckBox filterCheckBox;
	private TextView filterDescView;

	/**
	 * Compared against KEY_ZONES and KEY_ORDERS; it selects the cached group, the analytics event
	 * names and the preferences key prefix.
	 */
	private String orderType;
	/**
	 * Sort key at load time or after the last saveOrder; the save button compares the adapter's
	 * current key against it to tell whether the order changed.
	 */
	private String savedSortKey;
	private ZonesSortAdapter sortAdapter;
	private ItemTouchHelper itemTouchHelper;
	/**
	 * While true, the drag helper is detached and the adapter is locked; kept across recreation
	 * through the saved bundle.
	 */
	private boolean zonesLocked;
	/**
	 * Lets markResetPending enable the reset menu item once per run of moves; the reset dialog
	 * clears it.
	 */
	private boolean resetPending;

	/**
	 * Passed to the adapter at construction; GetWhitelistRequest clears and refills this same set
	 * instead of replacing it.
	 */
	private Set<String> whitelist = new HashSet<>();
	/**
	 * Makes "cAutoFilterOk" fire at most once per screen, including after recreation.
	 */
	private boolean needSendAssignFilter = true;

	private static final String PARAM_KEY_TYPE = "type";
	private static final String PARAM_KEY_ZONES_LOCKED = "lock_zones";
	private static final String PARAM_KEY_CAN_SEND_TRACK_EVENT = "NEED_SEND_ASSIGN_FILTER_OK";
	private static final String KEY_ZONES = "zones";
	private static final String KEY_ORDERS = "orders";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_zones_sort);

		// With nothing cached there is nothing to sort, so the screen closes before any view is
		// set up.
		final Map<String, ZoneGroup> groups = AppState.groupCache;
		if (groups.isEmpty()) {
			ToastUtils.show(this, R.string.ListIsEmpty, false);
			finish();
			return;
		}
		// Without access, setup stops here; onPostCreate checks the same flag before touching the
		// toolbar.
		if (!hasAccess) {
			return;
		}

		if (savedInstanceState == null) {
			Intent intent = getIntent();
			orderType = intent.getStringExtra(PARAM_KEY_TYPE);
			// Locking starts on only for the zones list, away from "IN_HOME" and when not
			// restricted; at home this is false.
			zonesLocked = isNotInHome() && KEY_ZONES.equals(orderType) && !AppState.isRestricted;
		} else {
			orderType = savedInstanceState.getString(PARAM_KEY_TYPE);
			zonesLocked = savedInstanceState.getBoolean(PARAM_KEY_ZONES_LOCKED);
			needSendAssignFilter = savedInstanceState.getBoolean(PARAM_KEY_CAN_SEND_TRACK_EVENT);
		}

		sortList = findViewById(R.id.zones_sort_list);
		saveButton = findViewById(R.id.save);

		sortAdapter = new ZonesSortAdapter(this, this, whitelist);
		sortAdapter.setLocked(zonesLocked);

		RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, getGridColumns());
		sortList.setLayoutManager(layoutManager);
		sortList.setHasFixedSize(true);
		sortList.setAdapter(sortAdapter);

		ItemTouchHelper.Callback itemTouchCallback = new ItemTouchCallback(sortAdapter);
		itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
		// Dragging is wired only when unlocked; toggleLock attaches or detaches the helper later.
		if (!zonesLocked) {
			itemTouchHelper.attachToRecyclerView(sortList);
		}

		sortAdapter.setZones(groups.get(orderType).items);
		// Taking the baseline right after filling means a save without any drag reports the order
		// as unchanged.
		savedSortKey = sortAdapter.getSortKey();

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Analytics.getInstance().logEvent("bSaveAutoFilter");

				/* Отправляем автофильтр */
				boolean onlySaveWidget = false;
				String[] zones = getWhitelistSelection();
				// Same condition that turns locking on by default in onCreate.
				final boolean canSendFilterToServer = KEY_ZONES.equals(orderType) && isNotInHome() && !AppState.isRestricted;
				if (canSendFilterToServer) {
					// The selection is framed by a '|' on each side; an empty or absent selection
					// sends an empty string, which clears the server whitelist.
					String zone = ArrayUtils.isEmpty(zones) ? "" : "|" + StringUtils.join('|', zones) + "|";
					executeRequest(new SetWhitelistRequest(zone));
				} else {
					onlySaveWidget = true;
				}

				/* Сохраняем порядок */
				String sortKey = sortAdapter.getSortKey();
				// For an unchanged order the toast appears only when nothing went to the server,
				// because otherwise SetWhitelistRequest shows the reply.
				if (savedSortKey.equals(sortKey)) {
					if (onlySaveWidget) {
						showProgress(false);
						ToastUtils.show(ZonesSortActivity.this, R.string.OrderIsUnchanged, false);
					}
				} else {
					showProgress(false);
					ToastUtils.show(ZonesSortActivity.this, R.string.OrderIsSaved, false);
					saveOrder();
				}

				// With a non-empty selection sent to the server the activity stays open here;
				// SetWhitelistRequest.onResponse finishes it after the reply.
				if (onlySaveWidget || zones == null || zones.length == 0) {
					finish();
				}
			}
		});

		filterCheckBox = findViewById(R.id.filter);
		filterDescView = findViewById(R.id.filter_desc);
		View filterPanel = findViewById(R.id.filter_panel);

		boolean ordersEnabled = KEY_ORDERS.equals(orderType);
		boolean filterEnabled = !AppState.isRestricted && AppState.autoFilterEnabled;


		// The panel is hidden for the orders list or when the auto filter is off or restricted;
		// the whitelist is fetched only when the panel is shown.
		if(ordersEnabled || !filterEnabled) {
			filterPanel.setVisibility(View.GONE);
		} else {
			filterPanel.setVisibility(View.VISIBLE);
			filterCheckBox.setEnabled(true);
			// The checkbox and the description switch visibility in opposite ways: away from home
			// the checkbox shows and the description is invisible, at home the reverse.
			filterCheckBox.setVisibility(isNotInHome() ? View.VISIBLE : View.GONE);
			filterCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					sortAdapter.setFilterEnabled(isChecked);

					if(isChecked) {
						// Programmatic checks from GetWhitelistRequest also pass through here, so
						// they can trigger this one-time event.
						if(needSendAssignFilter) {
							needSendAssignFilter = false;
							Analytics.getInstance().logEvent("cAutoFilterOk");
						}
					} else {
						Analytics.getInstance().logEvent("cAutoFilterNo");
					}
				}
			});

			// Fmt1 is used at home and Fmt2 away from home; both receive the DestinationWhitelist
			// label.
			int textFmtId = !isNotInHome() ? R.string.DestinationWhitelistDescFmt1 : R.string.DestinationWhitelistDescFmt2;

			String orzitionName = getString(R.string.DestinationWhitelist);
			filterDescView.setText(getString(textFmtId, orzitionName));
			filterDescView.setVisibility(isNotInHome() ? View.INVISIBLE : View.VISIBLE);
			filterDescView.setGravity(Gravity.CENTER);

			ViewUtils.setCheckBoxStyle(true, filterCheckBox);
			ViewUtils.setTextStyle(filterDescView);

			executeRequest(new GetWhitelistRequest());
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (!hasAccess) {
			return;
		}

		int titleId = KEY_ZONES.equals(orderType) ? R.string.ZonesList : R.string.OrdersLists;
		if(toolbarController != null) {
			toolbarController.setTitle(titleId);
			toolbarController.inflateMenu(R.menu.zones_sort_activity_menu);
			toolbarController.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					int itemId = item.getItemId();
					if (itemId == R.id.action_reset) {
						showResetDialog();
						return true;
					} else if (itemId == R.id.action_lock_unlock) {
						toggleLock();
						return true;
					}
					return false;
				}
			});
		}

		// The lock action is enabled only for an unrestricted zones list; otherwise the menu item
		// keeps its inflated state.
		boolean canLock = KEY_ZONES.equals(orderType) && !AppState.isRestricted;
		if (canLock) {
			showLockAction();
			updateLockIcon();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(PARAM_KEY_TYPE, orderType);
		outState.putBoolean(PARAM_KEY_ZONES_LOCKED, zonesLocked);
		outState.putBoolean(PARAM_KEY_CAN_SEND_TRACK_EVENT, needSendAssignFilter);
	}

	@Override
	public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
		itemTouchHelper.startDrag(viewHolder);
		// Logs the position the drag started from; onItemMoved logs where it landed.
		Analytics.getInstance().logEvent(KEY_ZONES.equals(orderType) ? "cPositionZone" : "cPositionOrder", AnalyticsParams.of("st", viewHolder.getAdapterPosition()));
	}

	@Override
	public void onItemMoved(int from, int to) {
		// Any move makes the order differ from the cached one, so reset becomes available.
		markResetPending();
		Analytics.getInstance().logEvent(KEY_ZONES.equals(orderType) ? "sMovePositionZone" : "sMovePositionOrder", AnalyticsParams.of("st", to));
	}

	@Override
	public void onSyncFinished(CheckArgs args) {

		// Re-evaluates the filter controls after a sync, because the zone status may have changed.
		// At home or on the orders list the checkbox is disabled and made invisible, which keeps
		// its space, and the description is shown.
		if(!isNotInHome() || !KEY_ZONES.equals(orderType)) {
			if(filterCheckBox != null) {
				filterCheckBox.setEnabled(false);
				filterCheckBox.setVisibility(View.INVISIBLE);
			}

			if(filterDescView != null) {
				filterDescView.setVisibility(View.VISIBLE);
			}
		} else {
			// When restricted, the controls keep whatever state they had before the sync.
			if(AppState.isRestricted) {
				return;
			}

			if(filterCheckBox != null) {
				filterCheckBox.setEnabled(true);
				filterCheckBox.setVisibility(View.VISIBLE);
			}
		}
	}

	private void showResetDialog() {
		String resetButtonEventName = KEY_ZONES.equals(orderType) ? "bResetFunnelZone" : "bResetFunnelOrder";
		String resetOkButtonEventName = KEY_ZONES.equals(orderType) ? "bResetFunnelZoneOk" : "bResetFunnelOrderOk";
		String resetNoButtonEventName = KEY_ZONES.equals(orderType) ? "bResetFunnelZoneNo" : "bResetFunnelOrderNo";

		Dialog.DialogBuilder builder = new Dialog.DialogBuilder(this);
		builder.setTitle(R.string.RestoreOrderQst);
		builder.setPositiveButton(R.string.Yes);
		builder.setPositiveAction(new Function0<Unit>() {
			@Override
			public Unit invoke() {
				// Reloads the cached order and persists it, so the stored key and savedSortKey
				// match the default order again.
				sortAdapter.setZones(AppState.groupCache.get(orderType).items);
				saveOrder();
				if (toolbarController != null) {
					toolbarController.setMenuItemEnabled(R.id.action_reset, false);
				}
				resetPending = false;
				return null;
			}
		});
		builder.setNegativeButton(R.string.No);
		builder.setEventName(resetButtonEventName);
		builder.setOkEventName(resetOkButtonEventName);
		builder.setNoEventName(resetNoButtonEventName);
		builder.show();
	}

	private void saveOrder() {
		String sortKey = sortAdapter.getSortKey();
		if (sortKey == null) {
			return;
		}

		// Ordering is stored per list type and profile, for example "zones" with profile 42 gives
		// the key "zones-42".
		String key = orderType + "-" + AppState.profileId;
		SharedPreferences preferences = getAppPreferences();
		// With a null key or no preferences, nothing is written and savedSortKey keeps its old
		// value.
		if (preferences == null) {
			return;
		}
		preferences.edit().putString(key, sortKey).apply();
		savedSortKey = sortKey;
	}

	private void toggleLock() {
		zonesLocked = !zonesLocked;
		Analytics.getInstance().logEvent(zonesLocked ? "bLockZone" : "bUnlockZone");
		updateLockIcon();
		// Passing null detaches the helper, so drags stop while locked.
		itemTouchHelper.attachToRecyclerView(zonesLocked ? null : sortList);
		sortAdapter.setLocked(zonesLocked);
	}

	private void updateLockIcon() {
		// The icon and title show the action a tap will perform, so a locked list shows the unlock
		// icon.
		int iconId = zonesLocked ? R.drawable.ic_action_unlock : R.drawable.ic_action_lock;
		int titleId = zonesLocked ? R.string.action_unlock_title : R.string.action_lock_title;
		if (toolbarController != null) {
			toolbarController.setMenuItemIcon(R.id.action_lock_unlock, iconId);
			toolbarController.setMenuItemTitle(R.id.action_lock_unlock, titleId);
		}
	}

	private void showLockAction() {
		if(toolbarController != null) {
			toolbarController.setMenuItemEnabled(R.id.action_lock_unlock, true);
		}
	}

	private void markResetPending() {
		if (resetPending) {
			return;
		}
		resetPending = true;
		if (toolbarController != null) {
			toolbarController.setMenuItemEnabled(R.id.action_reset, true);
		}
	}

	private int getGridColumns() {
		Resources resources = getResources();
		// Uses the configured column count only when the zones_orders_grid flag is set, and a
		// single column otherwise.
		return resources.getBoolean(R.bool.zones_orders_grid) ? resources.getInteger(R.integer.lists_grid_view_columns) : 1;
	}

	private static boolean isNotInHome() {
		return !"IN_HOME".equals(AppState.zoneStatus);
	}

	/**
	 * Returns null when the checkbox is missing or unchecked, otherwise the whitelist as an array
	 * in HashSet iteration order. The array may be empty.
	 */
	public String[] getWhitelistSelection() {
		String[] zones = null;
		if (filterCheckBox != null && filterCheckBox.isChecked()) {
			zones = new String[whitelist.size()];
			whitelist.toArray(zones);
		}
		return zones;
	}

	private class GetWhitelistRequest extends ApiRequest<String[]> {
		GetWhitelistRequest() {
			super("GetDestinationWhitelist");
		}

		@Override
		public boolean onStart() {
			showProgress(true);
			return super.onStart();
		}

		@Override
		public void onResult(String[] response, CheckArgs args) {
			// Replies arriving after the activity is destroyed are dropped, so no views are
			// touched.
			if (destroyed) {
				return;
			}

			if (args.success && response != null) {
				// Blank entries are skipped, so a reply of ["A", "", "B"] leaves {"A", "B"}.
				whitelist.clear();
				for(int i = 0; i < response.length; i ++) {
					if(TextUtils.isEmpty(response[i])) {
						continue;
					}

					whitelist.add(response[i]);
				}

				// This uses the raw reply length, so a reply made only of blank strings still
				// checks the box.
				if(response.length > 0) {
					// setChecked fires the checkbox listener when the state changes, which enables
					// adapter filtering and may log the one-time event.
					filterCheckBox.setChecked(true);
				}
			} else {
				showError(args);
			}

			// This also covers an error reply or an already checked box, where the listener does
			// not fire.
			if (filterCheckBox != null && filterCheckBox.isChecked()) {
				sortAdapter.setFilterEnabled(true);
			}
			showProgress(false);
		}
	}


	private class SetWhitelistRequest extends ApiRequest<StatusResponse> {
		private final String whitelistValue;

		SetWhitelistRequest(String value) {
			super("SetDestinationWhitelist");
			this.whitelistValue = value;
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> params = new HashMap<>();
			params.put("zones", whitelistValue);
			return params;
		}

		@Override
		public void onResult(StatusResponse response, CheckArgs args) {
			if (destroyed) {
				return;
			}
			showProgress(false);
			if (args.success && response != null) {
				// A successful reply with an empty message still shows a toast, using the generic
				// server fault text.
				String message = TextUtils.isEmpty(response.getMessage()) ? getString(R.string.ServerFaultText) : response.getMessage();
				ToastUtils.show(ZonesSortActivity.this, message, false);
			} else {
				showError(args);
			}

			// The "whitelist" result is sent and the screen closes whether the request succeeded
			// or not.
			sendResult("whitelist");
			finish();
		}
	}
}
