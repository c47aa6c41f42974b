package com.priravik.driver.view.adapters;

import com.priravik.driver.responses.ShiftTariff;

/** Clicks on the rows of the shift tariff list. */
public interface TariffClickListener {

    interface OnBuyClickListener {
        void onBuyClick(ShiftTariff tariff);
    }
}
