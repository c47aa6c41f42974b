/*
 * Shows or hides the app bar progress indicator as loading values arrive: true shows it, false
 * hides it. Each value must be a non-null Boolean, since it is cast and unboxed.
 */
package com.priravik.driver.feature.feedback.organizations;

import androidx.lifecycle.Observer;

import com.priravik.databinding.OrganizationsLayoutBinding;

public final class LoadingVisibilityObserver<T> implements Observer<T> {

    final OrganizationsLayoutBinding binding;

    @Override
    public final void onChanged(T t) {
        Boolean bool = (Boolean) t;
        if (bool.booleanValue()) {
            this.binding.progress.show();
        } else {
            this.binding.progress.hide();
        }
    }

    public LoadingVisibilityObserver(OrganizationsLayoutBinding organizationsLayoutBinding) {
        this.binding = organizationsLayoutBinding;
    }
}
