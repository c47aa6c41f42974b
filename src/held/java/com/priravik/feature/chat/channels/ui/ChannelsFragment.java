package com.priravik.feature.chat.channels.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.priravik.view.progressbar.PriravikProgressBar;

import unnamed.ActiveStateMessage;
import unnamed.AdapterConfig;
import unnamed.AdapterDefaults;
import unnamed.AppComponents;
import unnamed.AppThemes;
import unnamed.BaseFragment;
import unnamed.BoundFunctionRef;
import unnamed.ChannelItem;
import unnamed.ChannelsFragmentAction;
import unnamed.ChannelsFragmentConsumer;
import unnamed.ChannelsFragmentInitializer;
import unnamed.ContextStoreInitializer;
import unnamed.DelegateListAdapter;
import unnamed.DelegatedProperty;
import unnamed.DelegatedPropertyRef;
import unnamed.DiffCallbackWrapper;
import unnamed.FragmentChannelsBinding;
import unnamed.FragmentResultLauncher;
import unnamed.FragmentStoreInitializer;
import unnamed.HostActivity;
import unnamed.ItemBinder;
import unnamed.ItemDelegate;
import unnamed.ItemDiffCallback;
import unnamed.ItemDividers;
import unnamed.Launcher;
import unnamed.LauncherBinder;
import unnamed.Lazies;
import unnamed.LazyInitializer;
import unnamed.LazyMode;
import unnamed.LazyProperty;
import unnamed.ListAdapters;
import unnamed.MenuItemRenderer;
import unnamed.MenuItems;
import unnamed.ResultLaunchers;
import unnamed.SearchBinder;
import unnamed.StatelessFunction;
import unnamed.Store;
import unnamed.StoreBinder;
import unnamed.StoreDefaults;
import unnamed.StoreDelegate;
import unnamed.StoreMenuItemClickListener;
import unnamed.Stores;
import unnamed.ToolbarNavigation;
import unnamed.ToolbarProgress;
import unnamed.ToolbarTitleRenderer;
import unnamed.ViewBindingDelegate;
import unnamed.ViewBindings;
import unnamed.ViewInsets;
import unnamed.ViewLifecycle;
import unnamed.ViewLifecycleObserver;

/**
 * Channel list screen: toolbar title, theme and progress items, a search view, and a list rendered
 * from the store bound through getStore().
 */
public final class ChannelsFragment extends BaseFragment {
    /**
     * Order matters: index 0 is the store and index 1 is the binding. getStore() and getBinding()
     * read these fixed indexes.
     */
    public static final DelegatedProperty[] propertyRefs = {new DelegatedPropertyRef(ChannelsFragment.class, "store", "getStore()Lcom/priravik/tea/Store;"),
            new DelegatedPropertyRef(ChannelsFragment.class, "binding",
            "getBinding()Lcom/priravik/feature/chat/impl/databinding/FragmentChannelsBinding;")};
    public final LazyProperty firstInjected;
    public final LazyProperty secondInjected;
    public final LazyProperty thirdInjected;
    public final FragmentResultLauncher launcher;
    public final FragmentResultLauncher resultLauncher;
    public final LazyProperty fourthInjected;
    /**
     * This is a separate lazy Store, not the one behind storeDelegate. L() and the search binding
     * dispatch to this one, while render and handleNews are bound to getStore().
     */
    public final LazyInitializer lazyStore;
    public final StoreDelegate storeDelegate;
    public final ViewBindingDelegate bindingDelegate;
    public final DelegateListAdapter adapter;

    public ChannelsFragment() {
        super(2131558555);
        LazyMode mode = LazyMode.NONE;
        firstInjected = Lazies.lazy(mode, new ChannelsFragmentInitializer(this, 0));
        secondInjected = Lazies.lazy(mode, new ChannelsFragmentInitializer(this, 1));
        thirdInjected = Lazies.lazy(mode, new ChannelsFragmentInitializer(this, 2));
        // Both launchers are registered in the constructor, before any view exists. Only launcher
        // is wired to the view later, through LauncherBinder.
        launcher = ResultLaunchers.register(this);
        resultLauncher = ResultLaunchers.register(this);
        fourthInjected = Lazies.lazy(mode, new ChannelsFragmentInitializer(this, 3));
        ChannelsFragmentAction storeProvider = new ChannelsFragmentAction(this, 3);
        lazyStore = new LazyInitializer(storeProvider);
        storeDelegate = Stores.lazyStore(null, new ChannelsFragmentAction(this, 4), 3);
        bindingDelegate = ViewBindings.viewBinding(this, new ChannelsFragmentConsumer(this, 1));
        // list adapter: diff callbacks plus one delegate for channel items
        AdapterConfig config = new AdapterConfig(AdapterDefaults.DEFAULT);
        ItemDiffCallback diffCallback = new ItemDiffCallback();
        // The two checks differ. The first decides whether two entries are the same item. The
        // second decides whether that item's row must be rebound.
        diffCallback.itemsTheSame = new StatelessFunction(20);
        diffCallback.contentsTheSame = new StatelessFunction(21);
        config.diffCallback = new DiffCallbackWrapper(diffCallback);
        ItemDelegate delegate = new ItemDelegate();
        // This delegate only binds ChannelItem entries.
        delegate.itemClass = ChannelItem.class;
        delegate.setLayout(2131558693);
        delegate.binder = new ItemBinder(10, this);
        adapter = ListAdapters.create(config, delegate, config);
    }

    @Override
    public final void E() {
        G0 = true;
        // The adapter is a fragment field and outlives each view. Clearing it here releases the
        // old RecyclerView from it.
        getBinding().recyclerView.setAdapter(null);
    }

    @Override
    public final void L() {
        G0 = true;
        // Reading lazyStore may create that store here if nothing has touched it yet.
        Store store = (Store) lazyStore.getValue();
        ActiveStateMessage message = new ActiveStateMessage(false);
        store.dispatcher.dispatch(message);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Toolbar toolbar = (Toolbar) getBinding().root.findViewById(2131363454);
        HostActivity activity = R();
        ViewLifecycle owner = s();
        Context context = T();
        // The toolbar lookup may return null. The title store is only created and bound when the
        // toolbar is found.
        if (toolbar != null) {
            Context applicationContext = context.getApplicationContext();
            ContextStoreInitializer initializer = new ContextStoreInitializer(applicationContext, 19);
            Store toolbarStore = Stores.create(activity, "ToolbarStore", StoreDefaults.DEFAULT, initializer);
            View titleView = toolbar.findViewById(2131363446);
            TextView title = (TextView) titleView;
            StoreBinder.bind(toolbarStore, owner, new ToolbarTitleRenderer(15, title, context), null);
        }
        toolbar.m(2131689480);
        AppThemes.init(T());
        MenuItem themeItem = toolbar.getMenu().findItem(2131361902);
        // The theme item is optional in the menu. Click handling and rendering are wired only when
        // it is present.
        if (themeItem != null) {
            ViewLifecycle themeOwner = s();
            HostActivity themeActivity = R();
            FragmentStoreInitializer themeInitializer = new FragmentStoreInitializer(0, this);
            Store themeStore = Stores.create(themeActivity, "MenuItemAppThemeStore", StoreDefaults.DEFAULT, themeInitializer);
            themeItem.setOnMenuItemClickListener(new StoreMenuItemClickListener(0, themeStore));
            StoreBinder.bind(themeStore, themeOwner, new MenuItemRenderer(10, themeItem), null);
        }
        ToolbarNavigation.setup(this, toolbar, new ChannelsFragmentAction(this, 0));
        AppComponents.from(T());
        MenuItems.attach(this, toolbar.getMenu().findItem(2131361923));
        MenuItem progressItem = toolbar.getMenu().findItem(2131361883);
        PriravikProgressBar progressBar = getBinding().progressBar;
        View progressView = getBinding().root.findViewById(2131363127);
        ToolbarProgress.setup(this, toolbar, progressItem, progressBar, (LinearProgressIndicator) progressView, new ChannelsFragmentAction(this, 2));
        SearchBinder.bind(getBinding().searchView, s(), (Store) lazyStore.getValue(), new ChannelsFragmentAction(this, 5), new ChannelsFragmentConsumer(this, 0));
        ViewInsets.apply(this, getBinding().content);
        // Without an item animator, list updates show up without change animations.
        getBinding().recyclerView.setItemAnimator(null);
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.h(ItemDividers.create(T(), 0, 0, new StatelessFunction(22), 6));
        LauncherBinder.bind(this, getBinding().root, new BoundFunctionRef(1, launcher, Launcher.class, "launch", "launch(Ljava/lang/Object;)V", 0, 22));
        // The store's state goes to render and its one-off news goes to handleNews.
        StoreBinder.bind(getStore(), s(),
                new BoundFunctionRef(1, this, ChannelsFragment.class, "render",
                "render(Lcom/priravik/feature/chat/channels/presentation/ChannelsState;)V", 0, 23),
                new BoundFunctionRef(1, this, ChannelsFragment.class, "handleNews",
                "handleNews(Lcom/priravik/feature/chat/channels/presentation/ChannelsNews;)V", 0, 24));
        ViewLifecycle lifecycle = s();
        lifecycle.initialize();
        // The observer is added only after the lifecycle has been initialized.
        lifecycle.registry.addObserver(new ViewLifecycleObserver(1, this));
    }

    public final FragmentChannelsBinding getBinding() {
        DelegatedProperty property = propertyRefs[1];
        return (FragmentChannelsBinding) bindingDelegate.getValue(property, this);
    }

    public final Store getStore() {
        DelegatedProperty property = propertyRefs[0];
        return (Store) storeDelegate.getValue(property, this);
    }
}
