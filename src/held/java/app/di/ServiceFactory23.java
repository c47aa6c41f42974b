package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.NoOpNavigator;

final class ServiceFactory23 extends q implements a_2 {

    public static final ServiceFactory23 INSTANCE = new ServiceFactory23();

    ServiceFactory23() {
        super(0, NoOpNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Every call returns a fresh NoOpNavigator; the shared INSTANCE holds no state.
     */
    @Override
    public final NoOpNavigator a() {
        return new NoOpNavigator();
    }
}
