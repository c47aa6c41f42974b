package app.di;

import ie0.a_2;
import je0.q;
import navigation2.SearchNavigator;

final class ServiceFactory30 extends q implements a_2 {

    public static final ServiceFactory30 INSTANCE = new ServiceFactory30();

    ServiceFactory30() {
        super(0, SearchNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Each call constructs a new SearchNavigator; nothing is cached between calls.
     */
    @Override
    public final SearchNavigator a() {
        return new SearchNavigator();
    }
}
