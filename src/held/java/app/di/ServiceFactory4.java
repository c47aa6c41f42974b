/*
 * Each invoke() produces a new ReviewWebPageLauncher; ServiceRegistry stores this shared INSTANCE
 * under ReviewFeature, and it identifies itself as a reference to the no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import navigation2.ReviewWebPageLauncher;

final class ServiceFactory4 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory4 INSTANCE = new ServiceFactory4();

    ServiceFactory4() {
        super(0, ReviewWebPageLauncher.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final ReviewWebPageLauncher invoke() {
        return new ReviewWebPageLauncher();
    }
}
