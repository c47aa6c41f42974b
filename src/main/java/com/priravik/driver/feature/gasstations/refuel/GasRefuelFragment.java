/*
 * Shows the live state of one refuel: a status title, a progress bar, a list of detail rows and
 * buttons to cancel or finish. onViewCreated wires the toolbar, list and buttons, then obtains a
 * presenter from Koin with this fragment, the refuel id and the cancelable flag, and starts it.
 * The presenter reports back through showInfo and showMessage. The id and the flag come lazily
 * from the fragment arguments. View lookups go through a per-view cache that onDestroyView
 * empties, so lookups after the view is recreated reach the new hierarchy.
 */
package com.priravik.driver.feature.gasstations.refuel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.priravik.R;
import com.priravik.driver.ui.fragments.BaseFragment;
import com.priravik.driver.common.ui.DividerDecoration;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.driver.domain.model.SimpleListItem;
import com.priravik.driver.domain.model.gasstations.GasRefuelInfo;
import com.priravik.driver.feature.dialog.Dialog;
import com.priravik.driver.feature.gasstations.refuel.adapter.RefuelInfoViewHolder;
import com.priravik.driver.utils.ToolbarExtensionsKt;
import com.priravik.driver.util.ViewUtils;
import com.priravik.driver.widget.adapter.ItemAdapter;
import com.priravik.driver.widget.adapter.ItemDelegate;
import com.priravik.driver.widget.progressbar.LinearProgressBar;
import com.priravik.driver.feature.text.ScrollingTextView;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public final class GasRefuelFragment extends BaseFragment implements GasRefuelView {

    /**
     * Views keyed by id, created on the first lookup and emptied in onDestroyView.
     */
    private HashMap _$_findViewCache;

    @Override
    public void showMessage(String str) {
        ToastUtils.show(getContext(), str, false);
    }

    /**
     * Assigned in initPresenter; reading it through the accessor before then throws
     * UninitializedPropertyAccessException.
     */
    private GasRefuelPresenter presenter;
    private final ItemAdapter<SimpleListItem, RefuelInfoViewHolder> adapter = new ItemAdapter();
    /**
     * Both values are read from the arguments bundle on first access and kept for the fragment's
     * lifetime; a fragment without arguments throws NullPointerException at that point.
     */
    private final Lazy refuelUid = LazyKt.lazy(new RefuelUidInitializer());
    private final Lazy cancelableArg = LazyKt.lazy(new CancelableInitializer());

    public GasRefuelFragment() {
        // Registers the single row type: item_gas_refuel_info, bound through a
        // RefuelInfoViewHolder made by RefuelItemFactory.
        this.adapter.addDelegate(new ItemDelegate(R.layout.item_gas_refuel_info, RefuelItemFactory.INSTANCE));
    }

    /**
     * Static accessor used by the dialog's cancel action; it throws when the presenter has not
     * been created yet.
     */
    public static final GasRefuelPresenter access$getPresenter$p(GasRefuelFragment $this) {
        GasRefuelPresenter gasRefuelPresenter = $this.presenter;
        if (gasRefuelPresenter != null) {
            return gasRefuelPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Accessors for the private lazy getters, used while building the presenter parameters.
     */
    public static final boolean access$getCancelable(GasRefuelFragment fragment) {
        return fragment.getCancelable();
    }

    public static final String access$getRefuelUid(GasRefuelFragment fragment) {
        return fragment.getRefuelUid();
    }

    private final void setupToolbar() {
        MaterialToolbar materialToolbar = (MaterialToolbar) findViewCached(R.id.toolbar);
        final class CloseAction extends Lambda<Unit> implements Function0<Unit> {

            CloseAction() {
                super(0);
            }

            @Override
            public final Unit invoke() {
                // Closing delegates to the activity's back handling; a detached fragment has no
                // activity and the tap does nothing.
                ComponentActivity activity = GasRefuelFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
        }
        ToolbarExtensionsKt.setupDefault(materialToolbar, R.string.gas_refuel_title, new CloseAction(), null, R.drawable.close_button);
        // The progress bar starts visible and stays so until showInfo reports a finished refuel.
        ViewUtils.show((LinearProgressBar) findViewCached(R.id.progress_loading));
    }

    private final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.rv_refuel_info);
        recyclerView.setAdapter(this.adapter);
        Context context = recyclerView.getContext();
        int i = R.drawable.divider_flat;
        Context context2 = recyclerView.getContext();
        if (context2 != null) {
            // The divider drawable is given a size of 1 dp converted to pixels; a view with no
            // context throws NullPointerException instead.
            recyclerView.addItemDecoration(new DividerDecoration(context, i, ViewUtils.dpToPx(context2, 1)));
            recyclerView.setNestedScrollingEnabled(false);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    private final void initPresenter() {
        // Supplies the fragment, the refuel id and the cancelable flag to the presenter definition
        final class ParametersInitializer extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {

            ParametersInitializer() {
                super(0);
            }

            @Override
            public final ParametersHolder invoke() {
                // The order fragment, id, flag is positional and must match the parameters the
                // presenter definition reads.
                Object[] parameters = new Object[3];
                GasRefuelFragment fragment = GasRefuelFragment.this;
                parameters[0] = fragment;
                parameters[1] = GasRefuelFragment.access$getRefuelUid(fragment);
                parameters[2] = GasRefuelFragment.access$getCancelable(GasRefuelFragment.this);
                return ParametersHolderKt.parametersOf(parameters);
            }
        }
        // Resolves the presenter through the global Koin instance with no qualifier; Koin
        // evaluates the parameter lambda when it creates the instance.
        this.presenter = (GasRefuelPresenter) org.koin.java.KoinJavaComponent.getKoin().get(Reflection.getOrCreateKotlinClass(GasRefuelPresenter.class), null, new ParametersInitializer());
        GasRefuelPresenter gasRefuelPresenter = this.presenter;
        if (gasRefuelPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // Starting comes after assignment, so any callback that reaches the cancel action already
        // finds the presenter set.
        gasRefuelPresenter.start();
    }

    private final void setupButtons() {
        ((Button) findViewCached(R.id.btn_cancel_refuel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context context = GasRefuelFragment.this.getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Cancelling is confirmed first: only the Yes button gets a listener, which asks
                // the presenter to cancel, while No attaches none.
                Dialog dialog = new Dialog(context);
                dialog.setTitle(R.string.WarningExcl);
                dialog.setMessage(R.string.gas_refuel_cancel_message);
                dialog.setPositiveButton(R.string.Yes);
                final class CancelRefuelAction extends Lambda<Unit> implements Function0<Unit> {

                    CancelRefuelAction() {
                        super(0);
                    }

                    @Override
                    public final Unit invoke() {
                        GasRefuelFragment.access$getPresenter$p(GasRefuelFragment.this).cancelRefuel();
                        return Unit.INSTANCE;
                    }
                }
                dialog.setPositiveListener(new CancelRefuelAction());
                dialog.setNegativeButton(R.string.No);
                dialog.show();
            }
        });
        ((Button) findViewCached(R.id.btn_finish_refuel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Finishing closes the whole host activity rather than just this destination; a
                // detached fragment throws NullPointerException here.
                Activity activity = GasRefuelFragment.this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                activity.finish();
            }
        });
    }

    @Override
    public void showInfo(GasRefuelInfo gasRefuelInfo) {
        // A finished refuel that can no longer be cancelled hides the progress bar, disables
        // cancel and enables finish; an unfinished one keeps the bar visible and finish disabled.
        TextView textView = (ScrollingTextView) findViewCached(R.id.title);
        textView.setText(gasRefuelInfo.getStatusName());
        if (gasRefuelInfo.isFinished()) {
            ViewUtils.hide((LinearProgressBar) findViewCached(R.id.progress_loading));
        } else {
            ViewUtils.show((LinearProgressBar) findViewCached(R.id.progress_loading));
        }
        Button button = (Button) findViewCached(R.id.btn_cancel_refuel);
        button.setEnabled(gasRefuelInfo.getCanCancel());
        button = (Button) findViewCached(R.id.btn_finish_refuel);
        button.setEnabled(gasRefuelInfo.isFinished());
        // The details are copied into a new list before being handed to the adapter.
        this.adapter.setItems(CollectionsKt.toList(gasRefuelInfo.getDetails()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_gas_refuel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are wired before initPresenter, so the adapter and buttons exist by the time the
        // presenter starts.
        setupToolbar();
        setupRecyclerView();
        setupButtons();
        initPresenter();
    }

    private final boolean getCancelable() {
        return ((Boolean) this.cancelableArg.getValue()).booleanValue();
    }

    private final String getRefuelUid() {
        return (String) this.refuelUid.getValue();
    }

    @Override
    public void clearFindViewCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Looks up views by id once and keeps them until the view is destroyed
    public View findViewCached(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            // With no view, before onCreateView returns or after it is destroyed, the lookup
            // returns null and caches nothing.
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            // A null result is stored too, but the null check above retries the lookup on the next
            // call.
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views keeps a recreated view from reusing references into the
        // destroyed hierarchy.
        clearFindViewCache();
    }

    private final class RefuelUidInitializer extends Lambda<String> implements Function0<String> {

        RefuelUidInitializer() {
            super(0);
        }

        @Override
        public final String invoke() {
            Bundle arguments = GasRefuelFragment.this.getArguments();
            if (arguments == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            GasRefuelFragmentArgs args = GasRefuelFragmentArgs.fromBundle(arguments);
            return args.getRefuelUid();
        }
    }

    private final class CancelableInitializer extends Lambda<Boolean> implements Function0<Boolean> {

        CancelableInitializer() {
            super(0);
        }

        @Override
        public final Boolean invoke() {
            Bundle arguments = GasRefuelFragment.this.getArguments();
            if (arguments == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            GasRefuelFragmentArgs args = GasRefuelFragmentArgs.fromBundle(arguments);
            return args.getCancelable();
        }
    }
}
