package com.priravik.feature.preferences.permissions.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.quararo.permission_wizard.Permission;

import java.util.List;

import unnamed.ActivityPermissionsBinding;
import unnamed.AdapterBuilders;
import unnamed.AdapterSpec;
import unnamed.BaseActivity;
import unnamed.CoroutineLaunchers;
import unnamed.DelegatedProperty;
import unnamed.DelegatingAdapter;
import unnamed.DiffConfig;
import unnamed.DiffSettings;
import unnamed.Done;
import unnamed.FailedResult;
import unnamed.ItemDelegateSpec;
import unnamed.ItemDiffs;
import unnamed.LauncherContracts;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.LazyValues;
import unnamed.LifecycleScopes;
import unnamed.ListInitializers;
import unnamed.MutablePropertyRef;
import unnamed.PermissionBinders;
import unnamed.PermissionsDecorations;
import unnamed.PermissionsInflater;
import unnamed.PermissionsLambdas;
import unnamed.PermissionsResultCallbacks;
import unnamed.ResultLauncher;
import unnamed.ResultValues;
import unnamed.SimpleLazy;
import unnamed.Snackbars;
import unnamed.SuspendBlocks;
import unnamed.Toolbars;
import unnamed.ValueDelegate;
import unnamed.ViewBindingInflater;
import unnamed.ViewUtils;

/**
 * Screen listing permissions from the permissions list, each bound through a single item delegate.
 */
public final class PermissionsActivity extends BaseActivity {
    /**
     * Index order is fixed: 0 is the binding, 1 the selected permission.
     */
    public static final DelegatedProperty[] delegatedProperties = {new MutablePropertyRef(PermissionsActivity.class, "binding", "getBinding()Lcom/priravik/feature/preferences/impl/databinding/ActivityPermissionsBinding;"), new MutablePropertyRef(PermissionsActivity.class, "selectedPermission", "getSelectedPermission()Lcom/quararo/permission_wizard/Permission;")};
    public final LazyValue permissionChecker;
    public final LazyValue settingsNavigator;
    public final ValueDelegate bindingDelegate;
    public final SimpleLazy permissions;
    public final ValueDelegate selectedPermissionDelegate;
    public final ResultLauncher settingsLauncher;
    public final ResultLauncher permissionLauncher;
    public final DelegatingAdapter adapter;

    public PermissionsActivity() {
        LazyMode mode = LazyMode.NONE;
        this.permissionChecker = LazyValues.create(mode, new PermissionsLambdas(this, 1));
        this.settingsNavigator = LazyValues.create(mode, new PermissionsLambdas(this, 2));
        this.bindingDelegate = new ValueDelegate();
        ListInitializers initializer = new ListInitializers(18);
        this.permissions = new SimpleLazy(initializer);
        this.selectedPermissionDelegate = new ValueDelegate();
        LauncherContracts contract = new LauncherContracts(2);
        this.settingsLauncher = (ResultLauncher) r(new PermissionsResultCallbacks(this, 0), contract);
        LauncherContracts contract2 = new LauncherContracts(3);
        this.permissionLauncher = (ResultLauncher) r(new PermissionsResultCallbacks(this, 1), contract2);
        // Reading the lazy list here runs its initializer during construction, so the adapter
        // starts with that list instead of an empty one.
        List list = (List) this.permissions.getValue();
        AdapterSpec spec = new AdapterSpec(list);
        DiffSettings diffSettings = new DiffSettings();
        diffSettings.itemCallback = new ItemDiffs(28);
        spec.diffConfig = new DiffConfig(diffSettings);
        ItemDelegateSpec delegate = new ItemDelegateSpec();
        delegate.itemClass = Permission.class;
        delegate.setLayout(2131558789);
        delegate.binder = new PermissionBinders(9, this);
        this.adapter = AdapterBuilders.build(spec, delegate, spec);
    }

    /**
     * Any Throwable from resolve or launch is caught here and never rethrown. The caller only sees
     * a snackbar, and the error itself is dropped.
     */
    public final void requestPermission(Permission permission) {
        Object result;
        try {
            this.permissionLauncher.launch(permission.resolve(this));
            result = Done.INSTANCE;
        } catch (Throwable th) {
            result = new FailedResult(th);
        }
        if (ResultValues.errorOf(result) != null) {
            Snackbars.show(this, getString(2132017283), null, 5000);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityPermissionsBinding binding = (ActivityPermissionsBinding) ViewBindingInflater.inflate(this, PermissionsInflater.INSTANCE, 12);
        // A null binding ends setup early, so no toolbar, list or coroutine is set up.
        if (binding == null) {
            return;
        }
        this.bindingDelegate.setValue(delegatedProperties[0], binding);
        // The toolbar is found on the activity itself, which works only because the binding's
        // layout is already in place.
        View findViewById = findViewById(2131363454);
        findViewById.getClass();
        Toolbars.setUp((Toolbar) findViewById, 2132017449, new PermissionsLambdas(this, 0), null, 12);
        ((ActivityPermissionsBinding) this.bindingDelegate.getValue(delegatedProperties[0], this)).recyclerView.setItemAnimator(null);
        ((ActivityPermissionsBinding) this.bindingDelegate.getValue(delegatedProperties[0], this)).recyclerView.h(ViewUtils.itemDecoration(this, new PermissionsDecorations(4, this)));
        ((ActivityPermissionsBinding) this.bindingDelegate.getValue(delegatedProperties[0], this)).recyclerView.setAdapter(this.adapter);
        // Started last, after the adapter is attached to the list.
        CoroutineLaunchers.launch(LifecycleScopes.of(this), null, null, new SuspendBlocks(this, null, 19), 3);
    }
}
