package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.ProfileNavigator;

final class ServiceFactory9 extends q implements a_2 {

    public static final ServiceFactory9 INSTANCE = new ServiceFactory9();

    ServiceFactory9() {
        super(0, ProfileNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Each call constructs a new ProfileNavigator; nothing is cached between calls.
     */
    @Override
    public final ProfileNavigator a() {
        return new ProfileNavigator();
    }
}
