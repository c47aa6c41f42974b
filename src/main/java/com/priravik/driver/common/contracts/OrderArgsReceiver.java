package com.priravik.driver.common.contracts;

/** A tab that reports its opening together with the current order. */
public interface OrderArgsReceiver {
    void sendOrderTabOpenedEvent();
}
