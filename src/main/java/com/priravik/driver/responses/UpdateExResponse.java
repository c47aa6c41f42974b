package com.priravik.driver.responses;

import com.google.gson.annotations.SerializedName;
import com.priravik.driver.domain.model.order.AdditionalInfo;
import com.priravik.driver.domain.model.order.Address;
import com.priravik.driver.domain.model.order.Client;
import com.priravik.driver.domain.model.order.Option;
import com.priravik.driver.domain.model.order.PriceInfo;
import com.priravik.driver.domain.model.order.TaximeterData;

/**
 * Answer of UpdateEx: the driver's state as the server sees it, the mission status, the counter type of the
 * order's fare and the driver's current order (none when the driver has no order).
 */
public class UpdateExResponse {
    @SerializedName("MissionStatus")
    public String missionStatus;
    @SerializedName("CounterType")
    public String counterType;
    @SerializedName("CourierMode")
    public boolean courierMode;
    @SerializedName("Order")
    public OrderInfo order;
    /** The delays (minutes, as text) offered when the driver extends the arrival time. */
    @SerializedName("DelayList")
    public String[] delayList;

    /** The driver's current order as the order tab shows it. */
    public static class OrderInfo {
        @SerializedName("Id")
        public long id;
        @SerializedName("OrderNumber")
        public String orderNumber;
        @SerializedName("IsDelivery")
        public boolean delivery;
        @SerializedName("Status")
        public OrderStatus status;
        @SerializedName("PriceInfo")
        public String priceInfo;
        @SerializedName("TaximeterData")
        public TaximeterData taximeterData;
        @SerializedName("Details")
        public OrderDetails details;

        public OrderStatus status() {
            return status;
        }

        public boolean isDelivery() {
            return delivery;
        }
    }

    /** The order's status line; an active order is one the driver is working on. */
    public static class OrderStatus {
        @SerializedName("Text")
        public String text;
        @SerializedName("IsActive")
        public boolean active;

        public boolean isActive() {
            return active;
        }
    }

    /** What the order card shows: route, price, client, comment, time, distance and options. */
    public static class OrderDetails {
        @SerializedName("Addresses")
        public Address[] addresses;
        @SerializedName("AdditionalInfo")
        public AdditionalInfo[] additionalInfo;
        @SerializedName("PriceView")
        public PriceInfo priceView;
        @SerializedName("Client")
        public Client client;
        @SerializedName("Comment")
        public String comment;
        @SerializedName("Time")
        public String time;
        @SerializedName("Distance")
        public String distance;
        @SerializedName("Options")
        public Option[] options;
    }
}
