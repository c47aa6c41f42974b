package app.order.change;

import androidx.fragment.app.Fragment;

import je0.y_2;

public final class CreationExtrasProducer extends y_2 implements ie0.a_2 {
    final ie0.a_2 $extrasProducer;
    final Fragment $this_activityViewModels;

    public CreationExtrasProducer(ie0.a_2 extrasProducer, Fragment fragment) {
        super(0);
        this.$extrasProducer = extrasProducer;
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final y2.a_2 a() {
        ie0.a_2 extrasProducer = this.$extrasProducer;
        // The given producer's extras are used only when both the producer and its result are
        // non-null; otherwise E1().o() is used.
        if (extrasProducer != null) {
            y2.a_2 extras = (y2.a_2) extrasProducer.a();
            if (extras != null) {
                return extras;
            }
        }
        return this.$this_activityViewModels.E1().o();
    }
}
