/*
 * Shows one service's detail screen. The service from the navigation arguments seeds a store, and
 * onViewCreated binds the store's states to render and its one-off news to handleNews. Each render
 * rebuilds the content container with a links section and a details section. Row clicks, the popup
 * menu and yes/no dialogs all report choices back to the store as ServiceAction events. News is
 * turned into messages, clipboard copies, opened links, ServiceNavigator calls or confirmation
 * dialogs. The store, binding and navigator are all created lazily, so arguments must be set
 * before the store is read, and the view must exist before the binding or toolbar is used.
 */
package com.priravik.feature.services.service_detail.ui;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.NavHostFragment;

import args.ServiceFragmentArgs;

import com.priravik.driver.ui.fragments.BaseFragment;

import clipboard.Clipboards;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import databinding.DetailItemBinding;
import databinding.FragmentServiceBinding;
import databinding.LinkItemBinding;
import databinding.SectionHeaderBinding;

import dialogs.Dialogs;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import money.MoneyFormatter;

import presentation.ServiceAction;
import presentation.ServiceData;
import presentation.ServiceNews;
import presentation.ServiceState;
import presentation.ServiceStates;

import services.ServiceNavigator;

import com.priravik.tea.Loadables;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import com.priravik.tea.StoreDelegates;

import transfer.ImageSource;
import transfer.TransferEntry;
import transfer.TransferLinks;
import transfer.TransferResponse;

import utils.ErrorDisplay;
import utils.IntentFactory;
import utils.LinkOpener;
import utils.ToolbarUtils;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
/**
 * Услуга.
 */
public final class ServiceFragment extends BaseFragment {
    /**
     * Property descriptors handed to the delegates: index 0 is store and index 1 is binding.
     * getStore and getBinding pick their entry by that index, so the order here must not change.
     */
    static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(ServiceFragment.class, "store", "getStore()Lcom/priravik/tea/Store;", 0),
            new PropertyReference1Impl(ServiceFragment.class, "binding",
            "getBinding()Lcom/priravik/feature/services/databinding/FragmentServiceBinding;", 0)};
    /**
     * Arguments are parsed lazily from the Bundle that BundleProvider returns, so reading them
     * while the fragment has no arguments throws IllegalStateException.
     */
    private final NavArgsLazy args$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ServiceFragmentArgs.class), new BundleProvider(this));
    /**
     * The navigator is resolved on first use through ComponentProvider; NONE mode takes no lock,
     * so concurrent first reads from different threads are not guarded.
     */
    private final Lazy navigator$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ComponentProvider(this));
    private final ReadOnlyProperty store$delegate;
    private final ViewBindingProperty binding$delegate;

    public ServiceFragment() {
        super(services.R.layout.fragment_service);
        ServiceFragment fragment = this;
        // The store is built on first access by createStore, which reads the args, so it cannot be
        // touched before the fragment has arguments.
        store$delegate = StoreDelegates.retainedStore(null, () -> createStore(fragment));
        // The delegate calls createBinding, which binds the fragment's current view; reading
        // getBinding while the fragment has no view fails in requireView.
        binding$delegate = FragmentViewBindings.viewBindingFragment(this, owner -> bindingFactory(this, (ServiceFragment) owner));
    }

    private final ServiceFragmentArgs getArgs() {
        return (ServiceFragmentArgs) args$delegate.getValue();
    }

    private final FragmentServiceBinding getBinding() {
        return (FragmentServiceBinding) binding$delegate.getValue(this, $$delegatedProperties[1]);
    }

    private final ServiceNavigator getNavigator() {
        return (ServiceNavigator) navigator$delegate.getValue();
    }

    private final Store getStore() {
        return (Store) store$delegate.getValue(this, $$delegatedProperties[0]);
    }

    /**
     * Looks the toolbar up by id from the binding root instead of using a binding field; the cast
     * throws ClassCastException if the view with that id is not a Toolbar.
     */
    private final Toolbar getToolbar() {
        View view = getBinding().getRoot().findViewById(uikit.R.id.actionButton);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        return (Toolbar) view;
    }

    /**
     * Looked up by id from the binding root in the same way as the toolbar; render toggles its
     * visibility.
     */
    private final LinearProgressIndicator getProgressView() {
        View view = getBinding().getRoot().findViewById(uikit.R.id.contentView);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        return (LinearProgressIndicator) view;
    }

    /**
     * Performs the one-off effects the store emits, with one branch per ServiceNews subtype. Each
     * branch returns; a type not listed here falls through to the final guard and throws
     * NoWhenBranchMatchedException.
     */
    private final void handleNews(ServiceNews news) {
        if (news instanceof ServiceNews.ShowMessage) {
            IntentFactory.showText(this, ((ServiceNews.ShowMessage) news).getText());
            return;
        }
        if (news instanceof ServiceNews.ShowError) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            // The exception is turned into readable text by ErrorDisplay using the context, then
            // shown like a plain message.
            IntentFactory.showText(this, ErrorDisplay.displayErrorMessage(context, ((ServiceNews.ShowError) news).getException()));
            return;
        }
        if (news instanceof ServiceNews.CopyAccount) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            String text = ((ServiceNews.CopyAccount) news).getText();
            String label = getString(strings.R.string.copy_to_clipboard);
            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
            // Copies the account text under the clip label ACCOUNT_NUMBER and also passes the
            // localized copy_to_clipboard string to Clipboards.
            Clipboards.copyText(context, "ACCOUNT_NUMBER", text, label);
            return;
        }
        if (news instanceof ServiceNews.OpenLink) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            LinkOpener.openLink(context, ((ServiceNews.OpenLink) news).getUrl());
            return;
        }
        if (news instanceof ServiceNews.NavigateToPayment) {
            ServiceNews.NavigateToPayment paymentNews = (ServiceNews.NavigateToPayment) news;
            // Self payments open through the navigator with the host activity, the payment id and
            // the fromHistory flag. Any other payment id goes to ErrorDisplay.showMessage, whose
            // error callback shows the account_copy_error text.
            if (paymentNews.getPayment().isSelfPayment()) {
                ServiceNavigator navigator = getNavigator();
                FragmentActivity activity = requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                navigator.openPayment(activity, paymentNews.getPayment().getId(), paymentNews.getFromHistory());
                return;
            }
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            ErrorDisplay.showMessage(context, paymentNews.getPayment().getId(), error -> copyErrorCallback(this, (Throwable) error));
            return;
        }
        if (news instanceof ServiceNews.ShareReceipt) {
            ServiceNavigator navigator = getNavigator();
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            // The service that is shared comes from the navigation arguments, not from data
            // carried by the news object.
            navigator.share(context, getArgs().getService());
            return;
        }
        if (news instanceof ServiceNews.ConfirmAccountOpening) {
            int messageRes = strings.R.string.service_open_account_question;
            Object[] formatArgs = new Object[2];
            ServiceNews.ConfirmAccountOpening accountNews = (ServiceNews.ConfirmAccountOpening) news;
            // The question gets two format arguments in this order: the payment name, then the
            // original sum.
            formatArgs[0] = accountNews.getPayment().getPayment().getName();
            formatArgs[1] = accountNews.getOriginalSum();
            String message = getString(messageRes, formatArgs);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            ServiceFragment fragment = this;
            // Yes dispatches OpenAccount with the payment from this news and No dispatches
            // CancelAccount; nothing reaches the store until the user answers.
            showConfirmDialog(message, () -> dispatchOpenAccount(fragment, news), () -> dispatchCancelAccount(fragment));
            return;
        }
        // ConfirmPayment is the last known subtype, so it is handled after this guard without a
        // block of its own.
        if (!(news instanceof ServiceNews.ConfirmPayment)) {
            throw new NoWhenBranchMatchedException();
        }
        int messageRes = strings.R.string.service_make_payment_question;
        Object[] formatArgs = new Object[2];
        ServiceNews.ConfirmPayment paymentNews = (ServiceNews.ConfirmPayment) news;
        formatArgs[0] = paymentNews.getPayment().getPayment().getName();
        formatArgs[1] = paymentNews.getOriginalSum();
        String message = getString(messageRes, formatArgs);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        ServiceFragment fragment = this;
        // Same yes/no flow as account opening, but sending OpenPayment with this news's payment,
        // or CancelPayment.
        showConfirmDialog(message, () -> dispatchOpenPayment(fragment, news), () -> dispatchCancelPayment(fragment));
    }

    /**
     * Error callback for showMessage: it only null-checks the throwable and shows the fixed
     * account_copy_error string, returning Unit so it fits a Kotlin function type.
     */
    private static final Unit copyError(ServiceFragment fragment, Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        IntentFactory.showText(fragment, fragment.getString(strings.R.string.account_copy_error));
        return Unit.INSTANCE;
    }

    /**
     * Each dialog callback sends exactly one event to the store. Casting the news back to its
     * subtype holds because each lambda is created only inside that subtype's branch of
     * handleNews.
     */
    private static final Unit dispatchOpenAccount(ServiceFragment fragment, ServiceNews news) {
        fragment.getStore().accept(new ServiceAction.Event.OpenAccount(((ServiceNews.ConfirmAccountOpening) news).getPayment()));
        return Unit.INSTANCE;
    }

    private static final Unit dispatchCancelAccount(ServiceFragment fragment) {
        fragment.getStore().accept(ServiceAction.Event.CancelAccount.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit dispatchOpenPayment(ServiceFragment fragment, ServiceNews news) {
        fragment.getStore().accept(new ServiceAction.Event.OpenPayment(((ServiceNews.ConfirmPayment) news).getPayment()));
        return Unit.INSTANCE;
    }

    private static final Unit dispatchCancelPayment(ServiceFragment fragment) {
        fragment.getStore().accept(ServiceAction.Event.CancelPayment.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Toolbar navigation action: moves up in this fragment's NavController.
     */
    private static final Unit navigateBack(ServiceFragment fragment) {
        NavHostFragment.findNavController(fragment).navigateUp();
        return Unit.INSTANCE;
    }

    /**
     * Consumes only the toolbar edit item, sending ToolbarMenuClick; returning false for other ids
     * leaves them to other handlers.
     */
    private static final boolean onToolbarMenuItemClick(ServiceFragment fragment, MenuItem item) {
        if (item.getItemId() != services.R.id.editMenuItem) {
            return false;
        }
        fragment.getStore().accept(ServiceAction.Event.ToolbarMenuClick.INSTANCE);
        return true;
    }

    /**
     * Applies a whole state. The progress bar and the toolbar edit item are updated first. Only
     * when content data exists does it set the title, rebuild the content container and show any
     * pending error.
     */
    private final void render(ServiceState state) {
        View view = getProgressView();
        boolean loading = ServiceStates.isLoading(state);
        boolean canEdit = false;
        // 0 and 8 are View.VISIBLE and View.GONE, the same values used for every visibility change
        // in this class.
        view.setVisibility(loading ? 0 : 8);
        Menu menu = getToolbar().getMenu();
        if (menu != null) {
            MenuItem item = menu.findItem(services.R.id.editMenuItem);
            if (item != null) {
                // The edit item shows only when content is not loading and data exists with
                // canEdit. For example, a loading state that still holds editable data hides it.
                if (!Loadables.isLoading(state.getContent())) {
                    ServiceData data = (ServiceData) state.getContent().getData();
                    if (data != null && data.getCanEdit()) {
                        canEdit = true;
                    }
                }
                item.setVisible(canEdit);
            }
        }
        ServiceData data = (ServiceData) state.getContent().getData();
        if (data != null) {
            // The title is the name followed by the sum in parentheses, formatted from the sum
            // value and the data's currency code.
            String sum = MoneyFormatter.getSumWithCurrency(requireContext(), data.getSum().getValue(), data.getCurrencyCode());
            Intrinsics.checkNotNullExpressionValue(sum, "getSumWithCurrency(...)");
            ToolbarUtils.setTitle(getToolbar(), data.getName() + " (" + sum + ")");
            // Clearing the container before re-inflating keeps repeated renders from stacking
            // duplicate sections; links are always added above details.
            getBinding().content.removeAllViews();
            renderLinks(data.getHeaderLinks());
            renderDetails(data.getName(), data.getDetails());
            // A pending error is shown and then reported back to the store with ErrorShown. A
            // state that has an error but no data shows nothing, because this whole block is
            // skipped.
            Exception error = ServiceStates.getException(state);
            if (error != null) {
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                IntentFactory.showText(this, ErrorDisplay.displayErrorMessage(context, error));
                getStore().accept(ServiceAction.Event.ErrorShown.INSTANCE);
            }
        }
    }

    /**
     * Builds the details section. Nothing is added for an empty detail list; otherwise it adds a
     * header with an optional edit button, then one inflated row per entry.
     */
    private final void renderDetails(String title, TransferResponse response) {
        if (!response.getDetails().isEmpty()) {
            SectionHeaderBinding header = SectionHeaderBinding.inflate(getLayoutInflater(), getBinding().content, true);
            Intrinsics.checkNotNullExpressionValue(header, "inflate(...)");
            header.title.setText(strings.R.string.service_section_title_details);
            boolean canEdit = response.getCanEdit();
            boolean canDelete = response.getCanDelete();
            View editView = header.ivEdit;
            Intrinsics.checkNotNullExpressionValue(editView, "ivEdit");
            // The button is visible when either edit or delete is allowed. With canEdit false and
            // canDelete true the inner value is 1, so VISIBLE; with both false it is 0, so GONE.
            editView.setVisibility((!canEdit && !canDelete ? 0 : 1) != 0 ? 0 : 8);
            ServiceFragment fragment = this;
            // The listener captures the title and both flags as they are at this render; a later
            // render inflates a new header with fresh values.
            header.ivEdit.setOnClickListener(view -> onEditClick(fragment, header, title, canEdit, canDelete, view));
            Iterator iterator = response.getDetails().iterator();
            while (iterator.hasNext()) {
                Object[] formatArgs = new Object[3];
                TransferEntry entry = (TransferEntry) iterator.next();
                DetailItemBinding item = DetailItemBinding.inflate(getLayoutInflater(), getBinding().content, true);
                Intrinsics.checkNotNullExpressionValue(item, "inflate(...)");
                // The icon tint and the value color are parsed from strings; Color.parseColor
                // throws IllegalArgumentException on an unrecognized color, which aborts the rest
                // of the render.
                item.icon.setImageTintList(ColorStateList.valueOf(Color.parseColor(entry.getService().getCategory().getColor())));
                item.title.setText(entry.getService().getName());
                TextView description = item.tvDescription;
                Context context = requireContext();
                int hintRes = strings.R.string.service_field_hint;
                // The hint takes three arguments in this order: the service id as text, the
                // category display name, then the legal name.
                formatArgs[0] = String.valueOf(entry.getService().getId());
                formatArgs[1] = entry.getService().getCategory().getDisplayName();
                formatArgs[2] = entry.getService().getLegalName();
                description.setText(context.getString(hintRes, formatArgs));
                View descriptionView = item.tvDescription;
                Intrinsics.checkNotNullExpressionValue(descriptionView, "tvDescription");
                // The description line is shown only for private entries and hidden for all
                // others.
                descriptionView.setVisibility(entry.isPrivate() ? 0 : 8);
                item.value.setText(entry.getValue().getText());
                item.value.setTextColor(Color.parseColor(entry.getValue().getAppearance().getColor()));
                // Editable rows send DetailClick with their entry; other rows get a null listener,
                // so tapping them sends nothing.
                if (entry.isEditable()) {
                    ServiceFragment target = this;
                    item.getRoot().setOnClickListener(view -> onDetailClick(target, entry, view));
                    continue;
                }
                item.getRoot().setOnClickListener(null);
            }
        }
    }

    /**
     * Opens the popup anchored at the header's edit icon, taken from the header binding; the
     * clicked view argument is not used.
     */
    private static final void onEditClick(ServiceFragment fragment, SectionHeaderBinding header, String title, boolean canEdit, boolean canDelete, View view) {
        AppCompatImageView editView = header.ivEdit;
        Intrinsics.checkNotNullExpressionValue(editView, "ivEdit");
        fragment.showEditMenu(editView, title, canEdit, canDelete);
    }

    private static final void onDetailClick(ServiceFragment fragment, TransferEntry entry, View view) {
        fragment.getStore().accept(new ServiceAction.Event.DetailClick(entry));
    }

    /**
     * Builds the links section. It is skipped entirely for an empty list; otherwise it adds a
     * header and one inflated row per link.
     */
    private final void renderLinks(List links) {
        if (!links.isEmpty()) {
            SectionHeaderBinding header = SectionHeaderBinding.inflate(getLayoutInflater(), getBinding().content, true);
            Intrinsics.checkNotNullExpressionValue(header, "inflate(...)");
            header.title.setText(strings.R.string.service_section_title_links);
            for (TransferLinks.Link link : (List<TransferLinks.Link>) links) {
                LinkItemBinding item = LinkItemBinding.inflate(getLayoutInflater(), getBinding().content, true);
                Intrinsics.checkNotNullExpressionValue(item, "inflate(...)");
                item.title.setText(link.getName());
                item.subtitle.setText(link.getDescription());
                ImageSource icon = link.getIcon();
                // hasIcon is 1 when an icon exists and is a payment method icon, XML or SVG, or
                // has a non-blank URL. For example, an icon with all three flags false and a URL
                // of only spaces gives 0.
                int hasIcon = icon == null || !icon.isPaymentMethodIcon() && !icon.isXml() && !icon.isSvg() && StringsKt.isBlank(icon.getIconUrl()) ? 0 : 1;
                // Links that are neither action nor navigate and have no icon are shown as plain
                // text, with no divider, no arrow and no click handler. A link that has only an
                // icon still gets all three.
                if (!link.isAction() && !link.isNavigate() && hasIcon == 0) {
                    View divider = item.divider;
                    Intrinsics.checkNotNullExpressionValue(divider, "divider");
                    divider.setVisibility(8);
                    View navigateView = item.ivNavigate;
                    Intrinsics.checkNotNullExpressionValue(navigateView, "ivNavigate");
                    navigateView.setVisibility(8);
                    item.getRoot().setOnClickListener(null);
                    continue;
                }
                View divider = item.divider;
                Intrinsics.checkNotNullExpressionValue(divider, "divider");
                divider.setVisibility(0);
                View navigateView = item.ivNavigate;
                Intrinsics.checkNotNullExpressionValue(navigateView, "ivNavigate");
                navigateView.setVisibility(0);
                ServiceFragment fragment = this;
                // Clickable links report LinkClick with the link to the store instead of opening
                // anything themselves.
                item.getRoot().setOnClickListener(view -> onLinkClick(fragment, link, view));
            }
        }
    }

    private static final void onLinkClick(ServiceFragment fragment, TransferLinks.Link link, View view) {
        fragment.getStore().accept(new ServiceAction.Event.LinkClick(link));
    }

    /**
     * Popup for the details header. The edit and delete items are each shown only when their flag
     * allows it, and the title is carried through for the confirmation text.
     */
    private final void showEditMenu(ImageView anchorView, String title, boolean canEdit, boolean canDelete) {
        // 17 is Gravity.CENTER
        PopupMenu popupMenu = new PopupMenu(requireContext(), anchorView, 17, 0, theme.R.style.Spend_popupMenu);
        popupMenu.inflate(services.R.menu.service_menu);
        popupMenu.getMenu().findItem(services.R.id.editPopupItem).setVisible(canEdit);
        popupMenu.getMenu().findItem(services.R.id.deletePopupItem).setVisible(canDelete);
        ServiceFragment fragment = this;
        popupMenu.setOnMenuItemClickListener(item -> onEditMenuItemClick(fragment, title, item));
        popupMenu.show();
    }

    /**
     * Sends EditRequested or DeleteRequested at once, before the dialog, then the matching confirm
     * or cancel event when the user answers. Returns false for ids it does not handle.
     */
    private static final boolean onEditMenuItemClick(ServiceFragment fragment, String title, MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == services.R.id.editPopupItem) {
            fragment.getStore().accept(ServiceAction.Event.EditRequested.INSTANCE);
            String message = fragment.getString(strings.R.string.service_edit_detail_request, title);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            fragment.showConfirmDialog(message, () -> dispatchEditConfirm(fragment), () -> dispatchEditCancel(fragment));
            return true;
        }
        if (itemId == services.R.id.deletePopupItem) {
            fragment.getStore().accept(ServiceAction.Event.DeleteRequested.INSTANCE);
            String message = fragment.getString(strings.R.string.service_delete_detail_request, title);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            fragment.showConfirmDialog(message, () -> dispatchDeleteConfirm(fragment), () -> dispatchDeleteCancel(fragment));
            return true;
        }
        return false;
    }

    private static final Unit dispatchEditConfirm(ServiceFragment fragment) {
        fragment.getStore().accept(ServiceAction.Event.EditConfirm.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit dispatchEditCancel(ServiceFragment fragment) {
        fragment.getStore().accept(ServiceAction.Event.EditCancel.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit dispatchDeleteConfirm(ServiceFragment fragment) {
        fragment.getStore().accept(ServiceAction.Event.DeleteConfirm.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit dispatchDeleteCancel(ServiceFragment fragment) {
        fragment.getStore().accept(ServiceAction.Event.DeleteCancel.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Store factory: the service from the navigation arguments seeds the store, so arguments must
     * be present when the store is first read.
     */
    private static final Store createStore(ServiceFragment fragment) {
        return ServiceStates.createStore(fragment, fragment.getArgs().getService());
    }

    /**
     * The public static methods below are bridges that let lambdas, StateRenderer, NewsHandler and
     * the lifecycle observer reach this fragment's private members.
     */
    public static Unit copyErrorCallback(ServiceFragment fragment, Throwable error) {
        return copyError(fragment, error);
    }

    public static FragmentServiceBinding bindingFactory(ServiceFragment fragment, ServiceFragment owner) {
        return createBinding(fragment, owner);
    }

    public static final Store access$getStore(ServiceFragment fragment) {
        return fragment.getStore();
    }

    public static final void access$handleNews(ServiceFragment fragment, ServiceNews news) {
        fragment.handleNews(news);
    }

    public static final void access$render(ServiceFragment fragment, ServiceState state) {
        fragment.render(state);
    }

    /**
     * The owner parameter is only null-checked; the binding always comes from this fragment's
     * current view.
     */
    private static final FragmentServiceBinding createBinding(ServiceFragment fragment, ServiceFragment it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return FragmentServiceBinding.bind(fragment.requireView());
    }

    /**
     * Shows a yes/no dialog with the shared dialog title; each button runs its given action
     * through runPositive or runNegative.
     */
    private final void showConfirmDialog(String message, Function0 onPositive, Function0 onNegative) {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        Dialogs.Builder.show$default(new Dialogs.Builder(context).setTitle(strings.R.string.dlg_title).setMessage(message)
                .setPositiveText(strings.R.string.yes).setOnPositive(() -> runPositive(onPositive)).setNegativeText(strings.R.string.no)
                .setOnNegative(() -> runNegative(onNegative)), null, 1, null);
    }

    /**
     * Wrappers that run the given action and return Unit, so each can serve as the dialog's button
     * callback.
     */
    private static final Unit runPositive(Function0 action) {
        action.invoke();
        return Unit.INSTANCE;
    }

    private static final Unit runNegative(Function0 action) {
        action.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Wires the screen once its view exists: the toolbar, then the resume observer, then the store
     * binding. getToolbar needs the binding, which needs the view, so these steps cannot run any
     * earlier.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ServiceFragment fragment = this;
        // The title starts empty and render fills it in once data arrives. The back action calls
        // navigateBack, and the service_toolbar menu supplies the edit item.
        ToolbarUtils.setup$default(getToolbar(), "", () -> navigateBack(fragment), services.R.menu.service_toolbar, 0, 8, null);
        getToolbar().setOnMenuItemClickListener(item -> onToolbarMenuItemClick(fragment, item));
        // Only onResume does any work: each time the view resumes, the store receives Opened. The
        // other callbacks just defer to the defaults.
        getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onCreate(owner);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                DefaultLifecycleObserver.super.onResume(owner);
                ServiceFragment.access$getStore(ServiceFragment.this).accept(ServiceAction.Event.Opened.INSTANCE);
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStop(owner);
            }
        });
        Store store = getStore();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "getViewLifecycleOwner(...)");
        // States go to render through StateRenderer and news goes to handleNews through
        // NewsHandler, with the view lifecycle owner passed to the binding.
        StoreBindings.bind(store, lifecycleOwner, new StateRenderer(this), new NewsHandler(this));
    }
}
