package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.MiscNavigator;

final class ServiceFactory32 extends q implements a_2 {

    public static final ServiceFactory32 INSTANCE = new ServiceFactory32();

    ServiceFactory32() {
        super(0, MiscNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Each call constructs a new MiscNavigator; nothing is cached between calls.
     */
    @Override
    public final MiscNavigator a() {
        return new MiscNavigator();
    }
}
