/*
 * Produces a fresh PhotoReviewNavigator on every invoke() call; ServiceRegistry stores this one
 * INSTANCE under CarFeature, and it identifies itself as a no-argument constructor reference.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.PhotoReviewNavigator;

final class ServiceFactory33 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory33 INSTANCE = new ServiceFactory33();

    ServiceFactory33() {
        super(0, PhotoReviewNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final PhotoReviewNavigator invoke() {
        return new PhotoReviewNavigator();
    }
}
