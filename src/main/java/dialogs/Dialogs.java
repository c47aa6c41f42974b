package dialogs;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The app's question dialogs, shown through AppDialog. */
public final class Dialogs {
    private Dialogs() {
    }

    /** A dialog with a title, a message and yes/no buttons that run their actions. */
    public static final class Builder {
        private final AppDialog.Builder builder;

        public Builder(Context context) {
            builder = new AppDialog.Builder(context);
        }

        public Builder setTitle(int title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveText(int text) {
            builder.setPositiveButton(text);
            return this;
        }

        public Builder setNegativeText(int text) {
            builder.setNegativeButtonText(text);
            return this;
        }

        public Builder setOnPositive(Function0<Unit> action) {
            builder.setOnPositiveClick(action);
            return this;
        }

        public Builder setOnNegative(Function0<Unit> action) {
            builder.setOnNegativeClick(action);
            return this;
        }

        /** Shows the dialog; cancelable says whether back or a tap outside closes it (null: it does). */
        public AppDialog show(Boolean cancelable) {
            builder.setCancelable(cancelable == null || cancelable);
            return builder.show();
        }

        /** show with its argument defaulted when bit 1 of mask is set. */
        public static AppDialog show$default(Builder builder, Boolean cancelable, int mask, Object unused) {
            if ((mask & 1) != 0) {
                cancelable = null;
            }
            return builder.show(cancelable);
        }
    }
}
