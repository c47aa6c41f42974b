/*
 * Builds a small order summary from either a full or a short order record. It holds an id, the
 * address list and a completion date text. Each factory returns null when the id or the addresses
 * are missing, and uses an empty string when the date is missing. The constructor itself rejects
 * null addresses or date.
 */
package com.priravik.driver.domain.model.feedback;

import com.priravik.driver.domain.model.OrderShortInformation;
import com.priravik.driver.domain.model.order.Address;
import com.priravik.driver.domain.model.order.GeoInformationBlock;
import com.priravik.driver.domain.model.order.OrderFullInfo;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SyraVel {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns null when the order id, the geo block or its address list is null. Example: a
         * full record with id 5, addresses set and no completion date gives SyraVel(5, addresses,
         * "").
         */
        public final SyraVel fromFullInfo(OrderFullInfo info) {
            String dateCompleteInfo;
            Intrinsics.checkNotNullParameter(info, "info");
            Long orderId = info.getOrderId();
            if (orderId == null) {
                return null;
            }
            long longValue = orderId.longValue();
            GeoInformationBlock geoInformationBlock = info.getGeoInformationBlock();
            if (geoInformationBlock == null) {
                return null;
            }
            List<Address> addresses = geoInformationBlock.getAddresses();
            if (addresses == null) {
                return null;
            }
            String rawDateCompleteInfo = info.getDateCompleteInfo();
            if (rawDateCompleteInfo != null) {
                dateCompleteInfo = rawDateCompleteInfo;
            } else {
                dateCompleteInfo = "";
            }
            return new SyraVel(longValue, addresses, dateCompleteInfo);
        }

        /**
         * Here an id of 0 counts as missing and gives null, like a null address list. Example: id
         * 17 with addresses and a null date gives SyraVel(17, addresses, ""), while id 0 gives
         * null whatever else is set.
         */
        public final SyraVel fromShortInfo(OrderShortInformation info) {
            Intrinsics.checkNotNullParameter(info, "info");
            Long id = info.getId();
            Long orderId = null;
            if (id.longValue() != 0) {
                orderId = id;
            }
            if (orderId == null) {
                return null;
            }
            long longValue = orderId.longValue();
            List<Address> addresses = info.getAddresses();
            if (addresses == null) {
                return null;
            }
            String dateCompleteInfo = info.getDateCompleteInfo();
            if (dateCompleteInfo == null) {
                dateCompleteInfo = "";
            }
            return new SyraVel(longValue, addresses, dateCompleteInfo);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final List<Address> addresses;
    private final String dateCompletion;
    private final long id;

    /**
     * Both object arguments must be non-null; factories guarantee this by substituting "".
     */
    public SyraVel(long id, List<Address> addresses, String dateCompletion) {
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        Intrinsics.checkNotNullParameter(dateCompletion, "dateCompletion");
        this.id = id;
        this.addresses = addresses;
        this.dateCompletion = dateCompletion;
    }

    public final List<Address> getAddresses() {
        return this.addresses;
    }

    public final String getDateCompletion() {
        return this.dateCompletion;
    }

    public final long getId() {
        return this.id;
    }
}
