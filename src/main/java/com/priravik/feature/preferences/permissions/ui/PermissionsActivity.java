/*
 * Lists permissions and lets the user request each one. The constructor prepares lazy helpers and
 * notNull delegates for the binding and the selected permission. It also registers the settings
 * and permission result launchers and builds an adapter over the permission list. onCreate
 * inflates and stores the binding, sets up the toolbar and recycler view, and starts a coroutine
 * in the lifecycle scope. The launchers are registered during construction, before the activity
 * starts, which the activity result API requires.
 */
package com.priravik.feature.preferences.permissions.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.quararo.permission_wizard.Permission;

import java.util.List;

import com.priravik.feature.preferences.impl.databinding.ActivityPermissionsBinding;
import adapter.AdapterDsl;
import adapter.AdapterBuilder;
import com.priravik.driver.ui.activities.BaseActivity;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.reflect.KProperty;
import adapter.DelegateAdapter;
import adapter.DiffCallback;
import adapter.DiffCallbackBuilder;
import kotlin.Unit;
import kotlin.ResultKt;
import adapter.DelegateBuilder;
import com.priravik.feature.preferences.ItemDiffs;
import com.priravik.feature.preferences.LauncherContracts;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import com.priravik.feature.preferences.permissions.ui.ListInitializers;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.Result;
import helpers.ToolbarHelper;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.Delegates;
import com.priravik.driver.util.ViewUtils;

public final class PermissionsActivity extends BaseActivity {
    /**
     * Slot 0 is the binding and slot 1 is the selected permission. The indices passed to the
     * delegates in onCreate must match this order.
     */
    public static final KProperty[] delegatedProperties = {new MutablePropertyReference1Impl(PermissionsActivity.class, "binding", "getBinding()Lcom/priravik/feature/preferences/impl/databinding/ActivityPermissionsBinding;", 0), new MutablePropertyReference1Impl(PermissionsActivity.class, "selectedPermission", "getSelectedPermission()Lcom/quararo/permission_wizard/Permission;", 0)};
    public final Lazy permissionChecker;
    public final Lazy settingsNavigator;
    public final ReadWriteProperty bindingDelegate;
    public final Lazy permissions;
    public final ReadWriteProperty selectedPermissionDelegate;
    public final ActivityResultLauncher settingsLauncher;
    public final ActivityResultLauncher permissionLauncher;
    public final DelegateAdapter adapter;

    public PermissionsActivity() {
        // NONE mode skips locking, so these lazies are correct only when read from a single
        // thread.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        this.permissionChecker = LazyKt.lazy(mode, new PermissionsLambdas(this, 1));
        this.settingsNavigator = LazyKt.lazy(mode, new PermissionsLambdas(this, 2));
        this.bindingDelegate = Delegates.INSTANCE.notNull();
        ListInitializers initializer = new ListInitializers(18);
        // Unlike the two helpers above, this lazy uses the default synchronized mode.
        this.permissions = LazyKt.lazy(initializer);
        this.selectedPermissionDelegate = Delegates.INSTANCE.notNull();
        LauncherContracts contract = new LauncherContracts(2);
        // Each launcher pairs a LauncherContracts contract with a PermissionsResultCallbacks
        // callback, selected by the numeric argument.
        this.settingsLauncher = (ActivityResultLauncher) registerForResult(new PermissionsResultCallbacks(this, 0), contract);
        LauncherContracts contract2 = new LauncherContracts(3);
        this.permissionLauncher = (ActivityResultLauncher) registerForResult(new PermissionsResultCallbacks(this, 1), contract2);
        // Reading the value here forces the permission list during construction, so this lazy does
        // not actually defer any work.
        List list = (List) this.permissions.getValue();
        AdapterBuilder spec = new AdapterBuilder(list);
        DiffCallbackBuilder diffSettings = new DiffCallbackBuilder();
        diffSettings.itemsTheSame = new ItemDiffs(28);
        spec.diffCallback = new DiffCallback(diffSettings);
        DelegateBuilder delegate = new DelegateBuilder();
        delegate.itemClass = Permission.class;
        delegate.layout(2131558789);
        delegate.binder = new PermissionBinders(9, this);
        this.adapter = AdapterDsl.build(spec, delegate);
    }

    /**
     * Launches the permission request with whatever permission.resolve returns for this activity.
     * Any Throwable from resolving or launching is caught and wrapped as a Result failure instead
     * of propagating.
     */
    public final void requestPermission(Permission permission) {
        Object result;
        try {
            this.permissionLauncher.launch(permission.resolve(this));
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // Only a failure carries an exception, so the snackbar with its fixed message appears only
        // when resolving or launching threw.
        if ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null) {
            Snackbars.show(this, getString(2132017283), null, 5000);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityPermissionsBinding binding = (ActivityPermissionsBinding) setContentBinding(PermissionsInflater.INSTANCE, false);
        // A null binding ends onCreate early, leaving the toolbar, list and coroutine unset.
        if (binding == null) {
            return;
        }
        this.bindingDelegate.setValue(this, delegatedProperties[0], binding);
        View findViewById = findViewById(2131363454);
        findViewById.getClass();
        // The toolbar gets a title and a navigation action from PermissionsLambdas, and null means
        // no menu is attached.
        ToolbarHelper.setUp((Toolbar) findViewById, 2132017449, new PermissionsLambdas(this, 0), null);
        ((ActivityPermissionsBinding) this.bindingDelegate.getValue(this, delegatedProperties[0])).recyclerView.setItemAnimator(null);
        ((ActivityPermissionsBinding) this.bindingDelegate.getValue(this, delegatedProperties[0])).recyclerView.addItemDecoration(ViewUtils.itemDecoration(this, new PermissionsDecorations(4, this)));
        ((ActivityPermissionsBinding) this.bindingDelegate.getValue(this, delegatedProperties[0])).recyclerView.setAdapter(this.adapter);
        // The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendBlocks(this, null, 19));
    }
}
