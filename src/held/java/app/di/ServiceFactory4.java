package app.di;

import ie0.a_2;
import je0.q;
import navigation2.ReviewWebPageLauncher;

final class ServiceFactory4 extends q implements a_2 {

    public static final ServiceFactory4 INSTANCE = new ServiceFactory4();

    ServiceFactory4() {
        super(0, ReviewWebPageLauncher.class, "<init>", "<init>()V", 0);
    }

    /**
     * Each call constructs a new ReviewWebPageLauncher; nothing is cached or shared between calls.
     */
    @Override
    public final ReviewWebPageLauncher a() {
        return new ReviewWebPageLauncher();
    }
}
