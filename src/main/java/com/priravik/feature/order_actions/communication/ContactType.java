package com.priravik.feature.order_actions.communication;

/** The role of an order's client, as the server names it (a delivery has a sender and a receiver). */
public enum ContactType {
    CREATOR,
    SENDER,
    RECEIVER
}
