package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.WebPageLauncher;

final class ServiceFactory1 extends q implements a_2 {

    public static final ServiceFactory1 INSTANCE = new ServiceFactory1();

    ServiceFactory1() {
        super(0, WebPageLauncher.class, "<init>", "<init>()V", 0);
    }

    /**
     * Each call constructs a new WebPageLauncher; nothing is cached between calls.
     */
    @Override
    public final WebPageLauncher a() {
        return new WebPageLauncher();
    }
}
