package app.order.change;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.m1_2;

import je0.y_2;

public final class ViewModelStoreProducer extends y_2 implements ie0.a_2 {
    final Fragment $this_viewModels;

    public ViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final m1_2 a() {
        // The store is read from E1(), not from the fragment itself.
        return this.$this_viewModels.E1().w();
    }
}
