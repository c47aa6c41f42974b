/*
 * Offer state strings; the rejected constant holds the text "Closed", not "Rejected".
 */
package com.priravik.driver.domain.model.order.offer;

public final class SetOrderOfferStateBodyKt {
    public static final String OFFER_STATE_RECEIVED = "Received";
    public static final String OFFER_STATE_REJECTED = "Closed";
    public static final String OFFER_STATE_TIMEOUT = "TimeOut";
}
