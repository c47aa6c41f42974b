package com.priravik.driver.feature.dialog.builder;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.priravik.driver.feature.dialog.Dialog;

import app.analytics.Analytics;
import app.analytics.AnalyticsParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A confirmation dialog: a title, a message and its buttons; the event name is logged when the
 * positive button confirms.
 */
public class ConfirmDialogBuilder {
    private final Dialog.DialogBuilder builder;
    private Function0<Unit> onPositive;
    private String event;
    private AnalyticsParams eventParams;

    public ConfirmDialogBuilder(Context context) {
        builder = new Dialog.DialogBuilder(context);
    }

    public void setTitle(int title) {
        builder.setTitle(title);
    }

    public void setMessage(int message) {
        builder.setMessage(message);
    }

    public void setPositiveText(int text) {
        builder.setPositiveButton(text);
    }

    public void setNegativeText(int text) {
        builder.setNegativeButton(text);
    }

    public void setOnPositive(Function0<Unit> action) {
        onPositive = action;
        builder.setPositiveAction(this::confirm);
    }

    public void setOnNegative(Function0<Unit> action) {
        builder.setNegativeAction(action);
    }

    /** The analytics event, with its parameters, logged when the positive button confirms. */
    public void setEvent(String event, AnalyticsParams params) {
        this.event = event;
        this.eventParams = params;
        builder.setPositiveAction(this::confirm);
    }

    private Unit confirm() {
        if (event != null) {
            Analytics.getInstance().logEvent(event, eventParams);
        }
        if (onPositive != null) {
            onPositive.invoke();
        }
        return Unit.INSTANCE;
    }

    public void setEventName(String eventName) {
        builder.setOkEventName(eventName);
    }

    public AlertDialog show() {
        return builder.show();
    }

    /** Shows the dialog as a plain alert: its positive button (OK when no text is set) closes it. */
    public AlertDialog showAlert() {
        return builder.show();
    }
}
