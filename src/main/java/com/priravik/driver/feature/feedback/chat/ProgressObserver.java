/*
 * Shows or hides the toolbar's pbLoading progress indicator as a loading-flag LiveData changes.
 */
package com.priravik.driver.feature.feedback.chat;

import androidx.lifecycle.Observer;

import com.priravik.databinding.OrganizationsLayoutBinding;

public final class ProgressObserver<T> implements Observer<T> {
    final OrganizationsLayoutBinding $this_with;

    public ProgressObserver(OrganizationsLayoutBinding organizationsLayoutBinding) {
        this.$this_with = organizationsLayoutBinding;
    }

    @Override
    public final void onChanged(T o) {
        // The value is unboxed as a Boolean, so it must be non-null; true calls show and false
        // calls hide.
        if ((Boolean) o) {
            this.$this_with.pbLoading.show();
        } else {
            this.$this_with.pbLoading.hide();
        }
    }
}
