/*
 * Supplies a fragment's arguments Bundle to NavArgsLazy, which FeedbackChatFragment uses to build
 * its FeedbackChatArgs on first access.
 */
package com.priravik.driver.feature.feedback.chat;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment $this_navArgs;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // A fragment with no arguments fails at once with an IllegalStateException naming the
        // fragment, so the args parser never receives null.
        StringBuilder sb = new StringBuilder();
        sb.append("Fragment ");
        sb.append(this.$this_navArgs);
        sb.append(" has null arguments");
        throw new IllegalStateException(sb.toString());
    }
}
