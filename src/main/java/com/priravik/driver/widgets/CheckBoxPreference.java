/*
 * A preference row with a check box widget. Its checked state lives in a field and is pushed to
 * the view once it is bound. Every click flips the box through a wrapper that the overridden
 * setOnPreferenceClickListener places around any caller listener.
 */
package com.priravik.driver.widgets;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.priravik.R;

public class CheckBoxPreference extends Preference {

    private AppCompatCheckBox checkBox;

    /**
     * This field is the source of truth; the check box only mirrors it after onBindView.
     */
    private boolean checked;


    /**
     * Unlike the other two constructors, this one sets no widget layout and no click wrapper.
     */
    public CheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.checkbox_preference_layout);
        // Passing null still installs the wrapper, so clicks toggle the box even with no caller
        // listener.
        setOnPreferenceClickListener(null);
    }

    public CheckBoxPreference(Context context) {
        super(context);
        setWidgetLayoutResource(R.layout.checkbox_preference_layout);
        setOnPreferenceClickListener(null);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkbox);
        checkBox.setChecked(checked);
    }

    @Override
    public void setOnPreferenceClickListener(OnPreferenceClickListener onPreferenceClickListener) {
        super.setOnPreferenceClickListener(new ClickListenerWrapper(onPreferenceClickListener));
    }

    // Toggles the check box before handing the click to the caller's listener
    private class ClickListenerWrapper implements Preference.OnPreferenceClickListener {
        private Preference.OnPreferenceClickListener delegate;

        ClickListenerWrapper(Preference.OnPreferenceClickListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Reads the view rather than the field, so it depends on onBindView having run.
            setChecked(!checkBox.isChecked());
            if (delegate != null) {
                return delegate.onPreferenceClick(preference);
            }
            return false;
        }
    }
}
