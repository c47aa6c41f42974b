/*
 * Save handler for ChangeInnActivity: it reads the switch and the raw number through the
 * activity's view cache, sends the resulting value to the presenter's saveInn, and locks the
 * button while progress is shown.
 */
package com.priravik.driver.feature.driverinfo.changeinn;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;

import com.priravik.R;
import com.priravik.driver.widget.edittext.FormatEditText;

final class SaveClickListener implements View.OnClickListener {
   final AppCompatButton $saveButton;
   final ChangeInnActivity $activity;

   SaveClickListener(AppCompatButton saveButton, ChangeInnActivity activity) {
      this.$saveButton = saveButton;
      this.$activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SwitchCompat enableInnView = (SwitchCompat) this.$activity.findCachedView(R.id.enable_inn_view);
      boolean enabled = enableInnView.isChecked();
      String innNumber;
      if (enabled) {
         innNumber = ((FormatEditText) this.$activity.findCachedView(R.id.inn_number_view)).getRawText();
      } else {
         // An empty number removes the INN
         innNumber = "";
      }

      // The button stays disabled until showLoadError turns it back on, or until a later bind or
      // edit recomputes it through updateSaveState.
      this.$saveButton.setEnabled(false);
      this.$activity.showProgress(true);
      ChangeInnActivity.presenterOf(this.$activity).saveInn(innNumber);
   }
}
