/*
 * Shows the chat for one feedback thread, keyed by the organization id from the navigation
 * arguments, and wires its views to FeedbackChatViewModel. The view model is created lazily by a
 * factory that reads those arguments and takes both repositories from Koin, and it lives in this
 * fragment's own ViewModelStore. onViewCreated sets up the toolbar, footer, number label and
 * message list, subscribes to LiveData on the view lifecycle, then calls load. The tooltip field,
 * the showAttachOrderHint flag and a keyboard watcher that runs only between onResume and onPause
 * decide when the attach-order tooltip appears through a main-thread Handler.
 */
package com.priravik.driver.feature.feedback.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.priravik.R;
import com.priravik.databinding.BottomContainerBinding;
import com.priravik.databinding.FragmentFeedbackChatBinding;
import com.priravik.databinding.HelpFooterBinding;
import com.priravik.databinding.OrganizationsLayoutBinding;
import com.priravik.driver.ui.base.BaseBindingFragment;
import com.priravik.driver.data.repository.feedback.FeedbackMessageRepository;
import com.priravik.driver.data.repository.feedback.FeedbackRepository;
import com.priravik.driver.domain.model.feedback.FeedbackMessage;
import com.priravik.driver.util.AttributeReader;
import com.priravik.driver.util.FragmentNavigator;
import com.priravik.driver.util.ViewUtils;
import com.priravik.driver.widget.KeyboardStateListener;
import com.priravik.driver.widget.KeyboardWatcher;
import com.priravik.driver.widget.adapter.ItemAdapter;
import com.priravik.driver.widget.adapter.KeyDiffCallback;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;

public final class FeedbackChatFragment extends BaseBindingFragment<FragmentFeedbackChatBinding> {
    /**
     * Parsed from the arguments Bundle on first getArgs; ArgumentsProvider throws if the fragment
     * has no arguments, so the fragment must be started with them.
     */
    private final NavArgsLazy args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(FeedbackChatArgs.class), new ArgumentsProvider(this));
    /**
     * Created on first getViewModel, which happens at the latest in createBinding; the factory
     * then calls getArgs, so arguments must already be set by that point.
     */
    private final Lazy viewModel;
    /**
     * Built once per fragment instance and set on each new RecyclerView, so it outlives a
     * destroyed and recreated view.
     */
    private final ItemAdapter<FeedbackMessage, FeedbackMessageViewHolder> adapter;
    /**
     * True until the tooltip has actually been shown once; saved and restored under the key
     * show_attach_order_hint.
     */
    private boolean showAttachOrderHint;
    /**
     * Lazy because it needs an attached activity; first touched in observeKeyboard during
     * onViewCreated.
     */
    private final Lazy keyboardWatcher;
    /**
     * Main-looper handler that runs the delayed tooltip show; dismissTooltip and onStop remove all
     * its pending callbacks.
     */
    private final Handler handler;
    /**
     * Non-null from build until dismissal, including the 100 ms before show runs; isTooltipShowing
     * treats that whole span as showing.
     */
    private SimpleTooltip tooltip;
    private HashMap viewCache;

    public FeedbackChatFragment() {
        // Supplies the factory that createViewModelLazy uses when the store holds no
        // FeedbackChatViewModel yet.
        final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends ViewModel> T create(Class<T> modelClass) {
                        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                        // Read once at creation, so the view model stays tied to this organization
                        // id for its whole life.
                        long organizationId = getArgs().getOrganizationId();
                        Function0 messageParameters = null;
                        // Both repositories come from the Koin container with no qualifier and no
                        // parameters.
                        FeedbackMessageRepository messageRepository = (FeedbackMessageRepository) ComponentCallbackExtKt.getKoin(FeedbackChatFragment.this).get(Reflection.getOrCreateKotlinClass(FeedbackMessageRepository.class), null, messageParameters);
                        Function0 feedbackParameters = null;
                        FeedbackRepository feedbackRepository = (FeedbackRepository) ComponentCallbackExtKt.getKoin(FeedbackChatFragment.this).get(Reflection.getOrCreateKotlinClass(FeedbackRepository.class), null, feedbackParameters);
                        return (T) new FeedbackChatViewModel(organizationId, messageRepository, feedbackRepository);
                    }
                };
            }

            ViewModelFactoryProvider() {
                super(0);
            }
        }
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(fragmentProvider);
        // Owner chain runs from this fragment to its ViewModelStore, so the view model survives
        // view recreation and configuration changes but not the fragment itself.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FeedbackChatViewModel.class), storeProvider, factoryProvider);
        ItemAdapter<FeedbackMessage, FeedbackMessageViewHolder> itemAdapter = new ItemAdapter<>();
        itemAdapter.setViewHolderFactory(FeedbackMessageViewHolder.FACTORY);
        // Rows are matched between list updates by the key MessageIdMapper returns.
        itemAdapter.setDiffCallback(new KeyDiffCallback<>(MessageIdMapper.INSTANCE));
        this.adapter = itemAdapter;
        // Starts true; onViewStateRestored may replace it with the saved value.
        this.showAttachOrderHint = true;
        final class KeyboardWatcherProvider extends Lambda<KeyboardWatcher> implements Function0<KeyboardWatcher> {
            @Override
            public final KeyboardWatcher invoke() {
                FragmentActivity activity = FeedbackChatFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                return new KeyboardWatcher(activity);
            }

            KeyboardWatcherProvider() {
                super(0);
            }
        }
        this.keyboardWatcher = LazyKt.lazy(new KeyboardWatcherProvider());
        this.handler = new Handler(Looper.getMainLooper());
    }


    private final void setupRecyclerView() {
        FragmentFeedbackChatBinding binding = getBinding();
        if (binding != null) {
            RecyclerView recyclerView = binding.rvMessages;
            if (recyclerView != null) {
                // The same adapter instance is attached to every new list view, so its items carry
                // over when the view is rebuilt.
                recyclerView.setAdapter(this.adapter);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    layoutManager = null;
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                if (linearLayoutManager != null) {
                    // Reverse layout puts adapter position 0 at the bottom edge with later
                    // positions stacked above it; this applies only when the list uses a
                    // LinearLayoutManager.
                    linearLayoutManager.setReverseLayout(true);
                    linearLayoutManager.setStackFromEnd(false);
                }
                // With no item animator, list changes appear without animation.
                recyclerView.setItemAnimator(null);
            }
        }
    }

    /**
     * Builds the tooltip body: the ticket background tinted with the given color, the default
     * tooltip text style and opaque white text, since -1 is 0xFFFFFFFF as an ARGB color.
     */
    private final TextView createTooltipView(Context context, int color) {
        Drawable background = AttributeReader.getTintedDrawable(context, R.drawable.bg_tooltip_ticket, color);
        TextView view = new MaterialTextView(context);
        SimpleTooltipUtils.setTextAppearance(view, R.style.simpletooltip_default);
        view.setBackground(background);
        view.setTextColor(-1);
        return view;
    }

    /**
     * The back icon and the title area both route to onBackClick, so the view model decides;
     * closing comes back through closeEvent in observeEvents. Title, subtitle and loading
     * observers are bound to the view lifecycle and stop with the view. Returns null when there is
     * no binding.
     */
    private final OrganizationsLayoutBinding setupToolbar() {
        FragmentFeedbackChatBinding binding = getBinding();
        if (binding != null) {
            OrganizationsLayoutBinding organizationsLayoutBinding = binding.vToolbar;
            if (organizationsLayoutBinding != null) {
                MaterialToolbar materialToolbar = organizationsLayoutBinding.toolbar;
                materialToolbar.setNavigationIcon(ContextCompat.getDrawable(materialToolbar.getContext(), R.drawable.ic_action_back_button));
                materialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        getViewModel().onBackClick();
                    }
                });
                organizationsLayoutBinding.vTitleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        getViewModel().onBackClick();
                    }
                });
                LiveData title = getViewModel().getTitle();
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                title.observe(viewLifecycleOwner, new TitleObserver<>(organizationsLayoutBinding));
                LiveData subtitle = getViewModel().getSubtitle();
                LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
                subtitle.observe(viewLifecycleOwner2, new SubtitleObserver<>(organizationsLayoutBinding));
                LiveData loading = getViewModel().getLoading();
                LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner3, "viewLifecycleOwner");
                loading.observe(viewLifecycleOwner3, new ProgressObserver<>(organizationsLayoutBinding));
                return organizationsLayoutBinding;
            }
        }
        return null;
    }

    private final void observeEvents() {
        LiveData closeEvent = getViewModel().getCloseEvent();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        closeEvent.observe(viewLifecycleOwner, new Observer<Unit>() {
            @Override
            public final void onChanged(Unit unit) {
                // A close event runs the activity's ordinary back handling.
                requireActivity().onBackPressed();
            }
        });
        LiveData openOrdersEvent = getViewModel().getOpenOrdersEvent();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
        openOrdersEvent.observe(viewLifecycleOwner2, new Observer<Long>() {
            @Override
            public final void onChanged(Long l) {
                // The emitted Long is unboxed, so the event must carry a non-null organization id.
                long longValue = l.longValue();
                FeedbackChatFragmentDirections.ActionChatToOrders action = FeedbackChatFragmentDirections.actionChatToOrders(longValue);
                Intrinsics.checkNotNullExpressionValue(action, "actionChatToOrders(organizationId)");
                FragmentNavigator.navigate(FeedbackChatFragment.this, action);
            }
        });
    }

    /**
     * z forces the tooltip after the hint is used up; observeKeyboard passes true only when a
     * tooltip was present before a keyboard change. Nothing happens while one is pending or shown,
     * or when the binding or attach button is absent. Example: a first plain call with the flag
     * true shows it; after onShow clears the flag, another plain call does nothing, but a forced
     * call still shows it.
     */
    private final void showAttachOrderTooltip(boolean z) {
        AppCompatImageButton imageButton;
        if ((this.showAttachOrderHint || z) && !isTooltipShowing()) {
            FragmentFeedbackChatBinding binding = getBinding();
            if (binding != null) {
                BottomContainerBinding bottomContainer = binding.vBottomContainer;
                if (bottomContainer != null && (imageButton = bottomContainer.ivAttachOrder) != null) {
                    Intrinsics.checkNotNullExpressionValue(imageButton, "binding?.vBottomContainer?.ivAttachOrder ?: return");
                    Context requireContext = requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    // Color comes from the theme attribute attachOrderTooltipColor, falling back
                    // to 0 when the theme lacks it; the same value tints the body and the arrow so
                    // they match.
                    int color = AttributeReader.getColor(requireContext, R.attr.attachOrderTooltipColor, 0);
                    SimpleTooltip.Builder builder = new SimpleTooltip.Builder(requireContext);
                    builder.animated(false);
                    builder.contentView(createTooltipView(requireContext, color));
                    builder.anchorView(imageButton);
                    builder.text(R.string.ticket_attach_order_hint);
                    // 48 is Gravity.TOP, placing the bubble above the attach button with a 20 by
                    // 10 dp arrow, no margin and 16 dp padding.
                    builder.gravity(48);
                    builder.arrowColor(color);
                    builder.arrowHeight(ViewUtils.dpToPx(requireContext, 10));
                    builder.arrowWidth(ViewUtils.dpToPx(requireContext, 20));
                    builder.margin(0.0f);
                    builder.padding(ViewUtils.dpToPx(requireContext, 16));
                    // The hint is shown only once unless the keyboard hides it
                    builder.onShowListener(new SimpleTooltip.OnShowListener() {
                        @Override
                        public final void onShow(SimpleTooltip simpleTooltip) {
                            // The flag is cleared on show rather than at build time, so a tooltip
                            // dismissed during its delay still counts as unused.
                            showAttachOrderHint = false;
                        }
                    });
                    builder.onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public final void onDismiss(SimpleTooltip simpleTooltip) {
                            // Frees the slot so isTooltipShowing turns false and a new tooltip can
                            // be built.
                            tooltip = null;
                        }
                    });
                    // Stored before the delayed post so a second call within the 100 ms sees it
                    // and returns early.
                    this.tooltip = builder.build();
                    this.handler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // The field is read when the runnable runs: if dismissTooltip or
                            // onDismiss cleared it meanwhile, nothing is shown.
                            SimpleTooltip simpleTooltip = tooltip;
                            if (simpleTooltip != null) {
                                simpleTooltip.show();
                            }
                        }
                    }, 100L);
                }
            }
        }
    }

    private final FeedbackChatArgs getArgs() {
        return (FeedbackChatArgs) this.args.getValue();
    }

    private final FeedbackChatViewModel getViewModel() {
        return (FeedbackChatViewModel) this.viewModel.getValue();
    }

    private final void observeKeyboard() {
        getKeyboardWatcher().setListener(new KeyboardStateListener() {
            @Override
            public void onKeyboardStateChanged(boolean z) {
                // On each keyboard change any tooltip is dismissed and, while attach is available,
                // built again; wasShowing forces it back only if one was present before the
                // change.
                boolean wasShowing = isTooltipShowing();
                dismissTooltip();
                // A null availability value counts as false here.
                if (Intrinsics.areEqual((Boolean) getViewModel().getAttachOrderAvailable().getValue(), Boolean.TRUE)) {
                    showAttachOrderTooltip(wasShowing);
                }
            }
        });
        LiveData attachOrderAvailable = getViewModel().getAttachOrderAvailable();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        attachOrderAvailable.observe(viewLifecycleOwner, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean bool) {
                // True offers the hint without forcing, so it appears only while the flag is still
                // set; false removes any tooltip. The value must be non-null to unbox.
                if (bool.booleanValue()) {
                    showAttachOrderTooltip(false);
                } else {
                    dismissTooltip();
                }
            }
        });
    }

    private final void observeInputClear() {
        LiveData clearInputEvent = getViewModel().getClearInputEvent();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        clearInputEvent.observe(viewLifecycleOwner, new Observer<Unit>() {
            @Override
            public final void onChanged(Unit unit) {
                BottomContainerBinding bottomContainerBinding;
                EditText editText;
                FragmentFeedbackChatBinding binding = getBinding();
                if (binding != null && (bottomContainerBinding = binding.vBottomContainer) != null && (editText = bottomContainerBinding.etMessage) != null) {
                    // Empties the message field on each clearInputEvent; skipped when the view or
                    // its bottom container is gone.
                    editText.setText("");
                }
            }
        });
    }

    private final void setupActionClick() {
        HelpFooterBinding helpFooterBinding;
        TextView textView;
        FragmentFeedbackChatBinding binding = getBinding();
        if (binding != null && (helpFooterBinding = binding.vHelpFooter) != null && (textView = helpFooterBinding.tvAction) != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The footer action forwards to onHelpClick on the view model.
                    getViewModel().onHelpClick();
                }
            });
        }
    }

    private final void observeErrors() {
        LiveData errors = getViewModel().getErrors();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The context is captured once, when the view is created, and reused for every error
        // dialog.
        errors.observe(viewLifecycleOwner, new ErrorObserver<>(requireContext));
    }


    private final void showFeedbackNumber() {
        FragmentFeedbackChatBinding binding = getBinding();
        if (binding != null) {
            TextView textView = binding.tvFeedbackNumber;
            if (textView != null) {
                // Formats feedback_number with the organization id passed as a Long argument.
                textView.setText(getString(R.string.feedback_number, getArgs().getOrganizationId()));
            }
        }
    }


    @Override
    public FragmentFeedbackChatBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentFeedbackChatBinding binding = FragmentFeedbackChatBinding.inflate(layoutInflater, viewGroup, false);
        // Handing the view model to the binding creates it if needed, so the layout's binding
        // expressions can read it.
        binding.setViewModel(getViewModel());
        Intrinsics.checkNotNullExpressionValue(binding, "FragmentFeedbackChatBind\u2026kChatFragment.viewModel }");
        return binding;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tooltip is anchored to a view being destroyed, so it is dismissed and any pending
        // show is dropped.
        dismissTooltip();
        clearFindViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keyboard changes are watched only while resumed.
        getKeyboardWatcher().stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Started on every resume, after observeKeyboard has set the listener in onViewCreated.
        getKeyboardWatcher().start();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // Keeps the hint flag across recreation; onViewStateRestored reads it back.
        bundle.putBoolean("show_attach_order_hint", this.showAttachOrderHint);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops a pending delayed show so no tooltip opens after the fragment stops.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        setupToolbar();
        setupActionClick();
        showFeedbackNumber();
        setupRecyclerView();
        observeKeyboard();
        observeInputClear();
        observeErrors();
        observeEvents();
        // Loading begins only after every observer above is attached.
        getViewModel().load();
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        boolean z;
        super.onViewStateRestored(bundle);
        if (bundle != null) {
            // Defaults to true when the key is absent, and with no bundle the current value is
            // kept. Example: the hint is shown, rotation saves false, and the recreated fragment
            // does not show it again unless forced.
            z = bundle.getBoolean("show_attach_order_hint", true);
        } else {
            z = this.showAttachOrderHint;
        }
        this.showAttachOrderHint = z;
    }

    private final KeyboardWatcher getKeyboardWatcher() {
        return (KeyboardWatcher) this.keyboardWatcher.getValue();
    }

    @Override
    public void clearFindViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    private final void dismissTooltip() {
        // Pending shows are removed first so a built but not yet shown tooltip cannot appear after
        // dismissal.
        this.handler.removeCallbacksAndMessages(null);
        SimpleTooltip simpleTooltip = this.tooltip;
        if (simpleTooltip != null) {
            simpleTooltip.dismiss();
        }
        // Cleared here directly rather than relying on the onDismiss listener.
        this.tooltip = null;
    }

    private final boolean isTooltipShowing() {
        return this.tooltip != null;
    }

}
