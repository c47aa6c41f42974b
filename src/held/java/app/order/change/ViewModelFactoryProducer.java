package app.order.change;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.l1_2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProducer extends Lambda implements Function0 {
    final Fragment $this_activityViewModels;

    public ViewModelFactoryProducer(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final l1_2.c_2 invoke() {
        // The factory comes from E1() rather than from the fragment itself.
        return this.$this_activityViewModels.E1().n();
    }
}
