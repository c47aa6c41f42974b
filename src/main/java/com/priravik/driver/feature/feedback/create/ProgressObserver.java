/*
 * Shows or hides the header's progress indicator from a loading flag: true calls show and false
 * calls hide.
 */
package com.priravik.driver.feature.feedback.create;

import androidx.lifecycle.Observer;

import com.priravik.databinding.OrganizationsLayoutBinding;

public final class ProgressObserver<T> implements Observer<T> {
    final OrganizationsLayoutBinding $layoutHeaderBinding;

    public ProgressObserver(OrganizationsLayoutBinding organizationsLayoutBinding) {
        this.$layoutHeaderBinding = organizationsLayoutBinding;
    }

    @Override
    public final void onChanged(T t) {
        // The value is cast and unboxed, so it must be a non-null Boolean.
        if (((Boolean) t).booleanValue()) {
            this.$layoutHeaderBinding.vProgress.show();
        } else {
            this.$layoutHeaderBinding.vProgress.hide();
        }
    }
}
