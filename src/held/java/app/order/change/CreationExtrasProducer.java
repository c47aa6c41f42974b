/*
 * Supplies creation extras for the view model lookup. A non-null result from the given producer
 * wins; otherwise the extras come from the fragment's E1().o(). CompleteOrderChangeFragment passes
 * a null producer, so there it always takes the fallback.
 */
package app.order.change;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CreationExtrasProducer extends Lambda implements Function0 {
    final Function0 $extrasProducer;
    final Fragment $this_activityViewModels;

    public CreationExtrasProducer(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.$extrasProducer = extrasProducer;
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final y2.a_2 invoke() {
        Function0 extrasProducer = this.$extrasProducer;
        if (extrasProducer != null) {
            y2.a_2 extras = (y2.a_2) extrasProducer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        return this.$this_activityViewModels.E1().o();
    }
}
