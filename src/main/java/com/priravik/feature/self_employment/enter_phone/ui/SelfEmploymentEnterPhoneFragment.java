/*
 * Shows one confirmation screen of a self-employment flow, asking whether to send the phone
 * number. onViewCreated sets the toolbar and three fixed texts from string resources and wires the
 * decline and confirm buttons. It then binds the activity-level Store to render and handleNews for
 * the view lifecycle. render locks both buttons while a send is in progress. handleNews either
 * shows an error toast and stays, or finishes the activity, with an optional toast first.
 */
package com.priravik.feature.self_employment.enter_phone.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import common.BackPressKt;
import com.priravik.feature.self_employment.enter_phone.ui.BackPressedFunctionReference;
import com.priravik.driver.ui.fragments.BaseFragment;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import com.priravik.feature.BindingFactoryLambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.feature.self_employment.enter_phone.ui.EnterPhoneClickListener;
import com.priravik.feature.self_employment.impl.databinding.FragmentSelfEmploymentsEnterPhoneBinding;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDelegates;
import helpers.ToolbarHelper;
import androidx.lifecycle.ViewModelLazy;
import android.widget.Toast;
import com.priravik.feature.self_employment.enter_phone.presentation.SelfEmploymentEnterPhoneNews;
import com.priravik.feature.self_employment.enter_phone.presentation.SelfEmploymentEnterPhoneState;

public final class SelfEmploymentEnterPhoneFragment extends BaseFragment {
    /**
     * getStore reads index 0 and getBinding index 1.
     */
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(SelfEmploymentEnterPhoneFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0), new PropertyReference1Impl(SelfEmploymentEnterPhoneFragment.class, "binding", "getBinding()Lcom/priravik/feature/self_employment/impl/databinding/FragmentSelfEmploymentsEnterPhoneBinding;", 0)};

    public final ViewBindingProperty binding$delegate;

    public final ReadOnlyProperty store$delegate;

    public final ViewModelLazy viewModel$delegate;

    public SelfEmploymentEnterPhoneFragment() {
        super(2131558634);
        // Both view model producers come from the same lambda class, distinguished by ids 19 and
        // 20.
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SelfEmploymentEnterPhoneViewModel.class), new ViewModelStoreLambda(19, this), new ViewModelStoreLambda(20, this));
        // The store comes from StoreDelegates.activityStore with owner lambda 8; render and
        // handleNews observe it.
        this.store$delegate = StoreDelegates.activityStore(null, new StoreOwnerLambda(8, this));
        this.binding$delegate = FragmentViewBindings.viewBindingFragment(this, new BindingFactoryLambda(10, this));
    }

    public final FragmentSelfEmploymentsEnterPhoneBinding getBinding() {
        return (FragmentSelfEmploymentsEnterPhoneBinding) this.binding$delegate.getValue(this, delegatedProperties[1]);
    }

    public final Store getStore() {
        return (Store) this.store$delegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) getBinding().toolbarLayout.findViewById(com.priravik.tabbar.R.id.toolbar);
        String toolbarTitle = getString(2132018423);
        ToolbarHelper.setUp(toolbar, toolbarTitle, new BackPressedFunctionReference(0, this, BackPressKt.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/Fragment;)V", 1, 24), null);
        getBinding().titleText.setText(getString(2132018388));
        getBinding().descriptionText.setText(getString(2132018387));
        // String 2132018384 is formatted with string 2132017568 as its argument; handleNews also
        // shows that string when an error carries no message.
        getBinding().noteText.setText(getString(2132018384, getString(2132017568)));
        // Listener id 0 serves decline and 1 serves confirm.
        getBinding().declineButton.setOnClickListener(new EnterPhoneClickListener(this, 0));
        getBinding().confirmButton.setOnClickListener(new EnterPhoneClickListener(this, 1));
        StoreFunctionReference renderReference = new StoreFunctionReference(1, this, SelfEmploymentEnterPhoneFragment.class, "render", "render(Lcom/priravik/feature/self_employment/enter_phone/presentation/SelfEmploymentEnterPhoneState;)V", 0, 9);
        // Bound to the view lifecycle owner because both callbacks touch this view's binding.
        StoreBindings.bind(getStore(), getViewLifecycleOwner(), renderReference, new StoreFunctionReference(1, this, SelfEmploymentEnterPhoneFragment.class, "handleNews", "handleNews(Lcom/priravik/feature/self_employment/enter_phone/presentation/SelfEmploymentEnterPhoneNews;)V", 0, 10));
    }

    /** While the phone is on its way, the buttons wait. */
    public final void render(SelfEmploymentEnterPhoneState state) {
        // Both buttons follow the same flag: disabled while getSending() is true, enabled again
        // once it is false, so neither can start a second request meanwhile.
        getBinding().confirmButton.setEnabled(!state.getSending());
        getBinding().declineButton.setEnabled(!state.getSending());
    }

    /** Declined or done, the flow ends (the server's word on what comes next is shown); a failure is told. */
    public final void handleNews(SelfEmploymentEnterPhoneNews news) {
        if (news instanceof SelfEmploymentEnterPhoneNews.Done) {
            String message = ((SelfEmploymentEnterPhoneNews.Done) news).getMessage();
            // A Done without a message finishes with no toast.
            if (message != null) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
            }
            requireActivity().finish();
        } else if (news instanceof SelfEmploymentEnterPhoneNews.ShowError) {
            String message = ((SelfEmploymentEnterPhoneNews.ShowError) news).getMessage();
            // A null message falls back to string 2132017568.
            Toast.makeText(requireContext(), message != null ? message : getString(2132017568), Toast.LENGTH_LONG).show();
        } else {
            // Any news other than Done or ShowError ends the activity without a toast.
            requireActivity().finish();
        }
    }
}
