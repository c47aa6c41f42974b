/*
 * Handles touches on a TextView's clickable spans. It finds the span under the finger and
 * highlights it with a background span and a selection while pressed. It calls onClick only when
 * the finger lifts on the same span it went down on. getInstance shares one instance across every
 * widget, so the pressed span and the highlight flag live on that instance and are reset on each
 * up or cancel. onHighlightCleared is an empty hook that subclasses may override.
 */
package app.driver.status;

import android.graphics.RectF;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import app.component.ViewIds;

public class SpanClickMovement extends LinkMovementMethod {
    /**
     * Reused for every touch so that hit testing allocates nothing.
     */
    private final RectF lineBounds = new RectF();
    /**
     * The span under the finger at ACTION_DOWN; null when the press began outside every clickable
     * span.
     */
    private ClickableSpan pressedSpan;
    private boolean handled;
    private int lastViewHash;
    /**
     * Guards highlightSpan and clearHighlight so the background span is added once and removed
     * once.
     */
    private boolean highlighted;

    protected abstract static class HighlightRunnable implements Runnable {

    }

    private HighlightRunnable pendingTask;

    protected SpanClickMovement() {

    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable spannable, MotionEvent event) {
        // The hash marks the last widget seen, and auto-link detection is switched off once each
        // time a different widget sends touches.
        if (lastViewHash != widget.hashCode()) {
            lastViewHash = widget.hashCode();
            widget.setAutoLinkMask(0);
        }

        ClickableSpan span = findClickableSpan(widget, spannable, event);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = span;
        }

        // Computed before the switch; for down, move and up the method returns whether the gesture
        // started on a span.
        boolean taken = pressedSpan != null;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (span != null) {
                    highlightSpan(widget, span, spannable);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Moving onto a different span, or off all spans, calls the hook. highlightSpan
                // does nothing while a highlight is shown, so only moving off every span removes
                // the current highlight.
                if (span != pressedSpan) {
                    onHighlightCleared(widget);
                }
                if (!handled) {
                    if (span != null) {
                        highlightSpan(widget, span, spannable);
                    } else {
                        clearHighlight(widget);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // A click needs the finger lifted on the span it pressed; sliding to another span
                // and lifting there clicks nothing.
                if (!handled && taken && span == pressedSpan) {
                    dispatchClick(widget, span);
                }
                resetState(widget);
                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel clears the state and highlight and reports the event as not consumed.
                resetState(widget);
                return false;

            default:
                return false;
        }

        return taken;
    }

    private void resetState(TextView widget) {
        handled = false;
        pressedSpan = null;
        clearHighlight(widget);
        onHighlightCleared(widget);
    }

    protected ClickableSpan findClickableSpan(TextView widget, Spannable buffer, MotionEvent event) {
        // Touch coordinates become layout coordinates by removing padding and adding scroll. For
        // example, a tap at x 120 with left padding 16 and no scroll is x 104 in the layout.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        lineBounds.left = layout.getLineLeft(line);
        lineBounds.top = layout.getLineTop(line);
        lineBounds.right = lineBounds.left + layout.getLineWidth(line);
        lineBounds.bottom = layout.getLineBottom(line);

        // getOffsetForHorizontal snaps taps past the end of a line to its last character, so the
        // point must also lie inside the line's drawn bounds to count as a hit.
        if (lineBounds.contains(x, y)) {
            // A zero-length range returns the spans covering that offset, and the first clickable
            // one is used.
            Object[] spans = buffer.getSpans(off, off, ClickableSpan.class);
            for (Object span : spans) {
                if (span instanceof ClickableSpan) {
                    return (ClickableSpan) span;
                }
            }
        }

        return null;
    }

    protected void highlightSpan(TextView widget, ClickableSpan span, Spannable buffer) {
        if (highlighted) {
            return;
        }

        highlighted = true;

        int start = buffer.getSpanStart(span);
        int end = buffer.getSpanEnd(span);

        BackgroundColorSpan colorSpan = new BackgroundColorSpan(widget.getHighlightColor());
        // The background span is stored in a view tag so that clearHighlight can find and remove
        // exactly this instance later.
        buffer.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        widget.setTag(ViewIds.highlightSpanTag, colorSpan);
        Selection.setSelection(buffer, start, end);
    }

    protected void clearHighlight(TextView widget) {
        if (!highlighted) {
            return;
        }

        highlighted = false;

        // The highlight is removed from whatever the widget's text is now, cast to Spannable.
        Spannable buffer = (Spannable) widget.getText();
        buffer.removeSpan((BackgroundColorSpan) widget.getTag(ViewIds.highlightSpanTag));
        Selection.removeSelection(buffer);
    }

    protected void onHighlightCleared(TextView widget) {

    }

    protected void dispatchClick(TextView widget, ClickableSpan span) {
        // The target's url, taken from a URLSpan or from the span's text, is computed, but only
        // the span's own onClick is called.
        ClickTarget target = ClickTarget.fromTextView(widget, span);
        target.getSpan().onClick(widget);
    }

    public static SpanClickMovement getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new SpanClickMovement();
        }

        return instance;
    }

    protected static class ClickTarget {
        private final ClickableSpan span;
        private final String url;

        protected ClickTarget(ClickableSpan span, String url) {
            this.span = span;
            this.url = url;
        }

        protected static ClickTarget fromTextView(TextView widget, ClickableSpan span) {
            Spanned buffer = (Spanned) widget.getText();

            String url;

            // A URLSpan supplies its URL; any other span uses the text it covers as the url.
            if (span instanceof URLSpan) {
                url = ((URLSpan) span).getURL();
            } else {
                int start = buffer.getSpanStart(span);
                int end = buffer.getSpanEnd(span);
                url = buffer.subSequence(start, end).toString();
            }

            return new ClickTarget(span, url);
        }

        protected ClickableSpan getSpan() {
            return span;
        }

    }

    private static SpanClickMovement instance;
}
