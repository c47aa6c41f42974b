/*
 * A dialog preference that lets the user pick an integer between a minimum and a maximum with a
 * seek bar. The bar works in offsets: its range is max − min and its progress is value − min, so
 * each read adds min back. setMin and setMax keep min below max by moving the other bound, and
 * both pull value back into range. The views exist only after onBindDialogView stores them, so
 * setters and state restore update text only when they are non-null. The bar listener keeps value
 * current while the dialog is open, and the positive button reports the result.
 */
package com.priravik.driver.widgets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.priravik.R;
import com.priravik.driver.common.RangeAware;
import com.priravik.driver.util.ViewUtils;
import com.priravik.driver.view.helpers.DialogWindowUtils;
import com.priravik.driver.widget.SeekBarChangeAdapter;

import ru.priravik.tools.DialogUtils;

public class SeekBarPreference extends DialogPreference implements RangeAware {

    /**
     * The defaults start with min below max, and setMin and setMax keep min < max after any
     * change.
     */
    private int min = 0;
    private int value = 0;
    private int max = 1;

    private TextView minView;
    private TextView valueView;
    private TextView maxView;
    private SeekBar seekBar;

    private ValueFormatter formatter;

    /**
     * Optional: with no formatter, values show as plain decimal strings. The minimum label is
     * formatted with false, and the value and maximum with true.
     */
    public interface ValueFormatter {
        String format(int value, boolean forLabel);
    }

    public void setFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setMax(int max) {
        this.max = max;
        if (maxView != null) {
            maxView.setText(formatValue(max));
        }
        // Pushes min down so at least one step remains. For example, with min 10, setMax(10) calls
        // setMin(9), and inside that call the bar's range becomes 1.
        if (min >= max) {
            setMin(max - 1);
        } else {
            if (seekBar != null) {
                seekBar.setMax(max - min);
            }
        }
        // Runs after the bounds have settled, so setValue clamps against the final pair.
        if (value > max) {
            setValue(max);
        }
    }

    public void setMin(int min) {
        this.min = min;
        if (minView != null) {
            minView.setText(formatValueLabel(min, false));
        }
        if (min >= max) {
            // Mirror of setMax: it raises max to min + 1, and that call does not recurse back
            // because min is then below max.
            setMax(min + 1);
        } else {
            if (seekBar != null) {
                seekBar.setMax(max - min);
            }
        }
        if (value < min) {
            setValue(min);
        }
    }

    // The stored value is clamped to [min, max]
    public void setValue(int value) {
        // With min 10 and max 20, setValue(25) stores 20 and setValue(5) stores 10.
        this.value = Math.max(min, Math.min(value, max));
        if (valueView != null) {
            valueView.setText(formatValue(this.value));
        }
        if (seekBar != null) {
            seekBar.setProgress(value - min);
        }
    }

    private String formatValue(int value) {
        return formatValueLabel(value, true);
    }

    /**
     * The editing flag is passed on as the formatter's forLabel argument. With no formatter it is
     * ignored.
     */
    private String formatValueLabel(int value, boolean editing) {
        if (formatter != null) {
            return formatter.format(value, editing);
        } else {
            return String.valueOf(value);
        }
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        if (view == null) {
            return;
        }

        TextView minView = (TextView) view.findViewById(R.id.min);
        TextView valueView = (TextView) view.findViewById(R.id.value);
        TextView maxView = (TextView) view.findViewById(R.id.max);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekbar);

        this.minView = minView;
        this.valueView = valueView;
        this.maxView = maxView;
        this.seekBar = seekBar;

        // These local copies set the first text and the bar. The listener below keeps using this
        // min even if the field changes later.
        final int min = this.min;
        final int max = this.max;
        final int value = this.value;

        minView.setText(formatValueLabel(min, false));
        valueView.setText(formatValue(value));
        maxView.setText(formatValue(max));

        seekBar.setMax(max - min);
        seekBar.setProgress(value - min);

        seekBar.setOnSeekBarChangeListener(new SeekBarChangeAdapter() {

            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                // Converts the offset back; for example, progress 5 with min -5 gives 0. fromUser
                // is not checked, so setProgress calls from the setters also rewrite value.
                SeekBarPreference.this.value = progress + min;
                if (SeekBarPreference.this.valueView != null) {
                    SeekBarPreference.this.valueView.setText(formatValue(SeekBarPreference.this.value));
                }
            }

        });

        ViewUtils.setupTextViews(false, minView, valueView, maxView);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // Only the positive button reports. value is already kept in step by the bar listener, so
        // nothing is stored here, and the listener's boolean result is ignored.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            SeekBar seekBar = this.seekBar;
            if (seekBar != null) {
                // The listener receives the chosen value, progress plus min. For example, it gets 25
                // for progress 15 with min 10.
                callChangeListener(seekBar.getProgress() + min);
            }
        }
    }

    public SeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("InflateParams")
    @Override
    protected View onCreateDialogView() {
        Context context = getContext();

        try {
            // Inflates through a themed wrapper so the layout uses the dialog theme. Because the
            // parent is null, the root's layout params are not applied here.
            Context contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.PriravikDialogTheme);
            LayoutInflater layoutInflater = LayoutInflater.from(contextThemeWrapper);
            return layoutInflater.inflate(R.layout.seekbar, null, false);
        } catch (Throwable ignored) {
            return new View(context);
        }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        {
            // positiveResult is not used, because the choice was already reported in onClick.
            Dialog dialog = getDialog();
            if (dialog != null) {
                DialogUtils.release(dialog);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);

        int min, value, max;

        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;

            // super.getClass() still returns the runtime class, so a subclass uses its own key
            // prefix. These keys must match the ones written in onSaveInstanceState.
            final String keyPrefix = super.getClass().getName() + ".";

            min = bundle.getInt(keyPrefix + "min", 0);
            value = bundle.getInt(keyPrefix + "value", 0);
            max = bundle.getInt(keyPrefix + "max", 1);

            // These are assigned directly, without the setters' min < max and clamping rules.
            this.min = min;
            this.max = max;
            this.value = value;
        } else {
            min = this.min;
            max = this.max;
            value = this.value;
        }

        TextView minView = this.minView;
        TextView valueView = this.valueView;
        TextView maxView = this.maxView;
        SeekBar seekBar = this.seekBar;

        if (minView != null) {
            minView.setText(formatValueLabel(min, false));
        }

        if (valueView != null) {
            valueView.setText(formatValue(value));
        }

        if (maxView != null) {
            maxView.setText(formatValue(max));
        }

        if (seekBar != null) {
            seekBar.setMax(max - min);
            seekBar.setProgress(value - min);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();

        // The extra keys are written only when the parent state is a Bundle, the same check that
        // restore makes.
        if (parcelable instanceof Bundle) {
            final Bundle bundle = (Bundle) parcelable;
            final String keyPrefix = super.getClass().getName() + ".";

            bundle.putInt(keyPrefix + "min", min);
            bundle.putInt(keyPrefix + "value", value);
            bundle.putInt(keyPrefix + "max", max);
        }

        return parcelable;
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);
        {
            // getDialog returns the dialog only after super.showDialog has built it, so the window
            // setup has to come after that call.
            Dialog dialog = getDialog();
            if (dialog != null) {
                DialogWindowUtils.configureWindow(false, dialog);
            }
        }
    }
}
