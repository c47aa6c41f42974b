package app.order.change;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProducer extends Lambda implements Function0 {
    final Fragment $this_viewModels;

    public ViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // The store is read from the activity, not from the fragment itself.
        return this.$this_viewModels.requireActivity().getViewModelStore();
    }
}
