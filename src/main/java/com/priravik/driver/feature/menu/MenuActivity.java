/*
 * Shows a menu screen for one group. The launcher stores the group code and title as extras, and
 * onCreate passes them as navigation arguments to the menu graph once the layout has been set up.
 */
package com.priravik.driver.feature.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.navigation.Navigation;

import com.priravik.R;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.util.ActivityLauncher;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MenuActivity extends BaseActivity {
   public static final MenuActivity.Companion Companion = new MenuActivity.Companion(null);

   /**
    * A missing group_code extra throws NullPointerException. It is read only after the layout
    * setup succeeds.
    */
   private final String getGroupCode() {
      String groupCode = this.getIntent().getStringExtra("group_code");
      if (groupCode == null) {
         throw new NullPointerException();
      }
      return groupCode;
   }

   private final String getScreenTitle() {
      return this.getIntent().getStringExtra("title");
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // If the layout setup fails, the activity finishes without building a graph, so the extras
      // are never read.
      if (!this.initLayoutWithOptions(R.layout.activity_menu, false, true)) {
         this.finish();
      } else {
         MenuFragmentArgs args = (new MenuFragmentArgs.Builder(this.getGroupCode(), this.getScreenTitle())).build();
         Navigation.findNavController(this, R.id.nav_host_fragment).setGraph(R.xml.menu, args.toBundle());
      }
   }

   @Override
   protected boolean hasToolbar() {
      return false;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * title may be null. getScreenTitle passes it on unchanged to the fragment arguments.
       */
      public static void launch(Context context, String groupCode, String title) {
         ActivityLauncher.start(context, MenuActivity.class, new Pair[]{TuplesKt.to("group_code", groupCode), TuplesKt.to("title", title)});
      }
   }
}
