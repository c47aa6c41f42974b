package com.priravik.feature.support.feedback.feedback_chat.ui;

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

import unnamed.AdapterConfig;
import unnamed.AdapterDefaults;
import unnamed.AdapterDelegates;
import unnamed.ArgumentsLazy;
import unnamed.ArgumentsSource;
import unnamed.BaseFragment;
import unnamed.BindingDelegates;
import unnamed.BindingProperty;
import unnamed.BoundFunctionRef;
import unnamed.ClassRefs;
import unnamed.DelegateSpec;
import unnamed.DiffSettings;
import unnamed.DiffSettingsBuilder;
import unnamed.FeedbackAnswerItem;
import unnamed.FeedbackChatArgs;
import unnamed.FeedbackChatCallback;
import unnamed.FeedbackChatClickListener;
import unnamed.FeedbackChatFactory;
import unnamed.FeedbackChatRefreshListener;
import unnamed.FeedbackMessageItem;
import unnamed.FeedbackStatusItem;
import unnamed.FragmentBackExtensions;
import unnamed.FragmentFeedbackChatBinding;
import unnamed.FragmentResults;
import unnamed.FunctionRefAdapter;
import unnamed.IndexedBindingFactory;
import unnamed.IndexedItemCallback;
import unnamed.IndexedTextWatcher;
import unnamed.LazyValue;
import unnamed.ListDelegateAdapter;
import unnamed.Locales;
import unnamed.PropertyRef;
import unnamed.PropertyRefImpl;
import unnamed.Releasable;
import unnamed.Store;
import unnamed.StoreBindings;
import unnamed.StoreDelegates;
import unnamed.StoreProperty;
import unnamed.ToolbarSetup;

public final class FeedbackChatFragment extends BaseFragment {
    /**
     * getStore reads entry 0 and getBinding reads entry 1, so these two entries must keep this
     * order.
     */
    public static final PropertyRef[] delegatedProperties = {new PropertyRefImpl(FeedbackChatFragment.class, "store", "getStore()Lcom/priravik/tea/Store;"), new PropertyRefImpl(FeedbackChatFragment.class, "binding", "getBinding()Lcom/priravik/feature/support/impl/databinding/FragmentFeedbackChatBinding;")};
    public Releasable releasable;
    public final ArgumentsLazy args = new ArgumentsLazy(ClassRefs.of(FeedbackChatArgs.class), new ArgumentsSource(15, this));
    public final StoreProperty store = StoreDelegates.create(null, new FeedbackChatFactory(this, 0), 3);
    public final BindingProperty binding = BindingDelegates.viewBinding(this, new IndexedBindingFactory(16, this));
    /**
     * Bound to the main looper; E and M drop every pending callback so nothing posted here runs
     * once the view is being torn down.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final IndexedTextWatcher textWatcher = new IndexedTextWatcher(9, this);
    public final ListDelegateAdapter adapter;
    public final LazyValue lazyValue;

    public FeedbackChatFragment() {
        super(2131558580);
        AdapterConfig register = new AdapterConfig(AdapterDefaults.DEFAULT);
        DiffSettingsBuilder entry = new DiffSettingsBuilder();
        // Every item type registered below shares this one diff callback.
        entry.callback = new IndexedItemCallback(28);
        register.diff = new DiffSettings(entry);
        DelegateSpec listItem = new DelegateSpec();
        listItem.itemClass = FeedbackMessageItem.class;
        // FeedbackMessageItem and FeedbackAnswerItem use the same layout id, so the item class and
        // binder are what tell the two apart.
        listItem.setLayout(2131558719);
        listItem.binder = new FeedbackChatCallback(this, 1);
        // Each spec is passed to next before the following spec is filled in; the chain ends when
        // build receives the last spec, delegate2.
        DelegateSpec delegate = AdapterDelegates.next(register, listItem);
        delegate.itemClass = FeedbackStatusItem.class;
        delegate.setLayout(2131558722);
        delegate.binder = new FeedbackChatCallback(this, 2);
        DelegateSpec delegate2 = AdapterDelegates.next(register, delegate);
        delegate2.itemClass = FeedbackAnswerItem.class;
        delegate2.setLayout(2131558719);
        delegate2.binder = new FeedbackChatCallback(this, 3);
        // The adapter is built once per fragment instance and outlives any single view, which is
        // why E detaches it from the RecyclerView.
        this.adapter = AdapterDelegates.build(register, delegate2, register);
        FeedbackChatFactory block = new FeedbackChatFactory(this, 1);
        this.lazyValue = new LazyValue(block);
    }

    @Override
    public final void B(Bundle bundle) {
        super.B(bundle);
        // The key must match the one the sender of the result uses, or the callback never fires.
        FragmentResults.listen(this, "attached_order", new FeedbackChatCallback(this, 0));
    }

    @Override
    public final void E() {
        this.G0 = true;
        // Callbacks are cleared first, so none of them can reach the binding while the rest of
        // this teardown runs.
        this.handler.removeCallbacksAndMessages(null);
        Releasable current = this.releasable;
        if (current != null) {
            current.release();
        }
        // Nulled after release so a second pass through E does not release the same object again.
        this.releasable = null;
        getBinding().recyclerView.setAdapter(null);
        // The watcher is a single instance, added in N and removed here, so each view holds at
        // most one copy.
        getBinding().messageInput.removeTextChangedListener(this.textWatcher);
    }

    @Override
    public final void M() {
        this.G0 = true;
        // Only pending callbacks are cleared here; the releasable, adapter and watcher stay
        // attached.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void N(View view, Bundle bundle) {
        View findViewById = getBinding().root.findViewById(2131363454);
        Toolbar parent = (Toolbar) findViewById;
        FunctionRefAdapter onBackPressed = new FunctionRefAdapter(0, this, FragmentBackExtensions.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/Fragment;)V", 1, 24);
        ToolbarSetup.setUpWithTitleText(12, onBackPressed, parent, null, "");
        getBinding().swipeRefresh.setColorSchemeColors(T().getColor(2131099974));
        getBinding().swipeRefresh.setProgressBackgroundColorSchemeColor(T().getColor(2131099793));
        getBinding().swipeRefresh.setOnRefreshListener(new FeedbackChatRefreshListener(this));
        TextView textView = getBinding().titleView;
        Locale defaultLocale = Locale.getDefault();
        Locale locale = Locales.resolve(defaultLocale);
        String string = q(2132017826);
        // The id from the arguments is passed as a Long into the format string. For example, a %d
        // placeholder with id 42 renders 42 in that spot, formatted for the resolved locale.
        textView.setText(String.format(locale, string, Arrays.copyOf(new Object[]{Long.valueOf(getViewModel().id)}, 1)));
        RecyclerView.LayoutManager layoutManager = getBinding().recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager;
        // Any other kind of layout manager is left as it is, and s1 is then never called.
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        } else {
            linearLayoutManager = null;
        }
        if (linearLayoutManager != null) {
            linearLayoutManager.s1(true);
        }
        // A null item animator turns off RecyclerView's change animations for this list.
        getBinding().recyclerView.setItemAnimator(null);
        getBinding().recyclerView.setAdapter(this.adapter);
        getBinding().leftButton.setOnClickListener(new FeedbackChatClickListener(this, 1));
        getBinding().rightButton.setOnClickListener(new FeedbackChatClickListener(this, 2));
        getBinding().actionView.setOnClickListener(new FeedbackChatClickListener(this, 3));
        ((MaterialButton) getBinding().errorLayout.retryButton).setOnClickListener(new FeedbackChatClickListener(this, 4));
        getBinding().messageInput.addTextChangedListener(this.textWatcher);
        // Store binding comes last, so render and handleNews only run after every view, adapter
        // and listener above is in place.
        StoreBindings.bind(getStore(), s(), new BoundFunctionRef(1, this, FeedbackChatFragment.class, "render", "render(Lcom/priravik/feature/support/feedback/feedback_chat/presentation/FeedbackChatState;)V", 0, 6), new BoundFunctionRef(1, this, FeedbackChatFragment.class, "handleNews", "handleNews(Lcom/priravik/feature/support/feedback/feedback_chat/presentation/FeedbackChatNews;)V", 0, 7));
    }

    public final FeedbackChatArgs getViewModel() {
        return (FeedbackChatArgs) this.args.getValue();
    }

    public final FragmentFeedbackChatBinding getBinding() {
        // Index 1 must stay matched to the binding entry in delegatedProperties.
        return (FragmentFeedbackChatBinding) this.binding.getValue(delegatedProperties[1], this);
    }

    public final Store getStore() {
        // Index 0 must stay matched to the store entry in delegatedProperties.
        return (Store) this.store.getValue(delegatedProperties[0], this);
    }

    @Override
    public final View getContentView() {
        return getBinding().contentView;
    }
}
