/*
 * Empty interface extending BaseAction, adding no members of its own.
 */
package app.order.buttons;

import app.action.BaseAction;

public interface OrderActionMarker extends BaseAction {
}
