/*
 * Click handler for the set-options button. It disables the button and shows loading, then passes
 * the adapter's current items to the presenter's saveOptions. The activity re-enables the button
 * when the presenter answers through showOptions, showError or onError.
 */
package com.priravik.driver.feature.optionsEdit;

import android.view.View;
import android.widget.Button;

import com.priravik.driver.domain.model.Option;

import java.util.List;

final class SetButtonClickListener implements View.OnClickListener {
    final Button button;
    final OptionsEditActivity activity;

    @Override
    public final void onClick(View view) {
        this.button.setEnabled(false);
        this.activity.showLoading(true);
        OptionsEditPresenter presenter = OptionsEditActivity.access$getViewModel(this.activity);
        List<Option> items = OptionsEditActivity.access$getAdapter$p(this.activity).getItems();
        // A null item list throws NullPointerException before anything is saved, leaving the
        // button disabled and loading shown.
        if (items == null) {
            throw new NullPointerException();
        }

        presenter.saveOptions(items);
    }

    SetButtonClickListener(Button button, OptionsEditActivity activity) {
        this.button = button;
        this.activity = activity;
    }
}
