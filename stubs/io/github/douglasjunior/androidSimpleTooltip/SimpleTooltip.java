// Stand-in for the tooltip library io.github.douglasjunior.androidSimpleTooltip (not served by the registry): the members the app calls.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A text shown in a popup beside an anchor view (above it for Gravity.TOP, else below), kept off
 * the anchor by the arrow's height and the margin; show() puts it on screen, dismiss() takes it away,
 * each telling its listener.
 */
public class SimpleTooltip {

    public interface OnShowListener {
        void onShow(SimpleTooltip tooltip);
    }

    public interface OnDismissListener {
        void onDismiss(SimpleTooltip tooltip);
    }

    private final Builder builder;
    private final PopupWindow popup;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
        TextView content = builder.contentView != null ? builder.contentView : new TextView(builder.context);
        if (builder.textRes != 0) {
            content.setText(builder.textRes);
        }
        int padding = Math.round(builder.padding);
        content.setPadding(padding, padding, padding, padding);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popup.setOnDismissListener(() -> {
            if (builder.onDismissListener != null) {
                builder.onDismissListener.onDismiss(this);
            }
        });
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void show() {
        View anchor = builder.anchorView;
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int offset = Math.round(builder.arrowHeight + builder.margin);
        int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        int y = builder.gravity == Gravity.TOP
                ? location[1] - content.getMeasuredHeight() - offset
                : location[1] + anchor.getHeight() + offset;
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
        if (builder.onShowListener != null) {
            builder.onShowListener.onShow(this);
        }
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private TextView contentView;
        private int textRes;
        private int gravity = Gravity.BOTTOM;
        /**
         * animated, arrowColor and arrowWidth are stored but never read, so this stub draws no
         * arrow and plays no animation. The library draws an arrow in arrowColor and arrowWidth,
         * and animates the tooltip when animated is true.
         */
        private boolean animated = true;
        private boolean dismissOnOutsideTouch = true;
        private int arrowColor;
        private float arrowHeight;
        private float arrowWidth;
        private float margin;
        private float padding;
        private OnShowListener onShowListener;
        private OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder arrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        public Builder arrowWidth(float arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }

        public Builder contentView(TextView contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder margin(float margin) {
            this.margin = margin;
            return this;
        }

        public Builder onDismissListener(OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public Builder onShowListener(OnShowListener listener) {
            this.onShowListener = listener;
            return this;
        }

        public Builder padding(float padding) {
            this.padding = padding;
            return this;
        }

        public Builder text(int textRes) {
            this.textRes = textRes;
            return this;
        }

        public SimpleTooltip build() {
            if (anchorView == null) {
                throw new IllegalArgumentException("Anchor view not specified.");
            }
            return new SimpleTooltip(this);
        }
    }
}
