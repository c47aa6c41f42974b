/*
 * Assembles the state store behind the order screen's buttons block. It pulls components from
 * per-context modules for order status, sound, routing, profile, driver, orders, intercity,
 * location and points, and wires them into five handler objects. Those handlers go to
 * StoreFactory.createStore together with an all-default ButtonsBlockState, two startup actions and
 * a ButtonsBlockReducer.
 */
package app.order.buttons;

import android.content.Context;

import app.order2.OrderActionModulesKt;
import app.sound2.SoundPlaybackModule;
import app.sound2.VoiceModuleKt;
import driver.DriverModule;
import intercity.IntercityModule;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.location.LocationModuleKt;
import orders.OrderModule;
import orderstatus.OrderStatusComponent;
import orderstatus.OrderStatusModule;
import points.PointModule;
import app.profile.ProfileComponents;
import routing.RoutingComponents;
import routing.RoutingModule;
import app.order.flow.OrderStatusHandler;
import store.ProfileStore;
import store.StoreFactory;

public abstract class ButtonsBlockFactory {
    public static final ProfileStore createBlock(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        OrderStatusComponent orderStatusComponent = OrderStatusModule.getOrderStatusComponent(context);
        SoundPlaybackModule soundPlaybackModule = VoiceModuleKt.createVoiceModule(context);
        RoutingComponents routingComponents = RoutingModule.getRoutingComponents(context);
        // Mask 255 sets all eight bits, so every argument is replaced by its default: the nulls
        // and false flags stay, while canAutoChangeRoute becomes true even though false is passed.
        // The order-status handler is wrapped in a Kotlin lazy, so getOrderStatusHandler is not
        // called until the lazy's value is first read.
        return StoreFactory.createStore(new ButtonsBlockState(null, null, null, false, null, null, false, false, 255, null), CollectionsKt.listOf((Object[]) new OrderAction[]{OrderAction.ObserveButtonsInfo.INSTANCE, OrderAction.GetCanAutoChangeRoute.INSTANCE}), CollectionsKt.listOf((Object[]) new OrderActionMarker[]{new OrderConfirmAnalytics(ProfileComponents.getProfileComponents(context).getAnalyticsTracker(), orderStatusComponent.getInPlaceConfirmLazy()), new VpnCheckLevel(ProfileComponents.getProfileComponents(context), DriverModule.getDriverModule(context).getDriverStatuses(), OrderModule.getOrderModule(context).getOrderStates(), OrderActionModulesKt.createOrderActionDependencies(context).getOrderActions(), IntercityModule.getIntercityModule(context).getIntercityRepository(), LocationModuleKt.getLocationModule(context).getLocationProvider(), PointModule.getPointModule(context).getPointRadiuses()), new RingtoneHandler(soundPlaybackModule.getRingtonePlayback()), new LazyOrderStatusHandler(LazyKt.lazy(() -> provideOrderStatusHandler(orderStatusComponent))), new RoutingHandler(routingComponents.getRouteProvider())}), new ButtonsBlockReducer());
    }

    private static final OrderStatusHandler provideOrderStatusHandler(OrderStatusComponent orderStatusComponent) {
        return orderStatusComponent.getOrderStatusHandler();
    }
}
