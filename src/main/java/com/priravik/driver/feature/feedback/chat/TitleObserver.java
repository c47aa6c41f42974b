/*
 * Writes each emitted title string into the toolbar's vTitle.
 */
package com.priravik.driver.feature.feedback.chat;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.priravik.databinding.OrganizationsLayoutBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TitleObserver<T> implements Observer<T> {
    final OrganizationsLayoutBinding $this_with;

    public TitleObserver(OrganizationsLayoutBinding organizationsLayoutBinding) {
        this.$this_with = organizationsLayoutBinding;
    }

    @Override
    public final void onChanged(T o) {
        String str = (String) o;
        OrganizationsLayoutBinding organizationsLayoutBinding = this.$this_with;
        TextView textView = organizationsLayoutBinding.vTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "vTitle");
        // Unlike the subtitle, the title view's visibility is never changed here, so an empty
        // title leaves an empty view in place.
        textView.setText(str);
    }
}
