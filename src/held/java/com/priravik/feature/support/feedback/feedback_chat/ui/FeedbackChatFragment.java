/*
 * Shows one feedback conversation as a scrolling list with a message input, driven by a retained
 * store. The constructor builds a list adapter for three item types. The view-setup override wires
 * the toolbar, pull-to-refresh, title, buttons and text watcher, then binds the store so each
 * state reaches render and each news item reaches handleNews. Teardown drops pending handler work,
 * releases the held releasable and detaches the adapter and watcher from the views. Arguments,
 * store and binding are all read lazily through delegates.
 */
package com.priravik.feature.support.feedback.feedback_chat.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.Arrays;
import java.util.Locale;

import adapter.AdapterBuilder;
import kotlin.collections.CollectionsKt;
import adapter.AdapterDsl;
import androidx.navigation.NavArgsLazy;
import com.priravik.feature.support.feedback.ArgumentsSource;
import com.priravik.driver.ui.fragments.BaseFragment;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import com.priravik.feature.BoundFunctionRef;
import kotlin.jvm.internal.Reflection;
import adapter.DelegateBuilder;
import adapter.DiffCallback;
import adapter.DiffCallbackBuilder;
import com.priravik.feature.support.feedback.feedback_chat.ui.FeedbackAnswerItem;
import com.priravik.feature.support.feedback.feedback_chat.ui.FeedbackChatArgs;
import com.priravik.feature.support.feedback.feedback_chat.ui.FeedbackChatCallback;
import com.priravik.feature.support.feedback.feedback_chat.ui.FeedbackChatClickListener;
import com.priravik.feature.support.feedback.feedback_chat.ui.FeedbackChatFactory;
import com.priravik.feature.support.feedback.feedback_chat.ui.FeedbackChatRefreshListener;
import com.priravik.feature.support.feedback.feedback_chat.ui.FeedbackMessageItem;
import com.priravik.feature.support.feedback.feedback_chat.ui.FeedbackStatusItem;
import common.BackPressKt;
import com.priravik.feature.support.impl.databinding.FragmentFeedbackChatBinding;
import androidx.fragment.app.FragmentKt;
import com.priravik.feature.support.feedback.FunctionRefAdapter;
import com.priravik.feature.support.feedback.IndexedBindingFactory;
import com.priravik.feature.support.feedback.feedback_chat.ui.IndexedItemCallback;
import com.priravik.feature.IndexedTextWatcher;
import kotlin.Lazy;
import kotlin.LazyKt;
import adapter.DelegateAdapter;
import common.Locales;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import com.priravik.tea.StoreDelegates;
import kotlin.properties.ReadOnlyProperty;
import helpers.ToolbarHelper;

public final class FeedbackChatFragment extends BaseFragment {
    /**
     * Property handles passed to the delegates: getStore reads index 0 and getBinding reads index
     * 1, so the array order must match those getters.
     */
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(FeedbackChatFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0), new PropertyReference1Impl(FeedbackChatFragment.class, "binding", "getBinding()Lcom/priravik/feature/support/impl/databinding/FragmentFeedbackChatBinding;", 0)};
    /**
     * Released and then set to null in the teardown override, so a held value is released at most
     * once.
     */
    public Releasable releasable;
    /**
     * Navigation arguments, resolved on the first getValue call; getViewModel returns them and the
     * title reads their id.
     */
    public final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(FeedbackChatArgs.class), new ArgumentsSource(15, this));
    public final ReadOnlyProperty store = StoreDelegates.retainedStore(null, new FeedbackChatFactory(this, 0));
    public final ViewBindingProperty binding = FragmentViewBindings.viewBindingFragment(this, new IndexedBindingFactory(16, this));
    /**
     * Bound to the main looper; both teardown-style overrides clear every pending callback and
     * message on it, since a null token matches all of them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance so the same object added in view setup can be removed at teardown; a
     * fresh watcher there would not match and would stay attached.
     */
    public final IndexedTextWatcher textWatcher = new IndexedTextWatcher(9, this);
    public final DelegateAdapter adapter;
    public final Lazy lazyValue;

    public FeedbackChatFragment() {
        super(2131558580);
        // The adapter starts with an empty item list and uses a diff callback whose itemsTheSame
        // check is the indexed callback.
        AdapterBuilder register = new AdapterBuilder(CollectionsKt.emptyList());
        DiffCallbackBuilder entry = new DiffCallbackBuilder();
        entry.itemsTheSame = new IndexedItemCallback(28);
        register.diffCallback = new DiffCallback(entry);
        // Three delegates are registered: message and answer items share one layout but get
        // different binders, and status items have their own layout. Each filled builder is handed
        // to the next AdapterDsl call together with the register, and the last one goes to build.
        DelegateBuilder listItem = new DelegateBuilder();
        listItem.itemClass = FeedbackMessageItem.class;
        listItem.layout(2131558719);
        listItem.binder = new FeedbackChatCallback(this, 1);
        DelegateBuilder delegate = AdapterDsl.addDelegate(register, listItem);
        delegate.itemClass = FeedbackStatusItem.class;
        delegate.layout(2131558722);
        delegate.binder = new FeedbackChatCallback(this, 2);
        DelegateBuilder delegate2 = AdapterDsl.addDelegate(register, delegate);
        delegate2.itemClass = FeedbackAnswerItem.class;
        delegate2.layout(2131558719);
        delegate2.binder = new FeedbackChatCallback(this, 3);
        this.adapter = AdapterDsl.build(register, delegate2);
        // The factory block runs only when lazyValue is first read, not here in the constructor.
        FeedbackChatFactory block = new FeedbackChatFactory(this, 1);
        this.lazyValue = LazyKt.lazy(block);
    }

    @Override
    public final void B(Bundle bundle) {
        super.B(bundle);
        // Listens for fragment results posted under the key attached_order; the sender must use
        // the same key or the callback never runs.
        FragmentKt.setFragmentResultListener(this, "attached_order", new FeedbackChatCallback(this, 0));
    }

    @Override
    public final void E() {
        this.G0 = true;
        // Cleared first so no posted work runs against views that are being torn down.
        this.handler.removeCallbacksAndMessages(null);
        Releasable current = this.releasable;
        if (current != null) {
            current.release();
        }
        this.releasable = null;
        // Detaching the adapter lets the list drop its view holders, and removing the watcher
        // stops the input from calling back into this fragment.
        getBinding().recyclerView.setAdapter(null);
        getBinding().messageInput.removeTextChangedListener(this.textWatcher);
    }

    @Override
    public final void M() {
        this.G0 = true;
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void N(View view, Bundle bundle) {
        View findViewById = getBinding().root.findViewById(2131363454);
        Toolbar parent = (Toolbar) findViewById;
        FunctionRefAdapter onBackPressed = new FunctionRefAdapter(0, this, BackPressKt.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/Fragment;)V", 1, 24);
        // The toolbar title is left empty because the conversation title is written to titleView
        // below; back presses go to onPriravikBackPressed.
        ToolbarHelper.setUp(parent, "", onBackPressed, null);
        getBinding().swipeRefresh.setColorSchemeColors(T().getColor(2131099974));
        getBinding().swipeRefresh.setProgressBackgroundColorSchemeColor(T().getColor(2131099793));
        getBinding().swipeRefresh.setOnRefreshListener(new FeedbackChatRefreshListener(this));
        TextView textView = getBinding().titleView;
        Locale defaultLocale = Locale.getDefault();
        // The id is the only format argument, and formatting uses the locale resolved from the
        // device default rather than the default itself.
        Locale locale = Locales.resolve(defaultLocale);
        String string = q(2132017826);
        textView.setText(String.format(locale, string, Arrays.copyOf(new Object[]{Long.valueOf(getViewModel().id)}, 1)));
        RecyclerView.LayoutManager layoutManager = getBinding().recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager;
        // Only a LinearLayoutManager gets the extra setting; any other manager, or none, is left
        // as it is.
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        } else {
            linearLayoutManager = null;
        }
        if (linearLayoutManager != null) {
            linearLayoutManager.s1(true);
        }
        // With no item animator, list updates appear without change animations.
        getBinding().recyclerView.setItemAnimator(null);
        getBinding().recyclerView.setAdapter(this.adapter);
        // The four click listeners share one class and differ only by index: 1 left button, 2
        // right button, 3 action view, 4 error retry.
        getBinding().leftButton.setOnClickListener(new FeedbackChatClickListener(this, 1));
        getBinding().rightButton.setOnClickListener(new FeedbackChatClickListener(this, 2));
        getBinding().actionView.setOnClickListener(new FeedbackChatClickListener(this, 3));
        ((MaterialButton) getBinding().errorLayout.retryButton).setOnClickListener(new FeedbackChatClickListener(this, 4));
        getBinding().messageInput.addTextChangedListener(this.textWatcher);
        // Bound last, after the adapter and listeners are in place, so a state delivered at once
        // finds the view ready.
        StoreBindings.bind(getStore(), s(), new BoundFunctionRef(1, this, FeedbackChatFragment.class, "render", "render(Lcom/priravik/feature/support/feedback/feedback_chat/presentation/FeedbackChatState;)V", 0, 6), new BoundFunctionRef(1, this, FeedbackChatFragment.class, "handleNews", "handleNews(Lcom/priravik/feature/support/feedback/feedback_chat/presentation/FeedbackChatNews;)V", 0, 7));
    }

    /**
     * Despite its name, returns the navigation arguments, not a view model.
     */
    public final FeedbackChatArgs getViewModel() {
        return (FeedbackChatArgs) this.args.getValue();
    }

    public final FragmentFeedbackChatBinding getBinding() {
        return (FragmentFeedbackChatBinding) this.binding.getValue(this, delegatedProperties[1]);
    }

    public final Store getStore() {
        return (Store) this.store.getValue(this, delegatedProperties[0]);
    }

    @Override
    public final View getContentView() {
        return getBinding().contentView;
    }
}
