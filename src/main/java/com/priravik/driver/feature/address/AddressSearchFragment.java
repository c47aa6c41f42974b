/*
 * Shows an address search screen: a search bar and a result list backed by an
 * AddressSearchPresenter taken lazily from Koin, with this fragment handed to the presenter as its
 * view. When the view is created, the fragment starts the presenter, wires the bar's back, request
 * and item-click callbacks, and runs a nearby search at the default location. Typed queries go to
 * a text search and blank ones to a nearby search. The presenter answers through showAddresses or
 * onLoadError, and both hide the bar's progress indicator. A chosen result either refines the
 * search bar or is passed on to the hosting activity.
 */
package com.priravik.driver.feature.address;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.priravik.R;
import com.priravik.driver.app.DriverApplication;
import com.priravik.driver.common.AppState;
import com.priravik.driver.responses.WaypointResponse;
import com.priravik.driver.ui.fragments.BaseFragment;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.text.StringsKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public final class AddressSearchFragment extends BaseFragment implements AddressSearchView {
    /**
     * Resolved on the first getViewModel call rather than in the constructor, so the presenter is
     * looked up only when first used.
     */
    private final Lazy viewModel;
    /**
     * Maps a view id to the View found in the current view hierarchy; it is created on the first
     * lookup and cleared when the view is destroyed.
     */
    private HashMap viewCache;

    public AddressSearchFragment() {
        String name = "";
        // Injection parameters: the presenter receives this fragment as its view
        final class ViewParametersLambda extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
            @Override
            public final ParametersHolder invoke() {
                return ParametersHolderKt.parametersOf(AddressSearchFragment.this);
            }

            ViewParametersLambda() {
                super(0);
            }
        }
        Function0 parameters = new ViewParametersLambda();
        // Passing this fragment as the ComponentCallbacks lets the initializer reach the Koin
        // container; nothing is resolved until getViewModel runs.
        viewModel = LazyKt.lazy(new ViewModelInitializer(this, name, null, parameters));
    }

    /**
     * Static entry point used by the search bar's request callback to reach the private
     * searchByString.
     */
    public static final void forwardSearch(AddressSearchFragment fragment, String query) {
        fragment.searchByString(query);
    }

    /**
     * Static entry point used by the result list's click callback to reach the private
     * selectAddress.
     */
    public static final void forwardSelect(AddressSearchFragment fragment, WaypointResponse response) {
        fragment.selectAddress(response);
    }

    private final void selectAddress(WaypointResponse response) {
        // Types 0, 1 and 4 go to the host activity. Type 2 puts the result's city and mainAddress
        // text into the bar and re-runs the request at once, so that pick narrows the search. Type
        // 3 only sets the city, and any other type is ignored.
        switch (response.pointType) {
            case 0:
            case 1:
                this.openSearchMap(response);
                return;
            case 2:
                ((SearchBarView) this.findCachedView(R.id.address_search_view)).setCityData(response);
                String streetName = response.mainAddress;
                // Throws when mainAddress is null; setCityData has already run by then.
                Intrinsics.checkExpressionValueIsNotNull(streetName, "waypointResponse.streetName");
                ((SearchBarView) this.findCachedView(R.id.address_search_view)).setQueryString(streetName);
                ((SearchBarView) this.findCachedView(R.id.address_search_view)).notifyRequest();
                break;
            case 3:
                ((SearchBarView) this.findCachedView(R.id.address_search_view)).setCityData(response);
                break;
            case 4:
                this.openSearchMap(response);
                break;
        }

    }

    private final void openSearchMap(WaypointResponse response) {
        FragmentActivity activity = this.getActivity();
        Object listenerCandidate;
        // The result is delivered only when the host activity implements AddressSelectionListener;
        // otherwise the selection is dropped without notice.
        if (activity instanceof AddressSelectionListener) {
            listenerCandidate = activity;
        } else {
            listenerCandidate = null;
        }

        AddressSelectionListener listener = (AddressSelectionListener) listenerCandidate;
        if (listener != null) {
            // The point index is read from this fragment's own arguments as SearchMapFragmentArgs,
            // so the host gets the index the fragment was opened with together with the chosen
            // address.
            SearchMapFragmentArgs args = SearchMapFragmentArgs.fromBundle(this.requireArguments());
            Intrinsics.checkExpressionValueIsNotNull(args, "SearchMapFragmentArgs.fr\u2026undle(requireArguments())");
            listener.onAddressSelected(args.getPointIndex(), response);
        }

    }

    private final void searchByString(String query) {
        // A request that arrives before the view exists or after it is destroyed finds no bar and
        // is ignored, so no search starts and no progress bar is left showing.
        if ((SearchBarView) this.findCachedView(R.id.address_search_view) == null) {
            return;
        }

        ((SearchBarView) this.findCachedView(R.id.address_search_view)).setProgressBarVisible(true);
        // A query with any non-whitespace character is searched as text; an empty or
        // whitespace-only query such as "  " becomes a nearby search.
        if (!StringsKt.isBlank(query)) {
            this.getViewModel().searchByQuery(query);
        } else {
            WaypointResponse cityData = ((SearchBarView) this.findCachedView(R.id.address_search_view)).getCityData();
            Location location;
            // Uses the location of the city set in the bar, and falls back to getDefaultLocation
            // when there is no city or the city has no location.
            if (cityData != null) {
                location = cityData.getLocation();
                if (location != null) {
                    this.getViewModel().searchNearby(location);
                    return;
                }
            }

            location = this.getDefaultLocation();
            this.getViewModel().searchNearby(location);
        }

    }

    @Override
    public void showAddresses(List<? extends WaypointResponse> addresses) {
        // Throws on a null list before any view is touched.
        Intrinsics.checkParameterIsNotNull(addresses, "addresses");
        ((SearchBarView) this.findCachedView(R.id.address_search_view)).setProgressBarVisible(false);
        ((SearchListView) this.findCachedView(R.id.search_list_view)).showItems((List<WaypointResponse>) addresses);
    }

    /**
     * Fallback order: the waypoint location from the arguments, then DriverApplication.lastLocation, then
     * the fixed AppState coordinates. The last is a new Location on every call.
     */
    @Override
    public Location getDefaultLocation() {
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        AddressSearchFragmentArgs args = AddressSearchFragmentArgs.fromBundle(this.requireArguments());
        Intrinsics.checkExpressionValueIsNotNull(args, "requireArguments().run(A…FragmentArgs::fromBundle)");
        WaypointResponse waypoint = args.getWaypoint();
        Location location;
        if (waypoint != null) {
            location = waypoint.getLocation();
            if (location != null) {
                return location;
            }
        }

        location = DriverApplication.lastLocation;
        if (location == null) {
            location = new Location("");
            location.setLongitude(AppState.defaultLongitude);
            location.setLatitude(AppState.defaultLatitude);
        }

        return location;
    }

    @Override
    public String getSelectedCityId() {
        // Delegates to the search bar, so it needs the view to exist; without it findCachedView
        // returns null.
        return ((SearchBarView) this.findCachedView(R.id.address_search_view)).getCityId();
    }

    @Override
    public void onLoadError(Exception e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        // The progress bar is hidden after the base handling so that a failed request does not
        // leave the spinner showing.
        super.onLoadError(e);
        ((SearchBarView) this.findCachedView(R.id.address_search_view)).setProgressBarVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_search_nonmap, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AddressSearchFragmentArgs args = AddressSearchFragmentArgs.fromBundle(this.requireArguments());
        Intrinsics.checkExpressionValueIsNotNull(args, "requireArguments().run(A…FragmentArgs::fromBundle)");
        // The default location is taken before the waypoint is copied into the bar, and the first
        // nearby search uses this location, not the bar's city.
        Location location = this.getDefaultLocation();
        // Starts the presenter before any search is requested through it.
        this.getViewModel().start();
        SearchBarView searchBar = (SearchBarView) this.findCachedView(R.id.address_search_view);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // The back callback calls onBackPressed on the activity captured at this point.
            searchBar.setOnBackPressed(new BackPressedReference(activity));
            // Wraps searchByString as a one-argument function for the bar. The receiver is the
            // fragment passed to the constructor, and getName, getOwner and getSignature describe
            // that method for Kotlin reflection.
            final class SearchByStringReference extends FunctionReference implements Function1 {
                @Override
                public Object invoke(Object query) {
                    invokeSearchByString((String) query);
                    return Unit.INSTANCE;
                }

                public final void invokeSearchByString(String p1) {
                    Intrinsics.checkParameterIsNotNull(p1, "p1");
                    // Goes through the static forwarder because searchByString is private.
                    AddressSearchFragment.forwardSearch((AddressSearchFragment) receiver, p1);
                }

                SearchByStringReference(AddressSearchFragment fragment) {
                    super(1, fragment);
                }

                @Override
                public final String getName() {
                    return "searchByString";
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.getOrCreateKotlinClass(AddressSearchFragment.class);
                }

                @Override
                public final String getSignature() {
                    return "searchByString(Ljava/lang/String;)V";
                }
            }
            ((SearchBarView) this.findCachedView(R.id.address_search_view)).setOnRequest(new SearchByStringReference(this));
            // Wraps selectAddress the same way, as the click handler for result items.
            final class SelectAddressReference extends FunctionReference implements Function1 {
                @Override
                public Object invoke(Object address) {
                    invokeSelectAddress((WaypointResponse) address);
                    return Unit.INSTANCE;
                }

                public final void invokeSelectAddress(WaypointResponse p1) {
                    Intrinsics.checkParameterIsNotNull(p1, "p1");
                    AddressSearchFragment.forwardSelect((AddressSearchFragment) receiver, p1);
                }

                SelectAddressReference(AddressSearchFragment fragment) {
                    super(1, fragment);
                }

                @Override
                public final String getName() {
                    return "selectAddress";
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.getOrCreateKotlinClass(AddressSearchFragment.class);
                }

                @Override
                public final String getSignature() {
                    return "selectAddress(Lcom/priravik/driver/responses/WaypointResponse;)V";
                }
            }
            ((SearchListView) this.findCachedView(R.id.search_list_view)).setOnItemClick(new SelectAddressReference(this));
            // Seeds the bar with the waypoint from the arguments, if there is one, so the bar
            // opens with that waypoint as its city data.
            if (args.getWaypoint() != null) {
                ((SearchBarView) this.findCachedView(R.id.address_search_view)).setCityData(args.getWaypoint());
            }

            // Initial results come from a nearby search at the default location, with no query
            // text.
            this.getViewModel().searchNearby(location);
        } else {
            // Without an activity a NullPointerException is raised here, and no callback is wired
            // and no search runs.
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void setHomeCityId2(String cityId) {
        Intrinsics.checkParameterIsNotNull(cityId, "cityId");
        ((SearchBarView) this.findCachedView(R.id.address_search_view)).setHomeCityId(cityId);
    }

    @Override
    public void onAddressChosen(WaypointResponse address) {
        Intrinsics.checkParameterIsNotNull(address, "address");
        AddressSearchView.DefaultImpls.onAddressChosen(this, address);
        throw null;
    }

    private final AddressSearchPresenter getViewModel() {
        // The first call runs ViewModelInitializer; later calls return the same presenter.
        return (AddressSearchPresenter) this.viewModel.getValue();
    }

    @Override
    public void clearFindViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Looks a view up once per id and reuses it. A null entry, whether the id is absent or
     * findViewById found nothing, is looked up again on the next call. With no fragment view at
     * all it returns null and caches nothing.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((View) this.viewCache.get(id) == null) {
            view = this.getView();
            if (view == null) {
                return null;
            }

            view = view.findViewById(id);
            this.viewCache.put(id, view);
        }

        return (View) this.viewCache.get(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the hierarchy is destroyed keeps views of the old hierarchy from being
        // returned once the view is recreated.
        this.clearFindViewCache();
    }
}
