/*
 * Copies each string value into the header's subtitle view and hides that view when the string is
 * empty or whitespace only.
 */
package com.priravik.driver.feature.feedback.create;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.priravik.databinding.OrganizationsLayoutBinding;

import kotlin.text.StringsKt;

public final class SubtitleObserver<T> implements Observer<T> {
    final OrganizationsLayoutBinding $layoutHeaderBinding;

    public SubtitleObserver(OrganizationsLayoutBinding organizationsLayoutBinding) {
        this.$layoutHeaderBinding = organizationsLayoutBinding;
    }

    @Override
    public final void onChanged(T t) {
        String str = (String) t;
        TextView textView = this.$layoutHeaderBinding.vSubTitle;
        textView.setText(str);
        TextView textView2 = this.$layoutHeaderBinding.vSubTitle;
        // 0 is VISIBLE and 8 is GONE. For example, "  " still sets the text, but the view
        // collapses and takes no space.
        textView2.setVisibility(!StringsKt.isBlank(str) ? 0 : 8);
    }
}
