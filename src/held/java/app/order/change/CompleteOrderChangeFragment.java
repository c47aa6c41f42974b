/*
 * Lets the user pick one change type from radio buttons built at runtime, then passes the chosen
 * type string to a callback supplied by the caller. Callers chain setData and setOnComplete before
 * b1 builds the view. b1 fills the overprice text, adds one button per ChangeTypeInfo, checks the
 * first button and wires the listeners. Each later check change is reported through a new
 * SpareCashTransfer, and a click on the complete button reads the checked button's tag. The view
 * model comes through the three producer classes, which read the store and factory from the host
 * activity, and each of its finish values triggers e2.
 */
package app.order.change;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quararo.complete_order.CompleteOrderViewModel;
import com.google.android.material.radiobutton.MaterialRadioButton;

import completeorder.R;

import app.user.UserComponents;

import databinding.FragmentCompleteOrderSelectChangeBinding;
import databinding.ItemChangeTypeBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import model.SelectableOption;

import ng.g_2;
import ng.h_2;

import s2.r_2;

import kotlin.Unit;
import kotlin.Lazy;
import td0.u_2;
import td0.v_2;

import ui.BaseDialogFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class CompleteOrderChangeFragment extends BaseDialogFragment {
    /**
     * Holds the property reference that the binding delegate receives on each getBinding call.
     */
    static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(CompleteOrderChangeFragment.class, "binding", "getBinding()Lcom/priravik/screen/complete_order_impl/databinding/FragmentCompleteOrderSelectChangeBinding;", 0)};
    private List<ChangeTypeInfo> changeTypes;
    /**
     * The delegate is given createBinding, which binds FragmentCompleteOrderSelectChangeBinding to
     * the view returned by H1(); the lambda's own argument is only null-checked.
     */
    private final g_2 binding$delegate = h_2.a(this, it -> createBinding(this, (CompleteOrderChangeFragment) it));
    /**
     * Set only by setData; b1 throws if it is still unset when the view is built.
     */
    private String overprice;
    /**
     * Receives the checked button's tag, or "" when none is checked; if it is unset at click time,
     * the throw is caught in the click handler, so neither the callback nor e2 runs.
     */
    private Function1 onComplete;
    private final Lazy viewModel$delegate;

    public CompleteOrderChangeFragment() {
        super(R.layout.fragment_complete_order_select_change);
        // Store and factory both come from the host activity, so this view model is shared by
        // everything else that uses that activity's store; the extras producer is given null, so
        // extras come from its fallback.
        this.viewModel$delegate = r_2.b(this, Reflection.getOrCreateKotlinClass(CompleteOrderViewModel.class), new ViewModelStoreProducer(this), new CreationExtrasProducer(null, this), new ViewModelFactoryProducer(this));
    }

    private static final FragmentCompleteOrderSelectChangeBinding createBinding(CompleteOrderChangeFragment completeOrderChangeFragment, CompleteOrderChangeFragment it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return FragmentCompleteOrderSelectChangeBinding.bind(completeOrderChangeFragment.H1());
    }

    /**
     * A fresh instance is built on every call, using the analytics tracker that UserComponents
     * returns for this fragment.
     */
    private final SpareCashTransfer createTransfer() {
        return new SpareCashTransfer(UserComponents.from(this).getAnalyticsTracker());
    }

    private final FragmentCompleteOrderSelectChangeBinding getBinding() {
        return (FragmentCompleteOrderSelectChangeBinding) this.binding$delegate.a(this, $$delegatedProperties[0]);
    }

    private final CompleteOrderViewModel getViewModel() {
        return (CompleteOrderViewModel) this.viewModel$delegate.getValue();
    }

    private static final void onChangeTypeChecked$lambda$2(CompleteOrderChangeFragment completeOrderChangeFragment, RadioGroup radioGroup, int checkedId) {
        Intrinsics.checkNotNullParameter(radioGroup, "group");
        // Sends the checked button's tag as a string; that tag is the ChangeTypeInfo type that b1
        // set.
        completeOrderChangeFragment.createTransfer().transfer(String.valueOf(((RadioButton) radioGroup.findViewById(checkedId)).getTag()));
    }

    private static final void onCompleteClick$lambda$4(CompleteOrderChangeFragment completeOrderChangeFragment, View view) {
        String str;
        // Everything runs inside try, so any Throwable, including one from an unset callback, is
        // caught and handed to v_2.a and u_2.b instead of escaping the click.
        try {
            u_2.a_2 companion = u_2.o;
            Function1 onComplete = completeOrderChangeFragment.onComplete;
            if (onComplete == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onComplete");
                onComplete = null;
            }
            // With nothing checked, getCheckedRadioButtonId gives -1, findViewById finds no view,
            // and the callback receives "".
            View checkedView = completeOrderChangeFragment.getBinding().changeTypeGroup.findViewById(completeOrderChangeFragment.getBinding().changeTypeGroup.getCheckedRadioButtonId());
            Object tag;
            if (checkedView == null || (tag = checkedView.getTag()) == null) {
                str = null;
            } else {
                str = tag.toString();
            }
            if (str == null) {
                str = "";
            }
            // The callback runs first; e2 and u_2.b run only if it returns normally.
            onComplete.invoke(str);
            completeOrderChangeFragment.e2();
            u_2.b(Unit.INSTANCE);
        } catch (Throwable throwable) {
            u_2.a_2 companion2 = u_2.o;
            u_2.b(v_2.a(throwable));
        }
    }

    private static final Unit onViewCreated$lambda$5(CompleteOrderChangeFragment completeOrderChangeFragment, Unit unit) {
        completeOrderChangeFragment.e2();
        return Unit.INSTANCE;
    }

    @Override
    public void C0(Bundle bundle) {
        super.C0(bundle);
        // d2 runs only when a non-null bundle is passed; with null, nothing is added to the super
        // call.
        if (bundle != null) {
            d2();
        }
    }

    /**
     * Must be called before b1 builds the view. Each option gets a new id from
     * View.generateViewId, which later becomes its radio button id, so ids differ even when two
     * options share a title or type.
     */
    public final CompleteOrderChangeFragment setData(String overprice, List<SelectableOption> changeTypes) {
        Intrinsics.checkNotNullParameter(overprice, "overprice");
        Intrinsics.checkNotNullParameter(changeTypes, "changeTypes");
        this.overprice = overprice;
        Iterable<SelectableOption> iterable = changeTypes;
        // Sized to the number of options.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (SelectableOption option : iterable) {
            int generateViewId = View.generateViewId();
            String title = option.getTitle();
            // A null title or id makes these checks throw, and because changeTypes is assigned
            // only after the loop, no partial list is stored.
            Intrinsics.checkNotNull(title);
            String type = option.getId();
            Intrinsics.checkNotNull(type);
            arrayList.add(new ChangeTypeInfo(generateViewId, title, type));
        }
        this.changeTypes = (List) arrayList;
        return this;
    }

    /**
     * Stores the callback that the complete click invokes with the selected type; returns this so
     * it can be chained after setData.
     */
    public final CompleteOrderChangeFragment setOnComplete(Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        this.onComplete = block;
        return this;
    }

    @Override
    public void b1(View view, Bundle bundle) {
        Collection collection = null;
        Intrinsics.checkNotNullParameter(view, "view");
        // Both overprice and changeTypes must already be set; if either is missing, this throws
        // before any button is added.
        super.b1(view, bundle);
        TextView textView = getBinding().overpriceText;
        String overpriceValue = this.overprice;
        if (overpriceValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overprice");
            overpriceValue = null;
        }
        textView.setText(overpriceValue);
        LayoutInflater layoutInflater = LayoutInflater.from(x());
        List<ChangeTypeInfo> list = this.changeTypes;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("changeTypes");
            list = null;
        }
        for (ChangeTypeInfo changeTypeInfo : list) {
            // attachToRoot is false, so each button is added explicitly below, after its id, text
            // and tag are set.
            MaterialRadioButton root = ItemChangeTypeBinding.inflate(layoutInflater, getBinding().changeTypeGroup, false).getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            root.setId(changeTypeInfo.getId());
            root.setText(changeTypeInfo.getTitle());
            // The tag carries the type string that both the check listener and the complete click
            // read back.
            root.setTag(changeTypeInfo.getType());
            getBinding().changeTypeGroup.addView(root);
        }
        RadioGroup radioGroup = getBinding().changeTypeGroup;
        List<ChangeTypeInfo> list2 = this.changeTypes;
        if (list2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("changeTypes");
            list2 = null;
        }
        // With an empty list, getOrNull yields null and check(-1) leaves nothing checked; with
        // three types, the first one's generated id is checked.
        ChangeTypeInfo firstChangeType = (ChangeTypeInfo) CollectionsKt.getOrNull(list2, 0);
        radioGroup.check(firstChangeType != null ? firstChangeType.getId() : -1);
        // The listener is attached after the initial check, so the default selection of the first
        // type is not sent to analytics.
        getBinding().changeTypeGroup.setOnCheckedChangeListener((group, checkedId) -> onChangeTypeChecked$lambda$2(this, group, checkedId));
        View completeButton = getBinding().completeButton;
        List<ChangeTypeInfo> list3 = this.changeTypes;
        if (list3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("changeTypes");
        } else {
            collection = list3;
        }
        // An empty list leaves the button disabled, since there is nothing to pick.
        completeButton.setEnabled(!collection.isEmpty());
        getBinding().completeButton.setOnClickListener(clickedView -> onCompleteClick$lambda$4(this, clickedView));
        // Observed with the i0() owner; every finish value runs e2, the same call a successful
        // complete click makes.
        getViewModel().getFinish().j(i0(), new FunctionObserver(unit -> onViewCreated$lambda$5(this, (Unit) unit)));
    }

    /**
     * One selectable type: the generated view id, the title shown on the button and the type
     * string stored as its tag. Equality and hash cover all three fields.
     */
    private static final class ChangeTypeInfo {
        private final int id;
        private final String title;
        private final String type;

        public ChangeTypeInfo(int id, String title, String type) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(type, "type");
            this.id = id;
            this.title = title;
            this.type = type;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChangeTypeInfo)) {
                return false;
            }
            ChangeTypeInfo changeTypeInfo = (ChangeTypeInfo) obj;
            if (this.id != changeTypeInfo.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, changeTypeInfo.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.type, changeTypeInfo.type)) {
                return false;
            }
            return true;
        }

        public final int getId() {
            return this.id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getType() {
            return this.type;
        }

        @Override
        public int hashCode() {
            // Combines id, then title, then type, each step multiplied by 31.
            return (((Integer.hashCode(this.id) * 31) + this.title.hashCode()) * 31) + this.type.hashCode();
        }

        @Override
        public String toString() {
            int id = this.id;
            String title = this.title;
            String type = this.type;
            return "ChangeTypeInfo(id=" + id + ", title=" + title + ", type=" + type + ")";
        }
    }
}
