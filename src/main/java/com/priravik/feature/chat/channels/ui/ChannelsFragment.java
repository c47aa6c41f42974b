/*
 * Chat channel list screen backed by a retained store. The constructor prepares lazy dependencies,
 * two activity-result launchers, the store and view-binding delegates, and a diffing adapter whose
 * only row type is ChannelItem. onViewCreated wires toolbar helpers (title store, theme menu item,
 * progress), binds the search view to lazyStore, attaches the adapter, and binds getStore() so
 * states reach render and news reach handleNews. lazyStore also gets ActiveStateMessage(false) on
 * every pause and ReloadMessage from reloadChannels. render only hands the visible channels to the
 * adapter. handleNews either forwards an open request to a ChannelNavigator parent or shows an
 * error toast.
 */
package com.priravik.feature.chat.channels.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.priravik.driver.widget.PriravikProgressBar;

import com.priravik.feature.chat.channels.presentation.ActiveStateMessage;
import com.priravik.feature.chat.channels.presentation.ChannelsNews;
import com.priravik.feature.chat.channels.presentation.ChannelsState;
import com.priravik.feature.chat.channels.presentation.ReloadMessage;
import com.priravik.driver.common.contracts.ChannelNavigator;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import adapter.AdapterBuilder;
import kotlin.collections.CollectionsKt;
import app.user.UserComponents;
import com.priravik.feature.chat.channels.ui.AppThemes;
import com.priravik.driver.ui.fragments.BaseFragment;
import com.priravik.feature.BoundFunctionRef;
import com.priravik.feature.chat.channels.ui.ChannelItem;
import com.priravik.feature.chat.channels.ui.ChannelsFragmentAction;
import com.priravik.feature.chat.channels.ui.ChannelsFragmentConsumer;
import com.priravik.feature.chat.channels.ui.ChannelsFragmentInitializer;
import com.priravik.feature.ContextStoreFactory;
import adapter.DelegateAdapter;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import adapter.DiffCallback;
import com.priravik.feature.chat.impl.databinding.FragmentChannelsBinding;
import androidx.activity.result.ActivityResultLauncher;
import com.priravik.feature.chat.channels.ui.FragmentStoreInitializer;
import androidx.fragment.app.FragmentActivity;
import com.priravik.feature.ItemBinder;
import adapter.DelegateBuilder;
import adapter.DiffCallbackBuilder;
import decoration.DividerDecorations;
import com.priravik.LauncherBinder;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import adapter.AdapterDsl;
import menu.ToolbarMenuItems;
import com.priravik.Launchers;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import com.priravik.tea.StoreDispatchers;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDelegates;
import helpers.ToolbarHelper;
import helpers.ToolbarProgress;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import androidx.lifecycle.LifecycleOwner;
import com.priravik.feature.chat.ViewLifecycleObserver;

public final class ChannelsFragment extends BaseFragment {
    /**
     * Index 0 describes the store property and index 1 the binding property; getStore and
     * getBinding read them by these indexes, so the order must stay in step with those getters.
     */
    public static final KProperty[] propertyRefs = {new PropertyReference1Impl(ChannelsFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0),
            new PropertyReference1Impl(ChannelsFragment.class, "binding", "getBinding()Lcom/priravik/feature/chat/impl/databinding/FragmentChannelsBinding;", 0)};
    /**
     * This and the next two fields are built by ChannelsFragmentInitializer with indexes 0 to 2,
     * each only on its first getValue.
     */
    public final Lazy firstInjected;
    public final Lazy secondInjected;
    public final Lazy thirdInjected;
    /**
     * Registered while the fragment is constructed; onViewCreated hands its launch method to
     * LauncherBinder.
     */
    public final ActivityResultLauncher launcher;
    public final ActivityResultLauncher resultLauncher;
    public final Lazy fourthInjected;
    /**
     * The store the screen sends its messages to (onPause, the search binding, the rows): it resolves
     * to the retained store behind storeDelegate, which render and handleNews are bound to.
     */
    public final Lazy lazyStore;
    /**
     * Retained store read through getStore(); onViewCreated binds it to render and handleNews.
     */
    public final ReadOnlyProperty storeDelegate;
    /**
     * Produces the FragmentChannelsBinding read by getBinding(); it is only usable while the
     * fragment's view exists.
     */
    public final ViewBindingProperty bindingDelegate;
    public final DelegateAdapter adapter;

    public ChannelsFragment() {
        // Layout resource that BaseFragment inflates for this screen.
        super(2131558555);
        // NONE gives lazies without locking, so the four injected values are expected to be first
        // read from one thread.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        firstInjected = LazyKt.lazy(mode, new ChannelsFragmentInitializer(this, 0));
        secondInjected = LazyKt.lazy(mode, new ChannelsFragmentInitializer(this, 1));
        thirdInjected = LazyKt.lazy(mode, new ChannelsFragmentInitializer(this, 2));
        launcher = Launchers.register(this);
        resultLauncher = Launchers.register(this);
        fourthInjected = LazyKt.lazy(mode, new ChannelsFragmentInitializer(this, 3));
        ChannelsFragmentAction storeProvider = new ChannelsFragmentAction(this, 3);
        // Unlike the injected fields, this lazy uses the default synchronized mode.
        lazyStore = LazyKt.lazy(storeProvider);
        storeDelegate = StoreDelegates.retainedStore(null, new ChannelsFragmentAction(this, 4));
        bindingDelegate = FragmentViewBindings.viewBindingFragment(this, new ChannelsFragmentConsumer(this, 1));
        // list adapter: diff callbacks plus one delegate for channel items
        AdapterBuilder config = new AdapterBuilder(CollectionsKt.emptyList());
        DiffCallbackBuilder diffCallback = new DiffCallbackBuilder();
        // DiffUtil-style checks: the first decides whether two rows are the same channel, the
        // second whether its shown content changed and the row needs rebinding.
        diffCallback.itemsTheSame = new StatelessFunction(20);
        diffCallback.contentsTheSame = new StatelessFunction(21);
        config.diffCallback = new DiffCallback(diffCallback);
        DelegateBuilder delegate = new DelegateBuilder();
        // The single delegate, so every list item must be a ChannelItem; each is inflated from
        // this layout and filled by ItemBinder with this fragment.
        delegate.itemClass = ChannelItem.class;
        delegate.layout(2131558693);
        delegate.binder = new ItemBinder(10, this);
        adapter = AdapterDsl.build(config, delegate);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The adapter field outlives the view; clearing it unhooks the destroyed RecyclerView from
        // the adapter so the old view is not kept reachable.
        getBinding().recyclerView.setAdapter(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The first read builds the store if nothing else has, so a pause always has a store to
        // report the inactive state to.
        Store store = (Store) lazyStore.getValue();
        ActiveStateMessage message = new ActiveStateMessage(false);
        store.accept(message);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The toolbar may be absent from the layout, so each toolbar step below checks it for
        // null.
        Toolbar toolbar = (Toolbar) getBinding().root.findViewById(2131363454);
        FragmentActivity activity = requireActivity();
        LifecycleOwner owner = getViewLifecycleOwner();
        Context context = requireContext();
        if (toolbar != null) {
            Context applicationContext = context.getApplicationContext();
            ContextStoreFactory initializer = new ContextStoreFactory(applicationContext, 19);
            // Store created with the activity and the key "ToolbarStore"; its states are rendered
            // into the title view for as long as the view lifecycle lasts.
            Store toolbarStore = StoreDelegates.create(activity, "ToolbarStore", StoreDispatchers.DEFAULT, initializer);
            View titleView = toolbar.findViewById(2131363446);
            TextView title = (TextView) titleView;
            StoreBindings.bind(toolbarStore, owner, new ToolbarTitleRenderer(15, title, context), null);
        }
        if (toolbar != null) {
            // The menu must be inflated before the findItem lookups for the theme, extra and
            // progress items, or they would return null.
            toolbar.inflateMenu(2131689480);
        }
        // Theme setup runs before the theme menu item's store is created and bound.
        AppThemes.init(requireContext());
        // Null when there is no toolbar or the menu has no such item, in which case no theme store
        // is created.
        MenuItem themeItem = toolbar != null ? toolbar.getMenu().findItem(2131361902) : null;
        if (themeItem != null) {
            LifecycleOwner themeOwner = getViewLifecycleOwner();
            FragmentActivity themeActivity = requireActivity();
            FragmentStoreInitializer themeInitializer = new FragmentStoreInitializer(0, this);
            Store themeStore = StoreDelegates.create(themeActivity, "MenuItemAppThemeStore", StoreDispatchers.DEFAULT, themeInitializer);
            // Clicks go to themeStore, and MenuItemRenderer reflects its states back onto the same
            // item.
            themeItem.setOnMenuItemClickListener(new StoreMenuItemClickListener(0, themeStore));
            StoreBindings.bind(themeStore, themeOwner, new MenuItemRenderer(10, themeItem), null);
        }
        if (toolbar != null) {
            ToolbarHelper.setup(this, toolbar, new ChannelsFragmentAction(this, 0));
        }
        UserComponents.from(requireContext());
        if (toolbar != null) {
            ToolbarMenuItems.attach(this, toolbar.getMenu().findItem(2131361923));
            MenuItem progressItem = toolbar.getMenu().findItem(2131361883);
            PriravikProgressBar progressBar = getBinding().progressBar;
            View progressView = getBinding().root.findViewById(2131363127);
            // The progress UI spans the toolbar item, the binding's progress bar and a linear
            // indicator looked up by id; ChannelsFragmentAction index 2 is passed alongside.
            ToolbarProgress.setup(this, toolbar, progressItem, progressBar, (LinearProgressIndicator) progressView, new ChannelsFragmentAction(this, 2));
        }
        // Search input is wired straight to lazyStore with the view lifecycle owner, so the
        // binding is tied to this view instance.
        SearchBinder.bind(getBinding().searchView, getViewLifecycleOwner(), (Store) lazyStore.getValue(), new ChannelsFragmentAction(this, 5), new ChannelsFragmentConsumer(this, 0));
        ViewInsets.apply(this, getBinding().content);
        // No item animator, so diff updates from render change the list without change animations.
        getBinding().recyclerView.setItemAnimator(null);
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.addItemDecoration(DividerDecorations.create(requireContext(), 0, 0, new StatelessFunction(22)));
        // launcher.launch is passed as a bound function reference, letting LauncherBinder start it
        // using the root view.
        LauncherBinder.bind(this, getBinding().root, new BoundFunctionRef(1, launcher, ActivityResultLauncher.class, "launch", "launch(Ljava/lang/Object;)V", 0, 22));
        // Bound to the view lifecycle owner, so render and handleNews are only called while the
        // view exists.
        StoreBindings.bind(getStore(), getViewLifecycleOwner(),
                new BoundFunctionRef(1, this, ChannelsFragment.class, "render",
                "render(Lcom/priravik/feature/chat/channels/presentation/ChannelsState;)V", 0, 23),
                new BoundFunctionRef(1, this, ChannelsFragment.class, "handleNews",
                "handleNews(Lcom/priravik/feature/chat/channels/presentation/ChannelsNews;)V", 0, 24));
        LifecycleOwner lifecycle = getViewLifecycleOwner();
        lifecycle.getLifecycle().addObserver(new ViewLifecycleObserver(1, this));
    }

    /** Shows the state: the channels matching the search; the progress follows the store through ToolbarProgress. */
    public final void render(ChannelsState state) {
        // Diffed with the two checks set up in the constructor; nothing else in the state is drawn
        // here.
        adapter.submitList(state.getVisibleChannels());
    }

    /** A tapped channel opens in the tab that holds this list; a failed load is told in a toast. */
    public final void handleNews(ChannelsNews news) {
        if (news instanceof ChannelsNews.OpenChannel) {
            ChannelsNews.OpenChannel open = (ChannelsNews.OpenChannel) news;
            Fragment parent = getParentFragment();
            // The open request is dropped when the parent fragment does not implement
            // ChannelNavigator, for example when the list is hosted directly by an activity.
            if (parent instanceof ChannelNavigator) {
                ((ChannelNavigator) parent).openChannel(open.getId(), open.getName(), open.getLimit(), open.getLocationAllowed());
            }
        } else if (news instanceof ChannelsNews.ShowError) {
            String message = ((ChannelsNews.ShowError) news).getMessage();
            // A null message falls back to the generic ErrorExcl string, so the toast always has
            // text.
            Toast.makeText(requireContext(), message != null ? message : getString(com.priravik.R.string.ErrorExcl), Toast.LENGTH_SHORT).show();
        }
    }

    /** Loads the channels again. */
    public final void reloadChannels() {
        ((Store) lazyStore.getValue()).accept(ReloadMessage.INSTANCE);
    }

    public final FragmentChannelsBinding getBinding() {
        KProperty property = propertyRefs[1];
        return (FragmentChannelsBinding) bindingDelegate.getValue(this, property);
    }

    public final Store getStore() {
        KProperty property = propertyRefs[0];
        return (Store) storeDelegate.getValue(this, property);
    }
}
