/*
 * Puts each emitted subtitle into the toolbar's vSubTitle and collapses that view when the text is
 * blank.
 */
package com.priravik.driver.feature.feedback.chat;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.priravik.databinding.OrganizationsLayoutBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SubtitleObserver<T> implements Observer<T> {
    final OrganizationsLayoutBinding $this_with;

    public SubtitleObserver(OrganizationsLayoutBinding organizationsLayoutBinding) {
        this.$this_with = organizationsLayoutBinding;
    }

    @Override
    public final void onChanged(T o) {
        String str = (String) o;
        OrganizationsLayoutBinding organizationsLayoutBinding = this.$this_with;
        TextView textView = organizationsLayoutBinding.vSubTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "vSubTitle");
        textView.setText(str);
        View textView2 = organizationsLayoutBinding.vSubTitle;
        Intrinsics.checkNotNullExpressionValue(textView2, "vSubTitle");
        // 0 is View.VISIBLE and 8 is View.GONE: a subtitle of only spaces is still set as the
        // text, but the view is gone and takes no room under the title, while "Open" would be set
        // and shown.
        textView2.setVisibility(!StringsKt.isBlank(str) ? 0 : 8);
    }
}
