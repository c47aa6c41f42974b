package app.order.change;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.l1_2;

import je0.y_2;

public final class ViewModelFactoryProducer extends y_2 implements ie0.a_2 {
    final Fragment $this_activityViewModels;

    public ViewModelFactoryProducer(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final l1_2.c_2 a() {
        // The factory comes from E1() rather than from the fragment itself.
        return this.$this_activityViewModels.E1().n();
    }
}
