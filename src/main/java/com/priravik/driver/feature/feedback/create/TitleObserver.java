/*
 * Writes each string value posted to a LiveData into the header's title view. Unlike the subtitle,
 * the title keeps its visibility even when the text is blank.
 */
package com.priravik.driver.feature.feedback.create;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.priravik.databinding.OrganizationsLayoutBinding;

public final class TitleObserver<T> implements Observer<T> {
    final OrganizationsLayoutBinding $layoutHeaderBinding;

    public TitleObserver(OrganizationsLayoutBinding organizationsLayoutBinding) {
        this.$layoutHeaderBinding = organizationsLayoutBinding;
    }

    @Override
    public final void onChanged(T t) {
        String str = (String) t;
        TextView textView = this.$layoutHeaderBinding.vTitle;
        textView.setText(str);
    }
}
