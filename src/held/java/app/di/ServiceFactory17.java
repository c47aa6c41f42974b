package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.SettingsNavigator;

final class ServiceFactory17 extends q implements a_2 {

    public static final ServiceFactory17 INSTANCE = new ServiceFactory17();

    ServiceFactory17() {
        super(0, SettingsNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Every call returns a fresh SettingsNavigator; the shared INSTANCE holds no state.
     */
    @Override
    public final SettingsNavigator a() {
        return new SettingsNavigator();
    }
}
