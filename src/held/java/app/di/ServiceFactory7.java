/*
 * Returns a fresh ProductNavigator for every invoke() call; ServiceRegistry registers this shared
 * INSTANCE under ProductFeature, describing itself as a no-argument constructor reference to that
 * class.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import navigation2.ProductNavigator;

final class ServiceFactory7 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory7 INSTANCE = new ServiceFactory7();

    ServiceFactory7() {
        super(0, ProductNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final ProductNavigator invoke() {
        return new ProductNavigator();
    }
}
