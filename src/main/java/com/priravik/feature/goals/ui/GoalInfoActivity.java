/*
 * Shows details of the currently selected goal. onCreate inflates the layout, stores the binding
 * in a not-null delegate and hooks the toolbar's navigation click. It then fills the title,
 * description, progress bar, two icon rows and footer from the goal held by the lazily built
 * component. Without a selected goal nothing is filled, and the method ends in a throw with the
 * message "Required value was null."
 */
package com.priravik.feature.goals.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.priravik.feature.goals.ui.ActivityStarter;
import com.priravik.driver.ui.activities.BaseActivity;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.Delegates;
import kotlin.reflect.KProperty;
import com.priravik.feature.goals.ui.GoalComponent;
import com.priravik.feature.goals.ui.GoalInfo;
import com.priravik.feature.goals.impl.databinding.ActivityGoalInfoBinding;
import com.priravik.feature.goals.impl.databinding.GoalInfoContentBinding;
import com.priravik.feature.goals.ui.GoalInfoInflater;
import com.priravik.feature.goals.ui.GoalProgress;
import com.priravik.feature.IndexedClickListener;
import com.priravik.feature.goals.ui.IndexedInitializer;
import com.priravik.feature.goals.impl.databinding.InfoRowBinding;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;

public final class GoalInfoActivity extends BaseActivity {
   public static final KProperty[] PROPERTIES = {new MutablePropertyReference1Impl(GoalInfoActivity.class, "binding",
         "getBinding()Lcom/priravik/feature/goals/impl/databinding/ActivityGoalInfoBinding;", 0)};
   public static final ActivityStarter Companion = new ActivityStarter(15);
   /**
    * Built on first access with no locking, so it expects single-thread use.
    */
   public final Lazy component = LazyKt.lazy(LazyThreadSafetyMode.NONE, new IndexedInitializer(17, this));
   public final ReadWriteProperty bindingDelegate = Delegates.INSTANCE.notNull();

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      ActivityGoalInfoBinding inflated = (ActivityGoalInfoBinding) setContentBinding(GoalInfoInflater.INSTANCE, false);
      // Returning here leaves the binding unset, so nothing below may read it.
      if (inflated == null) {
         return;
      }
      KProperty[] properties = PROPERTIES;
      KProperty property = properties[0];
      ReadWriteProperty delegate = bindingDelegate;
      delegate.setValue(this, property, inflated);
      // Reads the binding back through the delegate, which works only because it was assigned just
      // above.
      View toolbar = ((ActivityGoalInfoBinding) delegate.getValue(this, properties[0])).root.findViewById(2131363454);
      ((Toolbar) toolbar).setNavigationOnClickListener(new IndexedClickListener(4, this));
      // The selected goal comes from the component's goals source; a null value skips all filling.
      GoalInfo goal = (GoalInfo) ((GoalComponent) component.getValue()).goals.selectedGoal.get();
      if (goal != null) {
         GoalInfoContentBinding content = ((ActivityGoalInfoBinding) delegate.getValue(this, properties[0])).content;
         ((TextView) content.titleText).setText(goal.title);
         ((TextView) content.descriptionText).setText(goal.description);
         LinearProgressIndicator progressIndicator = (LinearProgressIndicator) content.progressIndicator;
         Object[] progressArgs = new Object[2];
         GoalProgress progress = goal.progress;
         int target = progress.target;
         int current = progress.current;
         // The bar's max is the target and its progress the current count; for current 3 and
         // target 10, the bar shows 3 of 10 and the row text is formatted with the arguments (3,
         // 10).
         progressIndicator.setMax(target);
         progressIndicator.setProgress(current);
         InfoRowBinding progressRow = (InfoRowBinding) content.progressRow;
         ((AppCompatImageView) progressRow.icon).setImageResource(2131231010);
         ((TextView) progressRow.title).setText(getString(2132017873));
         TextView progressValue = (TextView) progressRow.value;
         progressArgs[0] = current;
         progressArgs[1] = target;
         progressValue.setText(getString(2132017874, progressArgs));
         InfoRowBinding remainingRow = (InfoRowBinding) content.remainingRow;
         ((AppCompatImageView) remainingRow.icon).setImageResource(2131230977);
         ((TextView) remainingRow.title).setText(getString(2132017872));
         TextView remainingValue = (TextView) remainingRow.value;
         Resources resources = getResources();
         Object[] countArgs = new Object[1];
         int count = goal.remainingCount;
         countArgs[0] = count;
         // remainingCount both picks the plural form and fills the placeholder; in English, 1
         // selects the singular string and 5 the plural one.
         remainingValue.setText(resources.getQuantityString(2131886085, count, countArgs));
         ((ActivityGoalInfoBinding) delegate.getValue(this, properties[0])).footerText.setText(goal.hint);
         return;
      }
      // Reached only when no goal is selected.
      Intrinsics.throwIllegalState("Required value was null.");
   }
}
