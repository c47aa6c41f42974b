package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.FiltersSupportNavigator;

final class ServiceFactory25 extends q implements a_2 {

    public static final ServiceFactory25 INSTANCE = new ServiceFactory25();

    ServiceFactory25() {
        super(0, FiltersSupportNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Every call returns a fresh FiltersSupportNavigator; the shared INSTANCE holds no state.
     */
    @Override
    public final FiltersSupportNavigator a() {
        return new FiltersSupportNavigator();
    }
}
