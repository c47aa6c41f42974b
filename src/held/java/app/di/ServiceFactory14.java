package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.FragmentNavigator;

final class ServiceFactory14 extends q implements a_2 {

    public static final ServiceFactory14 INSTANCE = new ServiceFactory14();

    ServiceFactory14() {
        super(0, FragmentNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Each call constructs a new FragmentNavigator; nothing is cached or shared between calls.
     */
    @Override
    public final FragmentNavigator a() {
        return new FragmentNavigator();
    }
}
