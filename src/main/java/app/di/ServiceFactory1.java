/*
 * Creates a new WebPageLauncher on every invoke() call; ServiceRegistry maps AutoAssignFeature to
 * this shared INSTANCE, a reference to the no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.WebPageLauncher;

final class ServiceFactory1 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory1 INSTANCE = new ServiceFactory1();

    ServiceFactory1() {
        super(0, WebPageLauncher.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final WebPageLauncher invoke() {
        return new WebPageLauncher();
    }
}
