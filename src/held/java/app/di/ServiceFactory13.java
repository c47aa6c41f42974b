package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.PermissionsNavigator;

final class ServiceFactory13 extends q implements a_2 {

    public static final ServiceFactory13 INSTANCE = new ServiceFactory13();

    ServiceFactory13() {
        super(0, PermissionsNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Every call returns a fresh PermissionsNavigator; the shared INSTANCE holds no state.
     */
    @Override
    public final PermissionsNavigator a() {
        return new PermissionsNavigator();
    }
}
