/*
 * Card number read from a list item's JSON properties, with a default instance holding an empty
 * number whenever the properties are missing or do not parse.
 */
package com.priravik.driver.domain.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

public final class VirtualCardProperties {
    public static final Companion Companion = new Companion();

    @SerializedName("Number")
    private final String cardNumber;

    public VirtualCardProperties(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public VirtualCardProperties() {
        this("");
    }

    public final String getCardNumber() {
        return cardNumber;
    }

    public static VirtualCardProperties createFrom(SimpleListItem item) {
        return Companion.createFrom(item);
    }

    public static final class Companion {
        private Companion() {}

        /**
         * item must not be null, since getProperties is called on it directly.
         */
        public final VirtualCardProperties createFrom(SimpleListItem item) {
            String properties = item.getProperties();
            if (properties != null) {
                Gson gson = new Gson();
                VirtualCardProperties parsed;
                try {
                    // Gson builds the result through the no-arg constructor, so JSON without
                    // "Number" keeps the default number, while the text null parses to null and
                    // reaches the fallback below.
                    parsed = gson.fromJson(properties, new TypeToken<VirtualCardProperties>() {}.getType());
                } catch (Throwable e) {
                    // malformed properties fall back to the default card
                    parsed = null;
                }
                if (parsed != null) {
                    return parsed;
                }
            }
            return new VirtualCardProperties();
        }
    }
}
