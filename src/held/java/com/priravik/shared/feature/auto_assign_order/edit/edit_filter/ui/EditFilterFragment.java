/*
 * Screen for creating or editing an auto-assign order filter, driven by a Store. User actions
 * become EditFilterMsg.Ui messages passed to accept, each state comes back into render, and
 * one-off EditFilterNews items come into handleNews. onViewCreated wires the listeners, sets up
 * the list and binds the store to the view lifecycle, while the store itself is built lazily from
 * the navigation arguments. The options list is one DelegateAdapter whose delegates choose a row
 * layout and binder by EditFilterOption.Type. pendingOption carries the option of a PickCoordinate
 * news over to onWaypointResult, which sends the returned coordinate for it.
 */
package com.priravik.shared.feature.auto_assign_order.edit.edit_filter.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.o_2;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.priravik.model.waypoints.Waypoint;
import com.priravik.models.Position;

import activity.OnBackPressedCallback;
import activity.OnBackPressedDispatcher;

import adapter.AdapterBuilder;
import adapter.DelegateAdapter;
import adapter.DelegateBuilder;
import adapter.DelegateViewHolder;
import adapter.DiffCallbackBuilder;

import anim.ViewAnimations;

import autoassign.AutoAssignOrderComponent;
import autoassign.Layouts;

import com.priravik.driver.ui.fragments.BaseFragment;

import kotlin.collections.CollectionsKt;

import common.Ids;
import common.Locales;

import contract.StartActivityForResult;

import databinding.FragmentEditFilterBinding;
import databinding.ItemEditFilterBooleanBinding;
import databinding.ItemEditFilterSelectBinding;
import databinding.ItemEditFilterSwitchBinding;
import databinding.ItemEditFilterValueBinding;

import decoration.DividerDecorations;

import fragmentktx.FragmentKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import model.EditFilterOption;

import navargs.EditFilterFragmentArgs;

import navigation.NavArgsLazy;
import navigation.NavController;

import presentation.EditFilterMsg;
import presentation.EditFilterNews;
import presentation.EditFilterState;
import presentation.EditFilterStoreFactory;
import presentation.FilterColor;

import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty;

import resources.Strings;

import result.ActivityResultLauncher;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import com.priravik.tea.Loadables;
import com.priravik.tea.Store;
import com.priravik.tea.StoreDelegates;
import com.priravik.tea.StoreBindings;

import kotlin.text.StringsKt;

import utils.CoordinateFormatter;
import utils.ErrorMessages;
import utils.Messages;
import utils.ToolbarKt;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

public final class EditFilterFragment extends BaseFragment {
    /**
     * Property descriptors handed to the delegates' getValue. Index 0 belongs to store and index 1
     * to binding, so getStore and getBinding must keep these indices in step with the order here.
     */
    static final KProperty[] PROPERTIES = {new PropertyReference1Impl(EditFilterFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0),
            new PropertyReference1Impl(EditFilterFragment.class, "binding",
            "getBinding()Lcom/priravik/shared/feature/auto_assign_order/databinding/FragmentEditFilterBinding;", 0)};
    // Option whose coordinate is being picked on the waypoint screen.
    private EditFilterOption pendingOption;
    /**
     * The argument Bundle is read through ArgumentsLookup only on the first getArgs. Args must not
     * be read before the fragment has arguments, or that lookup throws IllegalStateException.
     */
    private final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(EditFilterFragmentArgs.class), new EditFilterFragment$ArgumentsLookup(this));
    /**
     * Resolved once on first use with LazyThreadSafetyMode.NONE. Concurrent first access from
     * several threads is not synchronized.
     */
    private final Lazy component = LazyKt.lazy(LazyThreadSafetyMode.NONE, new EditFilterFragment$ComponentLookup(this));
    private final ReadOnlyProperty store;
    private final ViewBindingProperty binding;
    /**
     * Held as a field so that render and onDestroyView can detach and reattach this exact
     * instance.
     */
    private final TextWatcher nameWatcher;
    /**
     * Results of the waypoint screen arrive in onWaypointResult.
     */
    private final ActivityResultLauncher waypointLauncher;
    /**
     * Built once in the constructor and kept across view recreations. onDestroyView detaches it
     * from the RecyclerView of the destroyed view.
     */
    private final DelegateAdapter adapter;

    public EditFilterFragment() {
        // The layout id goes to the superclass constructor, so the view is inflated from
        // fragment_edit_filter. The binding below only binds that existing view and does not
        // inflate anything.
        super(Layouts.fragment_edit_filter);
        EditFilterFragment fragment = this;
        // Creation is deferred to a lambda because createStore needs requireContext and the
        // fragment arguments, and neither is available while the constructor runs.
        store = StoreDelegates.retainedStore(null, () -> createStore(fragment));
        // createBinding binds requireView(), so getBinding works only while the fragment has a
        // view, between onViewCreated and view destruction.
        binding = FragmentViewBindings.viewBindingFragment(this, given -> createBinding(this, (EditFilterFragment) given));
        nameWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change sends NameChanged, including changes made by setText. This is
                // why render detaches the watcher around its own setText calls.
                EditFilterFragment.access$getStore(EditFilterFragment.this).accept(new EditFilterMsg.Ui.NameChanged(String.valueOf(editable)));
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        };
        // registerForActivityResult has to run before the fragment reaches the CREATED state,
        // which is why it is called from the constructor instead of from onViewCreated.
        ActivityResultLauncher launcher = registerForActivityResult(new StartActivityForResult(), given -> onWaypointResult(this, (ActivityResult) given));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        waypointLauncher = launcher;
        // The adapter starts empty, and each render replaces its items with the state's options.
        List list = CollectionsKt.emptyList();
        AdapterBuilder builder = new AdapterBuilder(list);
        DiffCallbackBuilder diffBuilder = new DiffCallbackBuilder();
        // Rows count as the same item when their ids are equal. They count as unchanged when both
        // value and enabled flag are equal, so a change to name or description alone does not
        // rebind a row.
        diffBuilder.areItemsTheSame((first, second) -> areItemsTheSame((EditFilterOption) first, (EditFilterOption) second));
        diffBuilder.areContentsTheSame((first, second) -> areContentsTheSame((EditFilterOption) first, (EditFilterOption) second));
        builder.diffCallback(diffBuilder.build());
        // Each delegate claims rows by Type. OPTIONS_GROUP and OPTIONS_HEADER share the switch
        // layout, and SET and COORDINATE share the select layout. DOUBLE and INTEGER share both
        // the value layout and bindValueOption.
        DelegateBuilder groupDelegate = new DelegateBuilder();
        groupDelegate.viewClass(EditFilterOption.class);
        groupDelegate.canBind(item -> isOptionsGroup((EditFilterOption) item));
        groupDelegate.layout(Layouts.item_edit_filter_switch);
        groupDelegate.content((holder, item) -> bindOptionsGroupContent(this, (DelegateViewHolder) holder, (EditFilterOption) item));
        builder.addDelegate(groupDelegate);
        DelegateBuilder headerDelegate = new DelegateBuilder();
        headerDelegate.viewClass(EditFilterOption.class);
        headerDelegate.canBind(item -> isOptionsHeader((EditFilterOption) item));
        headerDelegate.layout(Layouts.item_edit_filter_switch);
        headerDelegate.content((holder, item) -> bindOptionsHeaderContent(this, (DelegateViewHolder) holder, (EditFilterOption) item));
        builder.addDelegate(headerDelegate);
        DelegateBuilder setDelegate = new DelegateBuilder();
        setDelegate.viewClass(EditFilterOption.class);
        setDelegate.canBind(item -> isSet((EditFilterOption) item));
        setDelegate.layout(Layouts.item_edit_filter_select);
        setDelegate.content((holder, item) -> bindSetContent(this, (DelegateViewHolder) holder, (EditFilterOption) item));
        builder.addDelegate(setDelegate);
        DelegateBuilder coordinateDelegate = new DelegateBuilder();
        coordinateDelegate.viewClass(EditFilterOption.class);
        coordinateDelegate.canBind(item -> isCoordinate((EditFilterOption) item));
        coordinateDelegate.layout(Layouts.item_edit_filter_select);
        coordinateDelegate.content((holder, item) -> bindCoordinateContent(this, (DelegateViewHolder) holder, (EditFilterOption) item));
        builder.addDelegate(coordinateDelegate);
        DelegateBuilder booleanDelegate = new DelegateBuilder();
        booleanDelegate.viewClass(EditFilterOption.class);
        booleanDelegate.canBind(item -> isBoolean((EditFilterOption) item));
        booleanDelegate.layout(Layouts.item_edit_filter_boolean);
        booleanDelegate.content((holder, item) -> bindBooleanContent(this, (DelegateViewHolder) holder, (EditFilterOption) item));
        builder.addDelegate(booleanDelegate);
        DelegateBuilder doubleDelegate = new DelegateBuilder();
        doubleDelegate.viewClass(EditFilterOption.class);
        doubleDelegate.canBind(item -> isDouble((EditFilterOption) item));
        doubleDelegate.layout(Layouts.item_edit_filter_value);
        doubleDelegate.content((holder, item) -> bindDoubleContent(this, (DelegateViewHolder) holder, (EditFilterOption) item));
        builder.addDelegate(doubleDelegate);
        DelegateBuilder integerDelegate = new DelegateBuilder();
        integerDelegate.viewClass(EditFilterOption.class);
        integerDelegate.canBind(item -> isInteger((EditFilterOption) item));
        integerDelegate.layout(Layouts.item_edit_filter_value);
        integerDelegate.content((holder, item) -> bindIntegerContent(this, (DelegateViewHolder) holder, (EditFilterOption) item));
        builder.addDelegate(integerDelegate);
        adapter = builder.build();
    }

    /**
     * Static bridges that let the anonymous watcher, the back callback and the function-reference
     * classes reach this fragment's private members.
     */
    public static final Store access$getStore(EditFilterFragment fragment) {
        return fragment.getStore();
    }

    public static final void access$handleNews(EditFilterFragment fragment, EditFilterNews news) {
        fragment.handleNews(news);
    }

    public static final void access$render(EditFilterFragment fragment, EditFilterState state) {
        fragment.render(state);
    }

    private static final boolean areItemsTheSame(EditFilterOption item1, EditFilterOption item2) {
        Intrinsics.checkNotNullParameter(item1, "item1");
        Intrinsics.checkNotNullParameter(item2, "item2");
        return Intrinsics.areEqual(item1.getId(), item2.getId());
    }

    private static final boolean areContentsTheSame(EditFilterOption item1, EditFilterOption item2) {
        Intrinsics.checkNotNullParameter(item1, "item1");
        Intrinsics.checkNotNullParameter(item2, "item2");
        return Intrinsics.areEqual(item1.getValue(), item2.getValue()) && item1.isEnabled() == item2.isEnabled();
    }

    private static final boolean isOptionsGroup(EditFilterOption item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return item.getType() == EditFilterOption.Type.OPTIONS_GROUP;
    }

    /**
     * Each content callback takes the holder's itemView and hands it to the matching bind method.
     * The Unit return value satisfies the Kotlin lambda type.
     */
    private static final Unit bindOptionsGroupContent(EditFilterFragment fragment, DelegateViewHolder holder, EditFilterOption item) {
        Intrinsics.checkNotNullParameter(holder, "$this$content");
        Intrinsics.checkNotNullParameter(item, "item");
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        fragment.bindOptionsGroup(itemView, item);
        return Unit.INSTANCE;
    }

    private static final boolean isOptionsHeader(EditFilterOption item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return item.getType() == EditFilterOption.Type.OPTIONS_HEADER;
    }

    private static final Unit bindOptionsHeaderContent(EditFilterFragment fragment, DelegateViewHolder holder, EditFilterOption item) {
        Intrinsics.checkNotNullParameter(holder, "$this$content");
        Intrinsics.checkNotNullParameter(item, "item");
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        fragment.bindOptionsHeader(itemView, item);
        return Unit.INSTANCE;
    }

    private static final boolean isSet(EditFilterOption item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return item.getType() == EditFilterOption.Type.SET;
    }

    private static final Unit bindSetContent(EditFilterFragment fragment, DelegateViewHolder holder, EditFilterOption item) {
        Intrinsics.checkNotNullParameter(holder, "$this$content");
        Intrinsics.checkNotNullParameter(item, "item");
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        fragment.bindSetOption(itemView, item);
        return Unit.INSTANCE;
    }

    private static final boolean isCoordinate(EditFilterOption item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return item.getType() == EditFilterOption.Type.COORDINATE;
    }

    private static final Unit bindCoordinateContent(EditFilterFragment fragment, DelegateViewHolder holder, EditFilterOption item) {
        Intrinsics.checkNotNullParameter(holder, "$this$content");
        Intrinsics.checkNotNullParameter(item, "item");
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        fragment.bindCoordinateOption(itemView, item);
        return Unit.INSTANCE;
    }

    private static final boolean isBoolean(EditFilterOption item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return item.getType() == EditFilterOption.Type.BOOLEAN;
    }

    private static final Unit bindBooleanContent(EditFilterFragment fragment, DelegateViewHolder holder, EditFilterOption item) {
        Intrinsics.checkNotNullParameter(holder, "$this$content");
        Intrinsics.checkNotNullParameter(item, "item");
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        fragment.bindBooleanOption(itemView, item);
        return Unit.INSTANCE;
    }

    private static final boolean isDouble(EditFilterOption item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return item.getType() == EditFilterOption.Type.DOUBLE;
    }

    private static final Unit bindDoubleContent(EditFilterFragment fragment, DelegateViewHolder holder, EditFilterOption item) {
        Intrinsics.checkNotNullParameter(holder, "$this$content");
        Intrinsics.checkNotNullParameter(item, "item");
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        fragment.bindValueOption(itemView, item);
        return Unit.INSTANCE;
    }

    private static final boolean isInteger(EditFilterOption item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return item.getType() == EditFilterOption.Type.INTEGER;
    }

    private static final Unit bindIntegerContent(EditFilterFragment fragment, DelegateViewHolder holder, EditFilterOption item) {
        Intrinsics.checkNotNullParameter(holder, "$this$content");
        Intrinsics.checkNotNullParameter(item, "item");
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        fragment.bindValueOption(itemView, item);
        return Unit.INSTANCE;
    }

    /**
     * The delegate passes the fragment as the second argument, which is only null-checked here.
     * The binding comes from requireView instead, which throws when there is no view.
     */
    private static final FragmentEditFilterBinding createBinding(EditFilterFragment fragment, EditFilterFragment it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return FragmentEditFilterBinding.bind(fragment.requireView());
    }

    private final EditFilterFragmentArgs getArgs() {
        return (EditFilterFragmentArgs) args.getValue();
    }

    private final FragmentEditFilterBinding getBinding() {
        // Goes through the view binding delegate with PROPERTIES[1]. The delegate throws when
        // there is no view, which createBinding ensures via requireView.
        return (FragmentEditFilterBinding) binding.getValue(this, PROPERTIES[1]);
    }

    private final AutoAssignOrderComponent getComponent() {
        android.support.v4.media.session.c_2.a(component.getValue());
        return null;
    }

    private final Store getStore() {
        // Reading the store creates it through createStore the first time, so the first call needs
        // an attached context and arguments.
        return (Store) store.getValue(this, PROPERTIES[0]);
    }

    private final Toolbar getToolbar() {
        // The toolbar is looked up by id on the binding root. If that view is missing, the null
        // check throws NullPointerException rather than returning null.
        View view = getBinding().getRoot().findViewById(Ids.toolbar);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        return (Toolbar) view;
    }

    private final o_2 getProgressIndicator() {
        View view = getBinding().getRoot().findViewById(Ids.progress_indicator);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        return (o_2) view;
    }

    /**
     * Handles each news kind once. A subtype that no branch matches ends in
     * NoWhenBranchMatchedException.
     */
    private final void handleNews(EditFilterNews news) {
        if (news instanceof EditFilterNews.OpenSetValues) {
            // The set-values screen receives only the option's id.
            androidx.navigation.fragment.FragmentKt.findNavController(this)
                    .navigate(EditFilterFragmentDirections.Companion.actionToSetValues(((EditFilterNews.OpenSetValues) news).getOption()
                    .getId()));
            return;
        }
        if (news instanceof EditFilterNews.Message) {
            showMessage((EditFilterNews.Message) news);
            return;
        }
        if (news instanceof EditFilterNews.Close) {
            // A result is posted only when the news reports an update, under request key
            // "filter_list_request" with "update_filter_list_result" set to true. Navigation
            // continues the same way whether or not a result was set.
            if (((EditFilterNews.Close) news).getUpdated()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("update_filter_list_result", true);
                FragmentKt.setFragmentResult(this, "filter_list_request", bundle);
            }
            androidx.navigation.fragment.FragmentKt.findNavController(this).N();
            return;
        }
        if (news instanceof EditFilterNews.PickCoordinate) {
            // Records which option the picked coordinate belongs to, for onWaypointResult to read
            // later.
            pendingOption = ((EditFilterNews.PickCoordinate) news).getOption();
            getComponent();
            Intrinsics.checkNotNullExpressionValue(requireContext(), "requireContext(...)");
            throw null;
        }
        // At this point anything other than OpenValueInput is an unknown news type.
        if (!(news instanceof EditFilterNews.OpenValueInput)) {
            throw new NoWhenBranchMatchedException();
        }
        NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(this);
        EditFilterFragmentDirections.Companion directions = EditFilterFragmentDirections.Companion;
        EditFilterNews.OpenValueInput openValueInput = (EditFilterNews.OpenValueInput) news;
        // The value input screen receives both the option's name and its id.
        navController.navigate(directions.actionToValueInput(openValueInput.getOption().getName(), openValueInput.getOption().getId()));
    }

    private final void setupList() {
        getBinding().rvOptions.setAdapter(adapter);
        // With the item animator removed, diffed updates apply without change animations.
        getBinding().rvOptions.setItemAnimator(null);
        RecyclerView rvOptions = getBinding().rvOptions;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // The divider decoration asks isDividerVisible for every row, and that method returns
        // false only for position 0. For example, positions 1 and 2 give true.
        rvOptions.addItemDecoration(DividerDecorations.create(context, 0, 0, (item, position) -> isDividerVisible((EditFilterOption) item, (Integer) position)));
        // With nested scrolling off, the RecyclerView does not dispatch nested scroll events to a
        // scrolling parent.
        getBinding().rvOptions.setNestedScrollingEnabled(false);
    }

    private static final boolean isDividerVisible(EditFilterOption item, int position) {
        Intrinsics.checkNotNullParameter(item, "<unused var>");
        return position > 0;
    }

    private static final void onNameFocusChanged(EditFilterFragment fragment, View view, boolean hasFocus) {
        // Only gaining focus is reported, and losing focus sends nothing to the store.
        if (hasFocus) {
            fragment.getStore().accept(EditFilterMsg.Ui.NameFocused.INSTANCE);
        }
    }

    private static final Unit onColorChanged(EditFilterFragment fragment, FilterColor color) {
        Intrinsics.checkNotNullParameter(color, "color");
        fragment.getStore().accept(new EditFilterMsg.Ui.ColorChanged(color));
        return Unit.INSTANCE;
    }

    private static final void onSaveClicked(EditFilterFragment fragment, View view) {
        fragment.getStore().accept(EditFilterMsg.Ui.SaveClicked.INSTANCE);
    }

    private static final void onWaypointResult(EditFilterFragment fragment, ActivityResult result) {
        // -1 is Activity.RESULT_OK. Any other result code, a cancel included, leaves pendingOption
        // unchanged.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                Object parcelableExtra;
                // API 33 added the typed getParcelableExtra overload. Older releases use the
                // untyped call, and an extra of another class becomes null.
                if (Build.VERSION.SDK_INT >= 33) {
                    parcelableExtra = intent.getParcelableExtra("extra_waypoint", Waypoint.class);
                } else {
                    Parcelable extra = intent.getParcelableExtra("extra_waypoint");
                    parcelableExtra = (Waypoint) (!(extra instanceof Waypoint) ? null : extra);
                }
                Waypoint waypoint = (Waypoint) parcelableExtra;
                if (waypoint != null) {
                    Position position = waypoint.getPosition();
                    Double latitude = position != null ? Double.valueOf(position.getLatitude()) : null;
                    Position position1 = waypoint.getPosition();
                    Double longitude = position1 != null ? Double.valueOf(position1.getLongitude()) : null;
                    // The coordinate is packed as "latitude:longitude", the form formatCoordinate
                    // parses. A waypoint without a position gives "null:null", which
                    // formatCoordinate later shows as blank.
                    String coordinate = latitude + ":" + longitude;
                    if (coordinate != null) {
                        EditFilterOption pending = fragment.pendingOption;
                        if (pending != null) {
                            // The value is sent only when an option is pending. In every branch
                            // under a RESULT_OK code, pendingOption is then cleared, so a second
                            // result without a new PickCoordinate sends nothing.
                            fragment.getStore().accept(new EditFilterMsg.Ui.ValueChanged(pending, coordinate));
                        }
                        fragment.pendingOption = null;
                        return;
                    }
                }
            }
            fragment.pendingOption = null;
        }
    }

    /**
     * Maps the whole state onto the views on each emission. The top progress indicator shows only
     * while options load after the initial load. The empty-state spinner shows only during the
     * initial load, and the content shows otherwise.
     */
    private final void render(EditFilterState state) {
        View progressIndicator = getProgressIndicator();
        boolean loading = Loadables.isLoading(state.getOptions());
        // 0 and 8 are View.VISIBLE and View.GONE. For example, loading with isInitialLoading true
        // hides this indicator and shows pbEmptyLoading instead.
        progressIndicator.setVisibility(loading && !state.isInitialLoading() ? 0 : 8);
        View pbEmptyLoading = getBinding().pbEmptyLoading;
        Intrinsics.checkNotNullExpressionValue(pbEmptyLoading, "pbEmptyLoading");
        pbEmptyLoading.setVisibility(state.isInitialLoading() ? 0 : 8);
        View content = getBinding().content;
        Intrinsics.checkNotNullExpressionValue(content, "content");
        content.setVisibility(!state.isInitialLoading() ? 0 : 8);
        View btnSaveFilter = getBinding().btnSaveFilter;
        Intrinsics.checkNotNullExpressionValue(btnSaveFilter, "btnSaveFilter");
        // In read-only mode the save button is hidden and the name field and color picker are
        // disabled.
        btnSaveFilter.setVisibility(!state.isReadOnly() ? 0 : 8);
        View tvHint = getBinding().tvHint;
        Intrinsics.checkNotNullExpressionValue(tvHint, "tvHint");
        tvHint.setVisibility(state.isHintVisible() ? 0 : 8);
        getBinding().etFilterName.setEnabled(!state.isReadOnly());
        getBinding().colorPicker.setEnabled(!state.isReadOnly());
        // Update the text only when it differs, without echoing it back to the store.
        getBinding().etFilterName.removeTextChangedListener(nameWatcher);
        // Comparing content first avoids calling setText when the store echoes back text the user
        // just typed, because setText would reset the cursor.
        if (!StringsKt.contentEquals(getBinding().etFilterName.getText(), state.getName())) {
            getBinding().etFilterName.setText(state.getName());
        }
        getBinding().etFilterName.addTextChangedListener(nameWatcher);
        // The error text is shown only while isNameError is true, and null clears it.
        getBinding().tilFilterName.setError(state.isNameError() ? getString(Strings.edit_filter_name_error) : null);
        getBinding().colorPicker.setColors(state.getColors());
        // The options' data goes to the adapter, which diffs it against the previous list using
        // the callbacks set up in the constructor.
        adapter.setItems((List) state.getOptions().getData());
    }

    private final void bindBooleanOption(View view, EditFilterOption option) {
        ItemEditFilterBooleanBinding itemBinding = ItemEditFilterBooleanBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(itemBinding, "bind(...)");
        itemBinding.tvOptionName.setText(option.getName());
        String description = option.getDescription();
        // A null or blank description hides the view and clears its text, so a recycled row does
        // not keep another option's description.
        if (description != null && !StringsKt.isBlank(description)) {
            itemBinding.tvOptionDescription.setText(option.getDescription());
            View descriptionView = itemBinding.tvOptionDescription;
            Intrinsics.checkNotNullExpressionValue(descriptionView, "tvOptionDescription");
            descriptionView.setVisibility(0);
        } else {
            itemBinding.tvOptionDescription.setText("");
            View descriptionView = itemBinding.tvOptionDescription;
            Intrinsics.checkNotNullExpressionValue(descriptionView, "tvOptionDescription");
            descriptionView.setVisibility(8);
        }
        // The listener is removed before setChecked, so restoring a recycled row's state does not
        // fire onBooleanChanged and send a ValueChanged.
        itemBinding.swOptionValue.setOnCheckedChangeListener(null);
        // Only the exact string "1" shows as checked. "0", null and any other value show as
        // unchecked.
        itemBinding.swOptionValue.setChecked(Intrinsics.areEqual(option.getValue(), "1"));
        EditFilterFragment fragment = this;
        itemBinding.swOptionValue.setOnCheckedChangeListener((button, checked) -> onBooleanChanged(fragment, option, button, checked));
        // The row is interactive only when the option is enabled and not read-only. The same flag
        // goes to both texts, the switch and the row view itself.
        boolean enabled = option.isEnabled() && !option.isReadOnly();
        MaterialTextView tvOptionName = itemBinding.tvOptionName;
        Intrinsics.checkNotNullExpressionValue(tvOptionName, "tvOptionName");
        MaterialTextView tvOptionDescription = itemBinding.tvOptionDescription;
        Intrinsics.checkNotNullExpressionValue(tvOptionDescription, "tvOptionDescription");
        SwitchMaterial swOptionValue = itemBinding.swOptionValue;
        Intrinsics.checkNotNullExpressionValue(swOptionValue, "swOptionValue");
        Iterator iterator = CollectionsKt.listOf(new View[]{tvOptionName, tvOptionDescription, swOptionValue, view}).iterator();
        while (iterator.hasNext()) {
            ((View) iterator.next()).setEnabled(enabled);
        }
    }

    private static final void onBooleanChanged(EditFilterFragment fragment, EditFilterOption option, CompoundButton button, boolean checked) {
        Intrinsics.checkNotNullParameter(button, "<unused var>");
        // Encodes the switch as "1" or "0", the same strings bindBooleanOption reads back.
        String value = checked ? "1" : "0";
        fragment.getStore().accept(new EditFilterMsg.Ui.ValueChanged(option, value));
    }

    private final void bindCoordinateOption(View view, EditFilterOption option) {
        ItemEditFilterSelectBinding itemBinding = ItemEditFilterSelectBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(itemBinding, "bind(...)");
        itemBinding.tvOptionName.setText(option.getName());
        String value = option.getValue();
        String coordinate;
        // A null value, or one that does not yield exactly two numbers, ends up as an empty
        // string. The description, if there is one, then shows in its place.
        if (value != null) {
            coordinate = formatCoordinate(value);
        } else {
            coordinate = null;
        }
        if (coordinate == null) {
            coordinate = "";
        }
        if (StringsKt.isBlank(coordinate)) {
            String description = option.getDescription();
            if (description != null && !StringsKt.isBlank(description)) {
                itemBinding.tvOptionDescription.setText(option.getDescription());
                View descriptionView = itemBinding.tvOptionDescription;
                Intrinsics.checkNotNullExpressionValue(descriptionView, "tvOptionDescription");
                descriptionView.setVisibility(0);
            } else {
                itemBinding.tvOptionDescription.setText("");
                View descriptionView = itemBinding.tvOptionDescription;
                Intrinsics.checkNotNullExpressionValue(descriptionView, "tvOptionDescription");
                descriptionView.setVisibility(8);
            }
        } else {
            View descriptionView = itemBinding.tvOptionDescription;
            Intrinsics.checkNotNullExpressionValue(descriptionView, "tvOptionDescription");
            descriptionView.setVisibility(0);
            itemBinding.tvOptionDescription.setText(coordinate);
        }
        boolean enabled = option.isEnabled() && !option.isReadOnly();
        MaterialTextView tvOptionName = itemBinding.tvOptionName;
        Intrinsics.checkNotNullExpressionValue(tvOptionName, "tvOptionName");
        MaterialTextView tvOptionDescription = itemBinding.tvOptionDescription;
        Intrinsics.checkNotNullExpressionValue(tvOptionDescription, "tvOptionDescription");
        AppCompatImageView ivChangeValue = itemBinding.ivChangeValue;
        Intrinsics.checkNotNullExpressionValue(ivChangeValue, "ivChangeValue");
        Iterator iterator = CollectionsKt.listOf(new View[]{tvOptionName, tvOptionDescription, ivChangeValue, view}).iterator();
        while (iterator.hasNext()) {
            ((View) iterator.next()).setEnabled(enabled);
        }
        EditFilterFragment fragment = this;
        // A click sends CoordinateClicked for this option. The store answers with the news that
        // handleNews acts on.
        view.setOnClickListener(clicked -> onCoordinateClicked(fragment, option, clicked));
    }

    // Formats a "latitude:longitude" value; anything else gives an empty string.
    private static final String formatCoordinate(String value) {
        Iterable parts = StringsKt.split(value, new String[]{":"}, false, 0);
        ArrayList list = new ArrayList<>();
        for (String part : (Iterable<String>) parts) {
            Double number = StringsKt.toDoubleOrNull(part);
            // Parts that are not numbers are dropped, not rejected. So "1:abc:2" still gives two
            // numbers and is formatted.
            if (number != null) {
                list.add(number);
            }
        }
        int size = list.size();
        String formatted = null;
        // Any count other than two gives the empty result. For example, "null:null" yields zero
        // numbers and "1:2:3" yields three.
        if (size != 2) {
            list = null;
        }
        if (list != null) {
            double latitude = ((Number) list.get(0)).doubleValue();
            double longitude = ((Number) list.get(1)).doubleValue();
            formatted = CoordinateFormatter.format(latitude) + ":" + CoordinateFormatter.format(longitude);
        }
        if (formatted == null) {
            return "";
        }
        return formatted;
    }

    private static final void onCoordinateClicked(EditFilterFragment fragment, EditFilterOption option, View view) {
        fragment.getStore().accept(new EditFilterMsg.Ui.CoordinateClicked(option));
    }

    private final void bindOptionsGroup(View view, EditFilterOption option) {
        ItemEditFilterSwitchBinding itemBinding = ItemEditFilterSwitchBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(itemBinding, "bind(...)");
        itemBinding.tvOptionName.setText(option.getName());
        String description = option.getDescription();
        if (description != null && !StringsKt.isBlank(description)) {
            itemBinding.tvOptionDescription.setText(option.getDescription());
            View descriptionView = itemBinding.tvOptionDescription;
            Intrinsics.checkNotNullExpressionValue(descriptionView, "tvOptionDescription");
            descriptionView.setVisibility(0);
        } else {
            itemBinding.tvOptionDescription.setText("");
            View descriptionView = itemBinding.tvOptionDescription;
            Intrinsics.checkNotNullExpressionValue(descriptionView, "tvOptionDescription");
            descriptionView.setVisibility(8);
        }
        // The listener is detached before setChecked, so binding a recycled row does not send a
        // ValueChanged.
        itemBinding.swOptionValue.setOnCheckedChangeListener(null);
        // A group's switch shows the option's enabled flag, not its value. Toggling it sends "1"
        // or "0" through onGroupToggled.
        itemBinding.swOptionValue.setChecked(option.isEnabled());
        View swOptionValue = itemBinding.swOptionValue;
        Intrinsics.checkNotNullExpressionValue(swOptionValue, "swOptionValue");
        swOptionValue.setVisibility(0);
        EditFilterFragment fragment = this;
        itemBinding.swOptionValue.setOnCheckedChangeListener((button, checked) -> onGroupToggled(fragment, option, button, checked));
    }

    private static final void onGroupToggled(EditFilterFragment fragment, EditFilterOption option, CompoundButton button, boolean checked) {
        Intrinsics.checkNotNullParameter(button, "<unused var>");
        String value = checked ? "1" : "0";
        fragment.getStore().accept(new EditFilterMsg.Ui.ValueChanged(option, value));
    }

    private final void bindOptionsHeader(View view, EditFilterOption option) {
        ItemEditFilterSwitchBinding itemBinding = ItemEditFilterSwitchBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(itemBinding, "bind(...)");
        itemBinding.tvOptionName.setText(option.getName());
        String description = option.getDescription();
        if (description != null && !StringsKt.isBlank(description)) {
            itemBinding.tvOptionDescription.setText(option.getDescription());
            View descriptionView = itemBinding.tvOptionDescription;
            Intrinsics.checkNotNullExpressionValue(descriptionView, "tvOptionDescription");
            descriptionView.setVisibility(0);
        } else {
            itemBinding.tvOptionDescription.setText("");
            View descriptionView = itemBinding.tvOptionDescription;
            Intrinsics.checkNotNullExpressionValue(descriptionView, "tvOptionDescription");
            descriptionView.setVisibility(8);
        }
        // A header uses the same switch layout but hides the switch and clears any listener left
        // on that view.
        itemBinding.swOptionValue.setOnCheckedChangeListener(null);
        View swOptionValue = itemBinding.swOptionValue;
        Intrinsics.checkNotNullExpressionValue(swOptionValue, "swOptionValue");
        swOptionValue.setVisibility(8);
    }

    private final void bindValueOption(View view, EditFilterOption option) {
        ItemEditFilterValueBinding itemBinding = ItemEditFilterValueBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(itemBinding, "bind(...)");
        // The enabled state is set on the root only, and the click listener below is attached
        // either way.
        itemBinding.getRoot().setEnabled(option.isEnabled() && !option.isReadOnly());
        EditFilterFragment fragment = this;
        itemBinding.getRoot().setOnClickListener(clicked -> onValueClicked(fragment, option, clicked));
        itemBinding.tvOptionName.setText(option.getName());
        TextView descriptionText = itemBinding.tvOptionDescription;
        String value = option.getValue();
        // The raw value is shown as it is. The text view is hidden when the value is null or
        // blank, as in " ".
        descriptionText.setText(value == null ? "" : value);
        View descriptionView = itemBinding.tvOptionDescription;
        Intrinsics.checkNotNullExpressionValue(descriptionView, "tvOptionDescription");
        String value1 = option.getValue();
        descriptionView.setVisibility(value1 != null && !StringsKt.isBlank(value1) ? 0 : 8);
    }

    private static final void onValueClicked(EditFilterFragment fragment, EditFilterOption option, View view) {
        fragment.getStore().accept(new EditFilterMsg.Ui.ValueClicked(option));
    }

    /**
     * Row for a SET option. A stored value shows how many ";"-separated entries it has: "3;7;9"
     * gives 3. A null or empty value falls back to the description.
     */
    private final void bindSetOption(View view, EditFilterOption option) {
        ItemEditFilterSelectBinding itemBinding = ItemEditFilterSelectBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(itemBinding, "bind(...)");
        itemBinding.tvOptionName.setText(option.getName());
        String value = option.getValue();
        Number count = null;
        // isEmpty is checked here, not isBlank, so a value of " " counts as one entry. "a;;b"
        // counts as three entries.
        if (value != null && !value.isEmpty()) {
            List parts = StringsKt.split(value, new String[]{";"}, false, 0);
            if (parts != null) {
                Number size = parts.size();
                if (size.intValue() > 0) {
                    count = size;
                }
            }
        }
        if (count != null) {
            Object[] formatArgs = new Object[1];
            int intValue = count.intValue();
            View descriptionView = itemBinding.tvOptionDescription;
            Intrinsics.checkNotNullExpressionValue(descriptionView, "tvOptionDescription");
            descriptionView.setVisibility(0);
            TextView descriptionText = itemBinding.tvOptionDescription;
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            // The count is formatted with the locale that Locales.resolve returns for the device
            // default.
            Locale resolvedLocale = Locales.resolve(locale);
            String format = getString(Strings.edit_filter_selected_count);
            Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
            formatArgs[0] = intValue;
            String formatted = String.format(resolvedLocale, format, Arrays.copyOf(formatArgs, 1));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
            descriptionText.setText(formatted);
        } else {
            String description = option.getDescription();
            if (description != null && !StringsKt.isBlank(description)) {
                itemBinding.tvOptionDescription.setText(option.getDescription());
                View descriptionView = itemBinding.tvOptionDescription;
                Intrinsics.checkNotNullExpressionValue(descriptionView, "tvOptionDescription");
                descriptionView.setVisibility(0);
            } else {
                itemBinding.tvOptionDescription.setText("");
                View descriptionView = itemBinding.tvOptionDescription;
                Intrinsics.checkNotNullExpressionValue(descriptionView, "tvOptionDescription");
                descriptionView.setVisibility(8);
            }
        }
        // The same enabled rule as the other rows applies: the option must be enabled and not
        // read-only.
        boolean enabled = option.isEnabled() && !option.isReadOnly();
        MaterialTextView tvOptionName = itemBinding.tvOptionName;
        Intrinsics.checkNotNullExpressionValue(tvOptionName, "tvOptionName");
        MaterialTextView tvOptionDescription = itemBinding.tvOptionDescription;
        Intrinsics.checkNotNullExpressionValue(tvOptionDescription, "tvOptionDescription");
        AppCompatImageView ivChangeValue = itemBinding.ivChangeValue;
        Intrinsics.checkNotNullExpressionValue(ivChangeValue, "ivChangeValue");
        Iterator iterator = CollectionsKt.listOf(new View[]{tvOptionName, tvOptionDescription, ivChangeValue, view}).iterator();
        while (iterator.hasNext()) {
            ((View) iterator.next()).setEnabled(enabled);
        }
        EditFilterFragment fragment = this;
        view.setOnClickListener(clicked -> onSetClicked(fragment, option, clicked));
    }

    private static final void onSetClicked(EditFilterFragment fragment, EditFilterOption option, View view) {
        fragment.getStore().accept(new EditFilterMsg.Ui.SetClicked(option));
    }

    private final void showMessage(EditFilterNews.Message message) {
        if (message instanceof EditFilterNews.Message.Error) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            String text = ErrorMessages.getMessage(context, ((EditFilterNews.Message.Error) message).getError());
            // An error for which ErrorMessages returns null text is dropped without any message.
            if (text != null) {
                Messages.show(this, text);
            }
            return;
        }
        if (message instanceof EditFilterNews.Message.EmptyName) {
            // 33 is View.FOCUS_UP: scroll back to the name field
            getBinding().scrollView.fullScroll(33);
            // Shaking the name field and moving focus to it marks the empty name as the reason the
            // save did not go through.
            TextInputLayout tilFilterName = getBinding().tilFilterName;
            Intrinsics.checkNotNullExpressionValue(tilFilterName, "tilFilterName");
            ViewAnimations.shake(tilFilterName);
            getBinding().tilFilterName.requestFocus();
            return;
        }
        if (!(message instanceof EditFilterNews.Message.Failed)) {
            throw new NoWhenBranchMatchedException();
        }
        // A Failed message always shows the same save-error string.
        Messages.show(this, getString(Strings.edit_filter_save_error));
    }

    /**
     * Builds the store from the read-only flag and filter id in the arguments, plus the localized
     * default filter name. It runs on the first getStore, so context and arguments must already be
     * available.
     */
    private static final Store createStore(EditFilterFragment fragment) {
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        boolean readOnly = fragment.getArgs().isReadOnly();
        int filterId = fragment.getArgs().getFilterId();
        String string = fragment.requireContext().getString(Strings.edit_filter_default_name);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return EditFilterStoreFactory.create(context, readOnly, filterId, string);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the watcher and the adapter, so these fields, which live as long as the
        // fragment, no longer reference the destroyed views.
        getBinding().etFilterName.removeTextChangedListener(nameWatcher);
        getBinding().rvOptions.setAdapter(null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner owner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "getViewLifecycleOwner(...)");
        // Back presses become BackPressed messages. The callback is tied to the view lifecycle
        // owner, so the dispatcher drops it when the view is destroyed.
        dispatcher.addCallback(owner, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                EditFilterFragment.access$getStore(EditFilterFragment.this).accept(EditFilterMsg.Ui.BackPressed.INSTANCE);
            }
        });
        // A filterId of -1 selects the title for a new filter, and any other id the edit title.
        // The navigation icon goes through onPriravikBackPressed.
        ToolbarKt.setup$default(getToolbar(), getArgs().getFilterId() != -1 ? Strings.edit_filter_title_edit : Strings.edit_filter_title_new, new EditFilterFragment$NavigationClick(this), null, 0, 12, null);
        EditFilterFragment fragment = this;
        getBinding().etFilterName.setOnFocusChangeListener((focusedView, hasFocus) -> onNameFocusChanged(fragment, focusedView, hasFocus));
        getBinding().colorPicker.setOnColorChanged(color -> onColorChanged(this, (FilterColor) color));
        getBinding().btnSaveFilter.setOnClickListener(clicked -> onSaveClicked(fragment, clicked));
        // The list is set up before the store is bound, so the adapter is already attached when
        // the first render calls setItems.
        setupList();
        Store currentStore = getStore();
        LifecycleOwner viewOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewOwner, "getViewLifecycleOwner(...)");
        // Binds the store to the view lifecycle owner, with Render for states and HandleNews for
        // news.
        StoreBindings.bind(currentStore, viewOwner, new EditFilterFragment$Render(this), new EditFilterFragment$HandleNews(this));
    }

    @Override
    public View getBottomView() {
        MaterialButton btnSaveFilter = getBinding().btnSaveFilter;
        Intrinsics.checkNotNullExpressionValue(btnSaveFilter, "btnSaveFilter");
        return btnSaveFilter;
    }
}
