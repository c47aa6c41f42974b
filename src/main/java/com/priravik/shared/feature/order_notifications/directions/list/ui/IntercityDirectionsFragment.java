/*
 * Shows the user's intercity direction notifications as a list and turns screen events into
 * messages for a store. The store comes from IntercityDirectionsStoreFactory. In onViewCreated it
 * is bound to the view lifecycle with StateRenderer, which calls render for each state, and
 * NewsHandler, which calls handleNews for each one-off event. render drives the progress bar,
 * error reporting, menu item, list contents and a bottom sheet; clicks on the add button, rows,
 * menu item and sheet send Ui messages back. The sheet dialog is the one mutable field, and every
 * path that closes it clears the field and, except a user dismiss, removes its listener first.
 */
package com.priravik.shared.feature.order_notifications.directions.list.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.driver.status.ToolbarExtensionsKt;

import adapter.AdapterBuilder;
import adapter.DiffCallbackBuilder;
import adapter.DelegateViewHolder;
import adapter.DelegateAdapter;
import adapter.DelegateBuilder;

import common.StringArrays;
import common.Strings;

import app.analytics.AnalyticsTracker;
import app.profile.ProfileComponents;
import app.ui.ViewIds;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import databinding.BottomSheetNotificationsBinding;
import databinding.FragmentOrderNotificationsBinding;
import databinding.ItemDirectionNotificationBinding;

import geo.City;

import host.ActionButtonHost;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import model.DirectionNotification;

import navigation.NavigationKt;

import presentation.IntercityDirectionsMessage;
import presentation.IntercityDirectionsNews;
import presentation.IntercityDirectionsState;
import presentation.IntercityDirectionsStoreFactory;

import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty;

import res.Ids;
import res.Layouts;
import res.Menus;

import com.priravik.tea.Loadables;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import com.priravik.tea.StoreDelegates;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

public final class IntercityDirectionsFragment extends Fragment implements ActionButtonHost {

    /**
     * These property descriptors are handed to the delegates: index 0 goes with the store delegate
     * in getStore, and index 1 with the view binding delegate in getBinding.
     */
    static final KProperty[] propertyRefs = {new PropertyReference1Impl(IntercityDirectionsFragment.class, "store",
            "getStore()Lcom/priravik/tea/Store;", 0),
            new PropertyReference1Impl(IntercityDirectionsFragment.class, "binding",
            "getBinding()Lcom/priravik/shared/feature/order_notifications/databinding/FragmentOrderNotificationsBinding;",
            0)};
    /**
     * Set only when setBottomSheetVisible shows a sheet, and reset to null whenever the sheet
     * closes, so a non-null value means a sheet this fragment opened may still be on screen.
     */
    private BottomSheetDialog bottomSheetDialog;
    private final ReadOnlyProperty storeDelegate;
    private final ViewBindingProperty bindingDelegate;
    private final DelegateAdapter adapter;
    private final Lazy titleDelegate;
    private final Lazy weekdayNamesDelegate;

    public IntercityDirectionsFragment() {
        super(Layouts.fragmentOrderNotifications);
        IntercityDirectionsFragment fragment = this;
        // The retained-store delegate builds the store through createStore rather than here, and
        // getStore reads it through that delegate.
        this.storeDelegate = StoreDelegates.retainedStore(null, () -> createStore(fragment));
        // The binding wraps requireView, so getBinding and the view getters below work only while
        // the fragment has a view.
        this.bindingDelegate = FragmentViewBindings.viewBindingFragment(this, target -> bindingFactory(this, (IntercityDirectionsFragment) target));
        List list = CollectionsKt.emptyList();
        AdapterBuilder adapterBuilder = new AdapterBuilder(list);
        DiffCallbackBuilder diffBuilder = new DiffCallbackBuilder();
        // Rows count as the same item when their ids match; see areItemsTheSame.
        diffBuilder.areItemsTheSame((first, second) -> compareItems((DirectionNotification) first, (DirectionNotification) second));
        // Contents count as changed when the cities, days, times or enabled flag differ.
        diffBuilder.areContentsTheSame((first, second) -> compareContents((DirectionNotification) first, (DirectionNotification) second));
        adapterBuilder.diffCallback(diffBuilder.build());
        DelegateBuilder viewHolderBuilder = new DelegateBuilder();
        viewHolderBuilder.itemClass(DirectionNotification.class);
        viewHolderBuilder.layout(Layouts.itemDirectionNotification);
        // Each row is filled by bindItem, which hands the row view to bindNotification.
        viewHolderBuilder.content((holder, item) -> bindContent(this, (DelegateViewHolder) holder, (DirectionNotification) item));
        adapterBuilder.addDelegate(viewHolderBuilder);
        this.adapter = adapterBuilder.build();
        // Both values are resolved on first use, which needs the fragment attached to a context,
        // and later calls reuse the cached value.
        this.titleDelegate = LazyKt.lazy(() -> loadTitle(fragment));
        this.weekdayNamesDelegate = LazyKt.lazy(() -> loadWeekdayNames(fragment));
    }

    private final Store getStore() {
        return (Store) this.storeDelegate.getValue(this, propertyRefs[0]);
    }

    private final String getTitle() {
        return (String) this.titleDelegate.getValue();
    }

    private final FragmentOrderNotificationsBinding getBinding() {
        return (FragmentOrderNotificationsBinding) this.bindingDelegate.getValue(this, propertyRefs[1]);
    }

    /**
     * The toolbar is looked up by id under the binding root on every call, and the not-null check
     * fails fast if the layout has no such view.
     */
    private final Toolbar getToolbar() {
        View view = this.getBinding().getRoot().findViewById(ViewIds.toolbar);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        return (Toolbar) view;
    }

    private final LinearProgressIndicator getProgressIndicator() {
        View view = this.getBinding().getRoot().findViewById(ViewIds.progressIndicator);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        return (LinearProgressIndicator) view;
    }

    private final MenuItem getMenuItem() {
        // Fails fast with a NullPointerException if the toolbar menu has no menuAction item, so
        // render relies on the menu already holding that item.
        MenuItem menuItem = this.getToolbar().getMenu().findItem(Ids.menuAction);
        Intrinsics.checkNotNullExpressionValue(menuItem, "findItem(...)");
        return menuItem;
    }

    private final String[] getWeekdayNames() {
        return (String[]) this.weekdayNamesDelegate.getValue();
    }

    /**
     * The tracker is fetched anew on each call from the core module of the current context, and
     * requireContext throws if the fragment is detached.
     */
    private final AnalyticsTracker getNotifier() {
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        return ProfileComponents.getCoreModule(context).getAnalyticsTracker();
    }

    @Override
    public MaterialButton getActionButton() {
        MaterialButton materialButton = this.getBinding().btnAddDirection;
        Intrinsics.checkNotNullExpressionValue(materialButton, "btnAddDirection");
        return materialButton;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before dismiss, so tearing down the view does not run
        // onDialogDismissed and send DialogDismissed to the store.
        Dialog dialog = this.bottomSheetDialog;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
        }
        AppCompatDialog popupWindow = this.bottomSheetDialog;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        this.bottomSheetDialog = null;
        // The adapter is a fragment field and outlives the view, so it is detached from the
        // RecyclerView here.
        this.getBinding().rvNotifications.setAdapter(null);
    }

    @Override
    public View getHostView() {
        View view = this.requireView();
        Intrinsics.checkNotNullExpressionValue(view, "requireView(...)");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, including returns from the system settings screens opened by
        // openNotificationSettings.
        this.getStore().accept(IntercityDirectionsMessage.Ui.Resumed.INSTANCE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The views are prepared before StoreBindings.bind, so render and handleNews find the
        // toolbar, list adapter and button in place.
        this.setupToolbar();
        this.getBinding().rvNotifications.setAdapter(this.adapter);
        this.getBinding().tvHint.setText(this.getString(Strings.directionsHint));
        this.getBinding().btnAddDirection.setOnClickListener(v -> onAddDirectionClicked(this, v));
        MaterialButton materialButton = this.getBinding().btnAddDirection;
        Intrinsics.checkNotNullExpressionValue(materialButton, "btnAddDirection");
        // 0 is View.VISIBLE, so the add button is shown once the view is set up.
        materialButton.setVisibility(0);
        Store store = this.getStore();
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // Binding to the view lifecycle owner ties the delivery of states and news to the view
        // rather than the fragment, which lives longer than its view.
        StoreBindings.bind(store, viewLifecycleOwner, new StateRenderer(this), new NewsHandler(this));
    }

    private final void render(IntercityDirectionsState state) {
        if (Loadables.isLoading(state.getNotifications())) {
            this.getProgressIndicator().show();
        } else {
            this.getProgressIndicator().hide();
        }
        Exception exception = Loadables.errorOrNull(state.getNotifications());
        // The error is reported to analytics and then acknowledged with ErrorShown. render reports
        // whenever the state holds an error, so if the state kept it, every later render would
        // report it again.
        if (exception != null) {
            this.getNotifier().notifyError(exception);
            this.getStore().accept(IntercityDirectionsMessage.Ui.ErrorShown.INSTANCE);
        }
        this.getMenuItem().setVisible(state.isMenuItemVisible());
        // The new list is diffed with the id and contents callbacks set up in the constructor.
        this.adapter.submitList((List) state.getNotifications().getData());
        // Called on every render; setBottomSheetVisible itself skips work when the requested
        // visibility is already in place.
        this.setBottomSheetVisible(state.isBottomSheetVisible());
    }

    private final void handleNews(IntercityDirectionsNews news) {
        // Each news type picks one transition from DirectionsTransitions.FACTORY, except
        // OpenNotificationSettings, which opens a system screen. An unknown subtype throws
        // NoWhenBranchMatchedException.
        if (news instanceof IntercityDirectionsNews.NavigateBack) {
            NavigationKt.navigate(this, DirectionsTransitions.FACTORY.backTransition());
        } else if (news instanceof IntercityDirectionsNews.OpenNotificationSettings) {
            this.openNotificationSettings();
        } else if (news instanceof IntercityDirectionsNews.NavigateWithFade) {
            NavigationKt.navigate(this, DirectionsTransitions.FACTORY.fadeTransition());
        } else if (news instanceof IntercityDirectionsNews.NavigateForward) {
            NavigationKt.navigate(this, DirectionsTransitions.FACTORY.forwardTransition());
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    private static final void onAddDirectionClicked(IntercityDirectionsFragment this$0, View view) {
        // The fragment only reports the click; what follows is up to the store.
        this$0.getStore().accept(IntercityDirectionsMessage.Ui.AddDirectionClicked.INSTANCE);
    }

    // Falls back to the app details screen when the notification settings screen can't be opened.
    private final void openNotificationSettings() {
        // Any Throwable from the first attempt selects the fallback, for example an
        // ActivityNotFoundException when no activity handles the intent. A failure of the fallback
        // itself is not caught.
        Throwable result = null;
        try {
            startActivity(createNotificationSettingsIntent());
        } catch (Throwable throwable) {
            result = throwable;
        }
        if (result != null) {
            startActivity(createAppSettingsIntent());
        }
    }

    private final void setBottomSheetVisible(boolean visible) {
        // Hiding removes the listener before dismissing, as in onDestroyView, so a hide driven by
        // the store does not come back as DialogDismissed.
        if (!visible) {
            Dialog dialog = this.bottomSheetDialog;
            if (dialog != null) {
                dialog.setOnDismissListener(null);
            }
            AppCompatDialog popupWindow = this.bottomSheetDialog;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            this.bottomSheetDialog = null;
        } else if (!(this.bottomSheetDialog != null && this.bottomSheetDialog.isShowing())) {
            BottomSheetNotificationsBinding sheetBinding = BottomSheetNotificationsBinding.inflate(this.getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(sheetBinding, "inflate(...)");
            sheetBinding.btnAction.setOnClickListener(v -> onDialogAddClicked(this, v));
            BottomSheetDialog dialog = new BottomSheetDialog(this.requireContext());
            dialog.setContentView((View) sheetBinding.getRoot());
            // Closings that this code starts itself clear this listener first, so it reports
            // closings started elsewhere, such as by the user.
            dialog.setOnDismissListener(dialogInterface -> onDialogDismissed(this, dialogInterface));
            dialog.show();
            this.bottomSheetDialog = dialog;
        }
    }

    /**
     * The sheet's button closes the sheet without reporting DialogDismissed; the store gets only
     * DialogButtonClicked, sent after the field is cleared.
     */
    private static final void onDialogAddClicked(IntercityDirectionsFragment this$0, View view) {
        Dialog dialog = this$0.bottomSheetDialog;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
        }
        AppCompatDialog popupWindow = this$0.bottomSheetDialog;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        this$0.bottomSheetDialog = null;
        this$0.getStore().accept(IntercityDirectionsMessage.Ui.DialogButtonClicked.INSTANCE);
    }

    private static final void onDialogDismissed(IntercityDirectionsFragment this$0, DialogInterface dialog) {
        // Clears the field before telling the store, since the dialog is already closing.
        this$0.bottomSheetDialog = null;
        this$0.getStore().accept(IntercityDirectionsMessage.Ui.DialogDismissed.INSTANCE);
    }

    private final void bindNotification(View root, DirectionNotification item) {
        // A recycled row view is bound again on each call and its click listener is replaced, so
        // the listener captures the current item.
        ItemDirectionNotificationBinding itemBinding = ItemDirectionNotificationBinding.bind(root);
        Intrinsics.checkNotNullExpressionValue(itemBinding, "bind(...)");
        itemBinding.getRoot().setOnClickListener(v -> onNotificationClicked(this, item, v));
        TextView textView = itemBinding.tvTitle;
        int idName = Strings.routeFormat;
        String fromName = item.getFromCity().getName();
        City toCity = item.getToCity();
        String toName;
        // A null destination city, or one with a null name, shows the any-city string. For
        // example, city A with no destination fills routeFormat with A and that string.
        if (toCity == null || (toName = toCity.getName()) == null) {
            toName = this.getString(Strings.anyCity);
            Intrinsics.checkNotNullExpressionValue(toName, "getString(...)");
        }
        textView.setText(this.getString(idName, fromName, toName));
        StringBuilder stringBuilder = new StringBuilder();
        // A list of exactly 7 days is shown as the every-day title, and any other list shows each
        // day's name in list order.
        if (item.getDays().size() == 7) {
            stringBuilder.append(this.getTitle());
            stringBuilder.append(" ");
        } else {
            for (DirectionNotification.Weekday weekday : (List<DirectionNotification.Weekday>) item.getDays()) {
                // Weekday numbers are 1-based, so number 1 takes entry 0 of the weekdays array and
                // number 3 takes entry 2. Each name gets a trailing space and is lowercased with
                // Locale.ROOT, so the text does not depend on the case rules of the device locale.
                String dayName = (this.getWeekdayNames()[weekday.getNumber() - 1] + " ").toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(dayName, "toLowerCase(...)");
                stringBuilder.append(dayName);
            }
        }
        // Both branches end the days text with a space unless the day list is empty, in which case
        // the subtitle is only the time range.
        String daysText = stringBuilder.toString();
        String timeText = this.getString(Strings.timeRangeFormat, item.getTimeFrom(), item.getTimeTo());
        Intrinsics.checkNotNullExpressionValue(timeText, "getString(...)");
        itemBinding.tvSubtitle.setText(daysText + timeText);
        // The switch only shows isEnabled here, and it is the row click, not the switch, that
        // sends NotificationClicked.
        itemBinding.swValue.setChecked(item.isEnabled());
        View switchMaterial = itemBinding.swValue;
        Intrinsics.checkNotNullExpressionValue(switchMaterial, "swValue");
        switchMaterial.setVisibility(0);
        View imageView = itemBinding.ivChevron;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivChevron");
        // 8 is View.GONE, so this list shows the switch and hides the chevron and remove icons of
        // the row layout.
        imageView.setVisibility(8);
        View imageView2 = itemBinding.ivRemove;
        Intrinsics.checkNotNullExpressionValue(imageView2, "ivRemove");
        imageView2.setVisibility(8);
    }

    private static final void onNotificationClicked(IntercityDirectionsFragment this$0, DirectionNotification $item, View view) {
        this$0.getStore().accept(new IntercityDirectionsMessage.Ui.NotificationClicked($item));
    }

    private final void setupToolbar() {
        Toolbar toolbar = this.getToolbar();
        String string = this.getString(Strings.directionsTitle);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The back action is a BackPressAction holding this fragment, passed as the toolbar's back
        // callback, so it runs onPriravikBackPressed for this fragment.
        ToolbarExtensionsKt.setupToolbar$default(toolbar, string, new BackPressAction(this), Menus.directions, 0, 8, null);
        this.getToolbar().setOnMenuItemClickListener(item -> onMenuItemSelected(this, item));
    }

    private static final boolean onMenuItemSelected(IntercityDirectionsFragment this$0, MenuItem menuItem) {
        // Returns true for every item, marking the click handled, but only menuAction sends
        // MenuItemClicked.
        if (menuItem.getItemId() == Ids.menuAction) {
            this$0.getStore().accept(IntercityDirectionsMessage.Ui.MenuItemClicked.INSTANCE);
        }
        return true;
    }

    private static final Store createStore(IntercityDirectionsFragment fragment) {
        // Passes this fragment so the factory can build a store for it, and is called through the
        // store delegate set in the constructor.
        return IntercityDirectionsStoreFactory.create(fragment);
    }

    /**
     * The constructor's lambdas call these public static bridges, and each one forwards to a
     * private helper below.
     */
    public static boolean compareItems(DirectionNotification first, DirectionNotification second) {
        return areItemsTheSame(first, second);
    }

    public static Unit bindContent(IntercityDirectionsFragment fragment, DelegateViewHolder holder, DirectionNotification notification) {
        return bindItem(fragment, holder, notification);
    }

    public static boolean compareContents(DirectionNotification first, DirectionNotification second) {
        return areContentsTheSame(first, second);
    }

    public static FragmentOrderNotificationsBinding bindingFactory(IntercityDirectionsFragment fragment, IntercityDirectionsFragment target) {
        return createBinding(fragment, target);
    }

    // Accessors used by the function references passed to the store.
    public static final void invokeHandleNews(IntercityDirectionsFragment fragment, IntercityDirectionsNews news) {
        fragment.handleNews(news);
    }

    public static final void invokeRender(IntercityDirectionsFragment fragment, IntercityDirectionsState state) {
        fragment.render(state);
    }

    private static final boolean areItemsTheSame(DirectionNotification item1, DirectionNotification item2) {
        Intrinsics.checkNotNullParameter(item1, "item1");
        Intrinsics.checkNotNullParameter(item2, "item2");
        // Identity is the id alone, so an edited notification keeps its row and only its contents
        // are checked again.
        return item1.getId() == item2.getId();
    }

    private static final boolean areContentsTheSame(DirectionNotification item1, DirectionNotification item2) {
        Intrinsics.checkNotNullParameter(item1, "item1");
        Intrinsics.checkNotNullParameter(item2, "item2");
        // Destination cities are compared by name, with a missing city read as a null name, so two
        // rows with no destination match on that field.
        City toCity1 = item1.getToCity();
        City toCity2 = item2.getToCity();
        return item1.isEnabled() == item2.isEnabled()
                && Intrinsics.areEqual(item1.getFromCity().getName(), item2.getFromCity().getName())
                && Intrinsics.areEqual(toCity1 == null ? null : toCity1.getName(), toCity2 == null ? null : toCity2.getName())
                && Intrinsics.areEqual(item1.getDays(), item2.getDays())
                && Intrinsics.areEqual(item1.getTimeFrom(), item2.getTimeFrom())
                && Intrinsics.areEqual(item1.getTimeTo(), item2.getTimeTo());
    }

    private static final Unit bindItem(IntercityDirectionsFragment intercityDirectionsFragment, DelegateViewHolder holder, DirectionNotification notification) {
        Intrinsics.checkNotNullParameter(holder, "$this$content");
        Intrinsics.checkNotNullParameter(notification, "notification");
        View view = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        intercityDirectionsFragment.bindNotification(view, notification);
        return Unit.INSTANCE;
    }

    private static final String loadTitle(IntercityDirectionsFragment intercityDirectionsFragment) {
        // Used as the days text when a notification covers all 7 days.
        return intercityDirectionsFragment.getString(Strings.everyDay);
    }

    private static final FragmentOrderNotificationsBinding createBinding(IntercityDirectionsFragment fragment, IntercityDirectionsFragment it) {
        // The target argument is only null-checked; the binding is made from the fragment's view
        // through requireView, which throws while the fragment has no view.
        Intrinsics.checkNotNullParameter(it, "it");
        return FragmentOrderNotificationsBinding.bind(fragment.requireView());
    }

    private final Intent createAppSettingsIntent() {
        // The app details screen is reached through a package URI, unlike the notification screen
        // below, which takes the package as an extra.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                .setData(Uri.fromParts("package", this.requireContext().getPackageName(), null));
        Intrinsics.checkNotNullExpressionValue(intent, "setData(...)");
        return intent;
    }

    private final Intent createNotificationSettingsIntent() {
        // The package name goes in the extra that names the app whose notification settings are
        // opened.
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                .putExtra("android.provider.extra.APP_PACKAGE", this.requireContext().getPackageName());
        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
        return intent;
    }

    private static final String[] loadWeekdayNames(IntercityDirectionsFragment intercityDirectionsFragment) {
        // Read once by the lazy delegate; bindNotification indexes it by weekday number minus one,
        // so it needs an entry for every weekday number in use.
        return intercityDirectionsFragment.getResources().getStringArray(StringArrays.weekdays);
    }
}
