/*
 * Supplies the view model factory that CompleteOrderChangeFragment pairs with
 * ViewModelStoreProducer. requireActivity throws IllegalStateException when the fragment is not
 * attached, so invoke works only while it is attached.
 */
package app.order.change;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProducer extends Lambda implements Function0 {
    final Fragment $this_activityViewModels;

    public ViewModelFactoryProducer(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The factory comes from the activity rather than from the fragment itself.
        return this.$this_activityViewModels.requireActivity().getDefaultViewModelProviderFactory();
    }
}
