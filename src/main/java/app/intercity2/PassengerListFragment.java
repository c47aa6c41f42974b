/*
 * Base fragment that lists the passengers of a shared intercity order in a RecyclerView; each
 * subclass supplies the view model. The constructor creates the view-binding delegate, a lazily
 * fetched analytics tracker and a delegate adapter for Client rows. onViewCreated attaches the
 * adapter and observes the view model's getPriceLiveData for the client list. Each row shows an
 * avatar, name and seats, plus remove and call buttons for clients with a usable ID. Remove asks
 * for confirmation and then calls getFlowByName with the client ID; call goes straight to
 * getFlowByKey. Analytics events carry order values taken from buildEventParams.
 */
package app.intercity2;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import adapter.AdapterBuilder;
import adapter.DiffCallbackBuilder;
import adapter.DelegateAdapter;
import adapter.DelegateBuilder;
import adapter.DelegateViewHolder;
import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsParams;
import app.analytics.AnalyticsTracker;
import app.analytics.params.EventParams;
import com.priravik.driver.ui.fragments.BaseFragment;
import app.image.ImageRequestExtensions;
import app.image.ImageTransforms;
import app.intercity2.databinding.PassengerItemBinding;
import app.intercity2.databinding.PassengerListBinding;
import app.intercity2.ids.LayoutIds;
import app.intercity2.model.SharedIntercityOrder;
import app.navigation.args.SharedOrderViewModel;
import app.profile.ProfileComponents;
import app.resource.ids.ResIdGroupThree;
import com.priravik.R;
import app.ui.dialog.AlertDialogs;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public abstract class PassengerListFragment<T extends SharedOrderViewModel> extends BaseFragment {
    /**
     * Built once per fragment instance, so it outlives each view. It is detached from the
     * RecyclerView in onDestroyView.
     */
    private final DelegateAdapter<SharedIntercityOrder.Client> adapter;
    /**
     * Binds from requireView, so it may be read only while the fragment's view exists.
     */
    private final ViewBindingProperty bindingDelegate;
    /**
     * NONE means no locking, so the tracker is meant to be read from one thread. It is fetched on
     * first use, which needs an attached context.
     */
    private final Lazy tracker;
    /**
     * Supplies the property reference argument that bindingDelegate.getValue takes.
     */
    static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(PassengerListFragment.class, "binding", "getBinding()Lcom/priravik/screen/shared_intercity_impl/databinding/FragmentSharedIntercityOrderPassengerListBinding;", 0)};

    /**
     * Called again for every observation, call, removal and event-parameter build; it is not
     * cached here.
     */
    protected abstract SharedOrderViewModel getViewModel();

    public PassengerListFragment() {
        super(LayoutIds.passengerListLayout);
        this.bindingDelegate = FragmentViewBindings.viewBindingFragment(this, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                PassengerListBinding binding;
                binding = PassengerListFragment.createBinding(PassengerListFragment.this, (PassengerListFragment) obj);
                return binding;
            }
        });
        this.tracker = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
            @Override
            public final Object invoke() {
                AnalyticsTracker analyticsTracker;
                analyticsTracker = PassengerListFragment.createTracker(PassengerListFragment.this);
                return analyticsTracker;
            }
        });
        // The adapter starts with an empty list until the first LiveData value arrives.
        AdapterBuilder adapterBuilder = new AdapterBuilder(CollectionsKt.emptyList());
        DiffCallbackBuilder comparatorBuilder = new DiffCallbackBuilder();
        // Rows count as the same item when their client IDs are equal. Two clients that both have
        // a null ID also match, because areEqual treats null and null as equal.
        comparatorBuilder.areItemsTheSame(new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                boolean itemsSame;
                itemsSame = PassengerListFragment.areItemsSame((SharedIntercityOrder.Client) obj, (SharedIntercityOrder.Client) obj2);
                return Boolean.valueOf(itemsSame);
            }
        });
        adapterBuilder.diffCallback(comparatorBuilder.build());
        DelegateBuilder viewHolderBuilder = new DelegateBuilder();
        // This delegate draws Client items with the passenger row layout and fills each row
        // through bindContent.
        viewHolderBuilder.itemClass(SharedIntercityOrder.Client.class);
        viewHolderBuilder.layout(LayoutIds.passengerItemLayout);
        viewHolderBuilder.content(new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                Unit result;
                result = PassengerListFragment.bindContent(PassengerListFragment.this, (DelegateViewHolder) obj, (SharedIntercityOrder.Client) obj2);
                return result;
            }
        });
        adapterBuilder.addDelegate(viewHolderBuilder);
        this.adapter = adapterBuilder.build();
    }

    private final AnalyticsTracker getTracker() {
        return (AnalyticsTracker) this.tracker.getValue();
    }

    private final PassengerListBinding getBinding() {
        return (PassengerListBinding) this.bindingDelegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // With no item animator, list updates appear at once without change animations.
        getBinding().recycler.setItemAnimator(null);
        getBinding().recycler.setAdapter(this.adapter);
        // The observation is tied to the view lifecycle owner. Each emitted value is a list of
        // clients and goes to onClientsChanged.
        getViewModel().getPriceLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                Unit result;
                result = PassengerListFragment.onClientsChanged(PassengerListFragment.this, (List) obj);
                return result;
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is a field that outlives the view, so detaching it here drops the
        // RecyclerView's link to it.
        getBinding().recycler.setAdapter(null);
    }

    private static final boolean areItemsSame(SharedIntercityOrder.Client client, SharedIntercityOrder.Client client2) {
        Intrinsics.checkNotNullParameter(client, "client1");
        Intrinsics.checkNotNullParameter(client2, "client2");
        return Intrinsics.areEqual(client.getId(), client2.getId());
    }

    private static final Unit bindContent(PassengerListFragment passengerListFragment, DelegateViewHolder viewHolderContent, SharedIntercityOrder.Client client) {
        Intrinsics.checkNotNullParameter(viewHolderContent, "$this$content");
        Intrinsics.checkNotNullParameter(client, "client");
        View itemView = viewHolderContent.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        passengerListFragment.bindPassengerItem(itemView, client);
        return Unit.INSTANCE;
    }

    private final void bindPassengerItem(View view, final SharedIntercityOrder.Client client) {
        final PassengerListFragment<T> passengerListFragment = this;
        // A row binding is made again from the item view on every bind, so reused rows are
        // refilled completely.
        PassengerItemBinding bind = PassengerItemBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        PassengerItemBinding passengerItemBinding = bind;
        AppCompatImageView appCompatImageView = passengerItemBinding.passengerAvatar;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "passengerAvatar");
        String photoUrl = client.getPhotoUrl();
        // A missing photo URL becomes an empty string before the image request is built.
        String str = photoUrl == null ? "" : photoUrl;
        AppCompatImageView appCompatImageView2 = appCompatImageView;
        ImageLoader imageLoader = Coil.imageLoader(appCompatImageView2.getContext());
        ImageRequest.Builder target = new ImageRequest.Builder(appCompatImageView2.getContext()).data(str).target(appCompatImageView2);
        ImageRequestExtensions.transform(target, ImageTransforms.CIRCLE);
        // Bounding the request by the view lifecycle lets Coil pause it and drop it together with
        // the fragment's view.
        target.lifecycle(getViewLifecycleOwner());
        imageLoader.enqueue(target.build());
        passengerItemBinding.passengerName.setText(client.getName());
        passengerItemBinding.passengerSeats.setText(client.getSeatsText());
        View seatsView = passengerItemBinding.passengerSeats;
        Intrinsics.checkNotNullExpressionValue(seatsView, "passengerSeats");
        CharSequence seatsText = client.getSeatsText();
        // The seats line is hidden (GONE) when its text is null or empty.
        seatsView.setVisibility(seatsText == null || seatsText.length() == 0 ? 8 : 0);
        // A null or blank ID, such as "  ", hides both buttons whatever canRemove and canCall say.
        final boolean idMissing = client.getId() == null || StringsKt.isBlank(client.getId());
        View removeButton = passengerItemBinding.buttonRemove;
        Intrinsics.checkNotNullExpressionValue(removeButton, "buttonRemove");
        removeButton.setVisibility(!idMissing && client.canRemove() ? 0 : 8);
        // Listeners are set even on hidden buttons. Each one captures the client of this bind, so
        // a reused row always acts on its current client.
        passengerItemBinding.buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                PassengerListFragment.onRemoveClick(passengerListFragment, client, view2);
            }
        });
        View callButton = passengerItemBinding.buttonCall;
        Intrinsics.checkNotNullExpressionValue(callButton, "buttonCall");
        callButton.setVisibility(!idMissing && client.canCall() ? 0 : 8);
        passengerItemBinding.buttonCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                PassengerListFragment.onCallClick(passengerListFragment, client, view2);
            }
        });
    }

    /**
     * Records the click together with the client ID before the confirmation dialog opens; the
     * actual removal waits for the dialog.
     */
    private static final void onRemoveClick(PassengerListFragment passengerListFragment, SharedIntercityOrder.Client client, View view) {
        passengerListFragment.getTracker().track("ClientRemoveClk", passengerListFragment.buildEventParams().add("clientId", client.getId()));
        passengerListFragment.showRemoveDialog(client);
    }

    /**
     * The ID must not be null here; a null ID throws IllegalArgumentException after the click has
     * already been tracked. Row binding shows this button only for a non-blank ID.
     */
    private static final void onCallClick(PassengerListFragment passengerListFragment, SharedIntercityOrder.Client client, View view) {
        passengerListFragment.getTracker().track("ClientCallClk", passengerListFragment.buildEventParams().add("clientId", client.getId()));
        SharedOrderViewModel viewModel = passengerListFragment.getViewModel();
        String id = client.getId();
        if (id == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        viewModel.getFlowByKey(id);
    }

    private static final AnalyticsTracker createTracker(PassengerListFragment passengerListFragment) {
        return ProfileComponents.getCoreModule(passengerListFragment.requireContext()).getAnalyticsTracker();
    }

    /**
     * The second parameter is checked for null and then ignored; the binding always comes from
     * this fragment's requireView.
     */
    private static final PassengerListBinding createBinding(PassengerListFragment passengerListFragment, PassengerListFragment passengerListFragment2) {
        Intrinsics.checkNotNullParameter(passengerListFragment2, "it");
        return PassengerListBinding.bind(passengerListFragment.requireView());
    }

    /**
     * The new list goes to the adapter for diffing. The empty message is shown (0) only for an
     * empty list; for example, a list of three clients hides it (8).
     */
    private static final Unit onClientsChanged(PassengerListFragment passengerListFragment, List list) {
        passengerListFragment.adapter.submitList(list);
        View emptyMessage = passengerListFragment.getBinding().tvEmptyMessage;
        Intrinsics.checkNotNullExpressionValue(emptyMessage, "tvEmptyMessage");
        emptyMessage.setVisibility(list.isEmpty() ? 0 : 8);
        return Unit.INSTANCE;
    }

    /**
     * Records a "wNotification" event for the dialog being shown, then builds the dialog. Its
     * message includes the client's name. The cancel and confirm actions each record their own
     * "bNotification" event, and the builder is also given named events with the client ID for
     * each button.
     */
    private final void showRemoveDialog(final SharedIntercityOrder.Client client) {
        final PassengerListFragment<T> passengerListFragment = this;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        final Context context = requireContext;
        AnalyticsEvents.track(getTracker(), "wNotification", new Function1() {
            @Override
            public final Object invoke(Object obj) {
                Unit result;
                result = PassengerListFragment.trackRemoveDialogShown((AnalyticsParams) obj);
                return result;
            }
        });
        new AlertDialogs.Builder(context).setMessage(context.getString(R.string.shared_intercity_remove_client_message, client.getName())).setNegativeButton(R.string.shared_intercity_remove_client_cancel).setNegativeAction(new Function0() {
            @Override
            public final Object invoke() {
                Unit result;
                result = PassengerListFragment.onRemoveCancelled(passengerListFragment);
                return result;
            }
        }).setPositiveButton(R.string.shared_intercity_remove_client_confirm).setPositiveAction(new Function0() {
            @Override
            public final Object invoke() {
                Unit result;
                result = PassengerListFragment.onRemoveConfirmed(passengerListFragment, client);
                return result;
            }
        }).setPositiveEvent("ClientRemoveGd", buildEventParams().add("clientId", client.getId())).setNegativeEvent("ClientRemoveCancel", buildEventParams().add("clientId", client.getId())).show();
    }

    /**
     * Parameters for the shown event, which share their code and channel values with the cancel
     * and confirm events.
     */
    private static final Unit trackRemoveDialogShown(AnalyticsParams analyticsParams) {
        Intrinsics.checkNotNullParameter(analyticsParams, "$this$track");
        analyticsParams.put("code", "SHARED_INTERCITY_REMOVE_CLIENT");
        analyticsParams.put("channel", "LocalDialog");
        return Unit.INSTANCE;
    }

    /**
     * Cancelling records an event only; the client stays in the list.
     */
    private static final Unit onRemoveCancelled(PassengerListFragment passengerListFragment) {
        AnalyticsEvents.track(passengerListFragment.getTracker(), "bNotification", new Function1() {
            @Override
            public final Object invoke(Object obj) {
                Unit result;
                result = PassengerListFragment.trackRemoveCancel((AnalyticsParams) obj);
                return result;
            }
        });
        return Unit.INSTANCE;
    }

    /**
     * Differs from the confirm parameters only in the button value.
     */
    private static final Unit trackRemoveCancel(AnalyticsParams analyticsParams) {
        Intrinsics.checkNotNullParameter(analyticsParams, "$this$track");
        analyticsParams.put("button", "CANCEL");
        analyticsParams.put("code", "SHARED_INTERCITY_REMOVE_CLIENT");
        analyticsParams.put("channel", "LocalDialog");
        return Unit.INSTANCE;
    }

    /**
     * The event is recorded first. getFlowByName then receives the client ID; a null ID throws
     * IllegalStateException.
     */
    private static final Unit onRemoveConfirmed(PassengerListFragment passengerListFragment, SharedIntercityOrder.Client client) {
        AnalyticsEvents.track(passengerListFragment.getTracker(), "bNotification", new Function1() {
            @Override
            public final Object invoke(Object obj) {
                Unit result;
                result = PassengerListFragment.trackRemoveConfirm((AnalyticsParams) obj);
                return result;
            }
        });
        SharedOrderViewModel viewModel = passengerListFragment.getViewModel();
        String id = client.getId();
        if (id == null) {
            throw new IllegalStateException("Required value was null.");
        }
        viewModel.getFlowByName(id);
        return Unit.INSTANCE;
    }

    private static final Unit trackRemoveConfirm(AnalyticsParams analyticsParams) {
        Intrinsics.checkNotNullParameter(analyticsParams, "$this$track");
        analyticsParams.put("button", "CONFIRM");
        analyticsParams.put("code", "SHARED_INTERCITY_REMOVE_CLIENT");
        analyticsParams.put("channel", "LocalDialog");
        return Unit.INSTANCE;
    }

    /**
     * Reads the current LiveData values each time it is called. "oid" comes from getRouteLiveData
     * as a Long turned into text, for example 42 becomes "42". "o_status" comes from
     * getCurrentOrderLiveData. A value not yet set is passed on as null.
     */
    private final EventParams buildEventParams() {
        Long l = (Long) getViewModel().getRouteLiveData().getValue();
        String str = (String) getViewModel().getCurrentOrderLiveData().getValue();
        return EventParams.EMPTY.add("o_status", str).add("oid", l != null ? String.valueOf(l.longValue()) : null);
    }
}
