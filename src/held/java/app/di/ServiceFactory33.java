package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.PhotoReviewNavigator;

final class ServiceFactory33 extends q implements a_2 {

    public static final ServiceFactory33 INSTANCE = new ServiceFactory33();

    ServiceFactory33() {
        super(0, PhotoReviewNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Every call returns a fresh PhotoReviewNavigator; the shared INSTANCE holds no state.
     */
    @Override
    public final PhotoReviewNavigator a() {
        return new PhotoReviewNavigator();
    }
}
