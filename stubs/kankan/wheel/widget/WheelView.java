// Stand-in for the wheel widget library kankan.wheel (android-wheel, not served by the registry): the members the app calls.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * A vertical wheel of items: it draws the current item with its neighbours, a vertical drag moves the current item by
 * one row per row height dragged, and each change of the current item is told to the changing listeners.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 3;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private float dragStartY;
    private int dragStartItem;
    private boolean cyclic;
    private boolean disableRightBorder;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            setCurrentItem(Math.max(0, adapter.getItemsCount() - 1));
        }
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to that item (kept within the adapter's items); a change is told to the changing listeners. */
    public void setCurrentItem(int index) {
        int count = viewAdapter != null ? viewAdapter.getItemsCount() : 0;
        if (count == 0) return;
        int item = Math.max(0, Math.min(count - 1, index));
        if (item == currentItem) return;
        int old = currentItem;
        currentItem = item;
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, item);
        }
        invalidate();
    }

    /** A cyclic wheel goes on from its last item to its first. */
    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Leaves out the line the wheel draws on its right side. */
    public void setDisableRightBorder(boolean disableRightBorder) {
        this.disableRightBorder = disableRightBorder;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private float rowHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null) return;
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        for (int offset = -1; offset <= 1; offset++) {
            int item = currentItem + offset;
            if (item < 0 || item >= viewAdapter.getItemsCount()) continue;
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            CharSequence text = viewAdapter.getItemText(item);
            canvas.drawText(text != null ? text.toString() : "", getWidth() / 2f, centerY + offset * row + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = event.getY();
                dragStartItem = currentItem;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                setCurrentItem(dragStartItem + Math.round((dragStartY - event.getY()) / rowHeight()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
