/*
 * Lets the driver choose which car is active. onCreate inflates the layout, configures the list
 * and the save button, then asks the presenter to load cars. The presenter is resolved lazily from
 * Koin with this activity as its parameter, and it calls back through the ChangeCarView methods to
 * show progress, fill the list, reveal an add-car link, confirm a removal, show messages or close.
 * Row taps go through ItemClickFunction to onItemClick and on to the presenter, and the save
 * button sends the adapter's selected item to the presenter.
 */
package com.priravik.driver.feature.driverinfo.changecar;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.priravik.R;
import com.priravik.driver.domain.model.changecar.Automobile;
import com.priravik.driver.feature.dialog.Dialog;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.ui.activities.WebViewActivity;
import com.priravik.driver.util.ViewUtils;
import com.priravik.driver.common.ui.DividerDecoration;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.driver.common.ui.ToolbarController;
import com.priravik.driver.widget.adapter.ItemAdapter;
import com.priravik.driver.widget.adapter.SelectableListAdapter;
import com.priravik.driver.widget.holder.CarItemHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.collections.CollectionsKt;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public final class ChangeCarActivity extends BaseActivity implements ChangeCarView {

    /**
     * Maps view ids to views found with findViewById, filled lazily by findCachedView.
     */
    private HashMap viewCache;

    private final SelectableListAdapter<Automobile, CarItemHolder> adapter = new SelectableListAdapter<>();

    private final Lazy presenter$delegate;

    /**
     * Returns the index of the first car marked selected, or 0 when none is; with selection flags
     * false, true, true it returns 1. The negative-index check guards against int overflow while
     * counting.
     */
    private final int getSelectedPosition(List<Automobile> info) {
        int index = 0;
        for (Automobile car : info) {
            int index2 = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (car.isSelected()) {
                return index;
            }
            index = index2;
        }
        return 0;
    }

    private final void setupRecyclerView() {
        ItemAdapter adapter = this.adapter;
        adapter.setViewHolderFactory(CarItemHolder.FACTORY);
        adapter.setOnItemClickListener(new ItemClickFunction(this));
        RecyclerView rvCarList = (RecyclerView) findCachedView(R.id.rvCarList);
        Context applicationContext = this.getApplicationContext();
        rvCarList.setLayoutManager(new LinearLayoutManager(applicationContext));
        // The list does not take part in nested scrolling with a scrolling parent.
        rvCarList.setNestedScrollingEnabled(false);
        rvCarList.addItemDecoration(new DividerDecoration(this, R.drawable.divider_flat, 1));
        RecyclerView.ItemAnimator itemAnimator = rvCarList.getItemAnimator();
        // Change animations are turned off only when the animator is a SimpleItemAnimator, so rows
        // updated in place, such as on a selection change, redraw without a cross-fade.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) (!(itemAnimator instanceof SimpleItemAnimator) ? null : itemAnimator);
        if (simpleItemAnimator != null) {
            simpleItemAnimator.setSupportsChangeAnimations(false);
        }
        rvCarList.setAdapter(this.adapter);
        ((Button) findCachedView(R.id.bSaveSelectedCar)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Nothing is saved while no row is selected.
                Automobile selectedCar = (Automobile) ChangeCarActivity.this.adapter.getSelectedItem();
                if (selectedCar != null) {
                    getPresenter().saveSelectedCar(selectedCar);
                }
            }
        });
    }

    private final void onItemClick(View view) {
        Object tag = view.getTag();
        // Taps on rows not tagged with an Automobile are ignored; a row tap passes false to
        // onCarClicked, while confirmRemoveCar passes true to the same call.
        Automobile automobile = (Automobile) (!(tag instanceof Automobile) ? null : tag);
        if (automobile != null) {
            getPresenter().onCarClicked(automobile, false);
        }
    }

    private static final class ItemClickFunction extends FunctionReference implements Function1 {
        @Override
        public final String getName() {
            return "onItemClick";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ChangeCarActivity.class);
        }

        @Override
        public final String getSignature() {
            return "onItemClick(Landroid/view/View;)V";
        }

        ItemClickFunction(ChangeCarActivity changeCarActivity) {
            super(1, changeCarActivity);
        }

        @Override
        public Object invoke(Object obj) {
            onClick((View) obj);
            return Unit.INSTANCE;
        }

        public final void onClick(View view) {
            ((ChangeCarActivity) receiver).onItemClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before setupRecyclerView looks up its views through
        // findCachedView.
        setContentLayout(R.layout.activity_change_car);
        setupRecyclerView();
        getPresenter().loadCars();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // toolbarController is inherited and may be null, in which case no title is set.
        ToolbarController toolbarController = this.toolbarController;
        if (toolbarController != null) {
            toolbarController.setTitle(R.string.SelectAuto);
        }
    }

    // Passes this activity as the injection parameter of the presenter.
    final class ParametersFactory extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
        ParametersFactory() {
            super(0);
        }

        @Override
        public final ParametersHolder invoke() {
            return ParametersHolderKt.parametersOf(ChangeCarActivity.this);
        }
    }

    private final CarPresenter getPresenter() {
        return (CarPresenter) presenter$delegate.getValue();
    }

    // Resolves the presenter from the dependency container on first access.
    static final class PresenterInjection extends Lambda implements Function0 {
        final ComponentCallbacks callbacks;
        final String name;
        final Qualifier qualifier;
        final Function0 parameters;

        PresenterInjection(ComponentCallbacks callbacks, String name, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.callbacks = callbacks;
            this.name = name;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }

        @Override
        public final Object invoke() {
            // Koin receives ParametersFactory, so the presenter is built with this activity as its
            // parameter.
            return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(CarPresenter.class), qualifier, parameters);
        }
    }

    @Override
    public void showAddCarLink(final String url) {
        // The container opens the given url in WebViewActivity with the add-auto string as title,
        // and it is made visible only once a link has been supplied.
        LinearLayout addAutoContainer = (LinearLayout) findCachedView(R.id.addAutoContainer);
        addAutoContainer.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Activity activity = ChangeCarActivity.this;
                WebViewActivity.launch(activity, url, activity.getString(R.string.cca_add_auto));
            }
        });
        LinearLayout addAutoContainer2 = (LinearLayout) findCachedView(R.id.addAutoContainer);
        ViewUtils.show(addAutoContainer2);
    }

    @Override
    public void closeWithMessage(String message) {
        // An empty message closes the screen without a toast.
        boolean notEmpty = true;
        if (!(message.length() > 0)) {
            notEmpty = false;
        }
        String shownMessage = null;
        if (notEmpty) {
            shownMessage = message;
        }
        if (shownMessage != null) {
            ToastUtils.show(this, shownMessage, false);
        }
        finish();
    }

    @Override
    public void showLoading() {
        showProgress(true);
    }

    @Override
    public void showCars(List<Automobile> info) {
        SelectableListAdapter<Automobile, CarItemHolder> adapter = this.adapter;
        // The initial selection comes from the cars' own selected flags, and it is set before the
        // items are handed to the adapter.
        adapter.setSelectedPosition(getSelectedPosition(info));
        adapter.setItems(CollectionsKt.toList(info));
        Button bSaveSelectedCar = (Button) findCachedView(R.id.bSaveSelectedCar);
        // Save becomes usable once a car list has arrived.
        bSaveSelectedCar.setEnabled(true);
    }

    @Override
    public void hideLoading() {
        showProgress(false);
    }

    @Override
    public void confirmRemoveCar(final Automobile car) {
        Dialog.DialogBuilder builder = new Dialog.DialogBuilder(this);
        builder.setTitle(R.string.ConfirmAction);
        builder.setMessage(getString(R.string.remove_car, car.getName()));
        builder.setPositiveButton(R.string.Yes);
        // The positive action calls onCarClicked with true for the car shown in the message.
        builder.setPositiveAction(new Function0<Unit>() {
            public final void removeCar() {
                getPresenter().onCarClicked(car, true);
            }

            @Override
            public Unit invoke() {
                removeCar();
                return Unit.INSTANCE;
            }
        });
        builder.setNegativeButton(R.string.CancelCaps);
        builder.show();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(this, message, false);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        hideLoading();
        // After an error, save is re-enabled only when a non-empty list is already shown; a failed
        // first load leaves the button in the state the layout gives it.
        Collection collection = this.adapter.getItems();
        if (((collection == null || collection.isEmpty()) ? null : collection) != null) {
            Button bSaveSelectedCar = (Button) findCachedView(R.id.bSaveSelectedCar);
            bSaveSelectedCar.setEnabled(true);
        }
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null counts as a miss, so an id not found in the layout is looked up again on
        // each call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public ChangeCarActivity() {
        ParametersFactory parameters = new ParametersFactory();
        // The presenter is first built when onCreate calls loadCars, since the save and row
        // listeners reach getPresenter only on a click.
        this.presenter$delegate = LazyKt.lazy(new PresenterInjection(this, "", null, parameters));
    }
}
