package com.priravik.shared.feature.shared_intercity.order.current.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.AnchorViewProvider;
import unnamed.BackPressCallback;
import unnamed.BindingDelegate;
import unnamed.ContentController;
import unnamed.CurrentOrderBinding;
import unnamed.CurrentOrderLambda;
import unnamed.CurrentOrderViewLambda;
import unnamed.FeatureStore;
import unnamed.HostActivity;
import unnamed.ItemsAdapter;
import unnamed.Launcher;
import unnamed.LauncherBinder;
import unnamed.Launchers;
import unnamed.Lazies;
import unnamed.LazyHolder;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.LifecycleOwnerRef;
import unnamed.ListManager;
import unnamed.MenuClickListener;
import unnamed.MenuItemStateLambda;
import unnamed.MethodReference;
import unnamed.PropertyMetadata;
import unnamed.PropertyMetadataImpl;
import unnamed.ProviderLambda;
import unnamed.ResultLauncher;
import unnamed.StoreBinder;
import unnamed.StoreConfig;
import unnamed.StoreDelegate;
import unnamed.Stores;
import unnamed.ThemeController;
import unnamed.ThemeHelper;
import unnamed.ThemeStoreLambda;
import unnamed.ToolbarMenuBinder;
import unnamed.ToolbarSetup;
import unnamed.ViewBindings;
import unnamed.ViewModelLambda;
import unnamed.ViewTarget;

public final class SharedIntercityCurrentOrderDetailsFragment extends Fragment implements AnchorViewProvider {
    /**
     * Index 0 describes store and index 1 binding, matching getStore and getBinding.
     */
    public static final PropertyMetadata[] delegatedProperties = {new PropertyMetadataImpl(SharedIntercityCurrentOrderDetailsFragment.class, "store", "getStore()Lcom/priravik/tea/Store;"), new PropertyMetadataImpl(SharedIntercityCurrentOrderDetailsFragment.class, "binding", "getBinding()Lcom/priravik/shared/feature/shared_intercity/databinding/FragmentSharedIntercityCurrentOrderBinding;")};
    /**
     * controller and listManager exist only while a view does. They are set in onViewCreated and
     * cleared in E().
     */
    public ContentController controller;
    public ListManager listManager;
    public final StoreDelegate store$delegate = Stores.delegate(null, new CurrentOrderLambda(this, 2), 3);
    public final LazyValue viewModel$delegate = Lazies.create(LazyMode.NONE, new ViewModelLambda(21, this));
    public final ResultLauncher router = Launchers.register(this);
    public final BindingDelegate binding$delegate = ViewBindings.create(this, new CurrentOrderViewLambda(this, 2));
    public final LazyValue themeStore$delegate = Lazies.create(LazyMode.NONE, new CurrentOrderLambda(this, 3));
    public final LazyValue eventFlow$delegate = Lazies.create(LazyMode.NONE, new ProviderLambda(1));
    public final LazyHolder observer$delegate = new LazyHolder(new CurrentOrderLambda(this, 4));

    public SharedIntercityCurrentOrderDetailsFragment() {
        super(2131558638);
    }

    @Override
    public final void E() {
        // Same effect as the superclass implementation.
        G0 = true;
        // The adapter belongs to listManager. Detaching it before dropping the references keeps
        // the old RecyclerView from being held through it.
        getBinding().recyclerView.setAdapter(null);
        this.controller = null;
        this.listManager = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ToolbarSetup.setupNavigation(this, getToolbar());
        ToolbarSetup.setupInsets(this, getToolbar());
        getToolbar().m(2131689494);
        ThemeHelper.applyTheme(T());
        // The item may be absent from the menu. The theme store is created and bound only when it
        // is present.
        MenuItem themeMenuItem = getToolbar().getMenu().findItem(2131361902);
        if (themeMenuItem != null) {
            LifecycleOwnerRef owner = s();
            HostActivity activity = R();
            ThemeStoreLambda storeFactory = new ThemeStoreLambda(0, this);
            // The store is created against the host activity under a fixed name, not against this
            // fragment.
            FeatureStore themeStore = Stores.create(activity, "MenuItemAppThemeStore", StoreConfig.DEFAULT, storeFactory);
            themeMenuItem.setOnMenuItemClickListener(new MenuClickListener(0, themeStore));
            StoreBinder.bind(themeStore, owner, new MenuItemStateLambda(10, themeMenuItem), null);
        }
        Toolbar toolbar = getToolbar();
        MenuItem menuItem = getToolbar().getMenu().findItem(2131361883);
        ToolbarMenuBinder.bindMenuItem(this, toolbar, menuItem, getBinding().menuAnchor, null, new CurrentOrderLambda(this, 1));
        this.controller = new ContentController(getBinding().contentContainer, null, null, 12);
        this.controller.setup();
        RecyclerView recyclerView = getBinding().recyclerView;
        // listManager supplies the adapter attached below, so it is built and stored before the
        // RecyclerView is configured.
        ListManager listManager = new ListManager(this, recyclerView, getBinding().swipeRefresh, new CurrentOrderViewLambda(this, 0), new CurrentOrderViewLambda(this, 1));
        this.listManager = listManager;
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter((ItemsAdapter) listManager.adapter);
        ((ThemeController) this.themeStore$delegate.getValue()).attach(this, ViewTarget.of(getBinding().root.findViewById(2131363364)));
        LauncherBinder.bind(this, getBinding().root, new MethodReference(1, this.router, Launcher.class, "launch", "launch(Ljava/lang/Object;)V", 0, 15));
        // observer$delegate creates the callback once, so each onViewCreated registers that same
        // instance with the owner returned by s().
        R().getBackDispatcher().addCallback(s(), (BackPressCallback) this.observer$delegate.getValue());
        // The store is bound last, so controller and listManager are already assigned when the
        // first state arrives.
        StoreBinder.bind(getStore(), s(), new MethodReference(1, this, SharedIntercityCurrentOrderDetailsFragment.class, "render", "render(Lcom/priravik/shared/feature/shared_intercity/order/current/presentation/SharedIntercityCurrentOrderDetailsState;)V", 0, 16), new MethodReference(1, this, SharedIntercityCurrentOrderDetailsFragment.class, "handleNews", "handleNews(Lcom/priravik/shared/feature/shared_intercity/order/current/presentation/SharedIntercityCurrentOrderDetailsNews;)V", 0, 17));
    }

    public final CurrentOrderBinding getBinding() {
        return (CurrentOrderBinding) this.binding$delegate.getValue(delegatedProperties[1], this);
    }

    public final FeatureStore getStore() {
        return (FeatureStore) this.store$delegate.getValue(delegatedProperties[0], this);
    }

    public final Toolbar getToolbar() {
        // The toolbar is looked up on every call. A view with this id that is not a Toolbar fails
        // the cast.
        View toolbarView = getBinding().root.findViewById(2131363454);
        return (Toolbar) toolbarView;
    }

    @Override
    public final View getAnchorView() {
        LinearLayout linearLayout = getBinding().bottomPanel.root;
        return linearLayout;
    }
}
