/*
 * Lets the user pick a text size from a fixed list of scale factors read from resources, preview
 * it and save it. The seek bar's progress is an index into that list, and getSelectedScale and
 * applyScale keep the index, the description, the float and the preview tied together. The
 * presenter is resolved lazily from the dependency container with this activity as its parameter.
 * It supplies the initial scale on a fresh start and receives the chosen one on save. onSave then
 * logs the chosen index and closes. When the activity is recreated, the selected float comes back
 * from the saved state instead of from the presenter.
 */
package com.priravik.driver.feature.appsetting;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.priravik.R;
import app.analytics.Analytics;
import app.analytics.AnalyticsParams;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.util.ActivityUtils;
import com.priravik.driver.util.DrawableTinter;
import com.priravik.driver.util.ViewUtils;
import com.priravik.driver.common.ui.ToolbarController;
import com.priravik.driver.widget.SeekBarChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public final class FontScaleActivity extends BaseActivity implements FontScaleContract {
    /**
     * Turns a scale index into the description text shown under the seek bar; created eagerly in
     * the constructor.
     */
    private final FontScaleFormatter adapterLazy;
    /**
     * Parsed once, on first use, from the FontScaleValues string array; the list order defines the
     * seek bar positions.
     */
    private final Lazy fontScaleValuesLazy;
    /**
     * Holds the presenter, resolved from the container on first access rather than during
     * construction.
     */
    private final Lazy scopeLazy;
    private HashMap viewCache;

    public FontScaleActivity() {
        final class CurrentActivityProvider extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
            @Override
            public final ParametersHolder invoke() {
                // Hands this activity to the container as the presenter's construction parameter.
                return ParametersHolderKt.parametersOf(FontScaleActivity.this);
            }

            CurrentActivityProvider() {
                super(0);
            }
        }
        this.scopeLazy = LazyKt.lazy(new Resolver(this, "", null, new CurrentActivityProvider()));
        this.adapterLazy = new FontScaleFormatter(this);
        final class FontScaleValuesLoader extends Lambda<List<? extends Float>> implements Function0<List<? extends Float>> {
            @Override
            public final List<Float> invoke() {
                String[] stringArray = FontScaleActivity.this.getResources().getStringArray(R.array.FontScaleValues);
                Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array.FontScaleValues)");
                ArrayList<Float> arrayList = new ArrayList<>(stringArray.length);
                for (String value : stringArray) {
                    Intrinsics.checkNotNullExpressionValue(value, "it");
                    // Each entry must parse as a float, or Float.parseFloat throws on the first
                    // access of the list.
                    arrayList.add(Float.parseFloat(value));
                }
                return arrayList;
            }

            FontScaleValuesLoader() {
                super(0);
            }
        }
        this.fontScaleValuesLazy = LazyKt.lazy(new FontScaleValuesLoader());
    }

    /**
     * Static accessors that let the anonymous listeners below reach private members.
     */
    public static final float access$readScale(FontScaleActivity fontScaleActivity) {
        return fontScaleActivity.getSelectedScale();
    }

    public static final FontScalePresenter access$getPresenter(FontScaleActivity fontScaleActivity) {
        return fontScaleActivity.getPresenterInstance();
    }

    /**
     * Example: with four values the seek bar's max is 3, and progress 2 yields the third value.
     * setMax in setupSeekBar keeps progress within the list.
     */
    private final float getSelectedScale() {
        List fontScaleValues = getFontScaleValues();
        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) findViewCached(R.id.sbFontScale);
        Intrinsics.checkNotNullExpressionValue(appCompatSeekBar, "sbFontScale");
        return ((Number) fontScaleValues.get(appCompatSeekBar.getProgress())).floatValue();
    }

    private final void setupSeekBar() {
        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) findViewCached(R.id.sbFontScale);
        Drawable progressDrawable = appCompatSeekBar.getProgressDrawable();
        int i2 = R.attr.blueColor;
        DrawableTinter.tint(progressDrawable, this, i2);
        DrawableTinter.tint(appCompatSeekBar.getThumb(), this, i2);
        appCompatSeekBar.setMax(CollectionsKt.getLastIndex(getFontScaleValues()));
        appCompatSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the preview. The setProgress call in applyScale reports
                // fromUser as false, so it does not re-enter applyScale.
                if (fromUser) {
                    FontScaleActivity activity = FontScaleActivity.this;
                    activity.applyScale(FontScaleActivity.access$readScale(activity));
                }
            }
        });
        ((AppCompatButton) findViewCached(R.id.bSaveFontScale)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Saving goes through the presenter with the float currently selected, not the
                // index.
                FontScaleActivity.access$getPresenter(FontScaleActivity.this).saveFontScale(FontScaleActivity.access$readScale(FontScaleActivity.this));
            }
        });
    }

    /**
     * Scales only the preview, not the app. The display metrics are copied with setTo,
     * scaledDensity is replaced by density times the factor, and 18 sp is converted to pixels
     * under those metrics. Example: density 2 and factor 1.3 give scaledDensity 2.6, so 18 sp
     * becomes 46.8 px.
     */
    private final void applyPreviewFontSize(float f2) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        displayMetrics.setTo(resources.getDisplayMetrics());
        displayMetrics.scaledDensity = displayMetrics.density * f2;
        float applyDimension = TypedValue.applyDimension(2, 18.0f, displayMetrics);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewCached(R.id.previewContainer);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "previewContainer");
        for (Iterator<View> iterator = ViewUtils.getChildren(constraintLayout).iterator(); iterator.hasNext();) {
            View view = iterator.next();
            // Only direct TextView children of the preview container get the size; other children
            // are skipped.
            if (!(view instanceof TextView)) {
                view = null;
            }
            TextView textView = (TextView) view;
            if (textView != null) {
                // Unit 0 is pixels, because the size was already converted above.
                textView.setTextSize(0, applyDimension);
            }
        }
    }

    /** Opens the font scale screen from a settings screen; it answers under that request code. */
    public static void start(android.app.Activity activity, int requestCode) {
        activity.startActivityForResult(new android.content.Intent(activity, FontScaleActivity.class), requestCode);
    }

    @Override
    public void onSave() {
        Analytics analytics = Analytics.getInstance();
        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) findViewCached(R.id.sbFontScale);
        Intrinsics.checkNotNullExpressionValue(appCompatSeekBar, "sbFontScale");
        // Logs the seek bar index, not the float value, before closing.
        analytics.logEvent("\u0441TextSize", AnalyticsParams.of("id", String.valueOf(appCompatSeekBar.getProgress())));
        ActivityUtils.close(this);
    }

    @Override
    public void applyScale(float f2) {
        // Looks up the exact float using Float equality; a value not in the list falls back to
        // index 0. Example: if 1.15 is absent, description 0 and progress 0 are shown, while the
        // preview still uses 1.15.
        Integer indexOf = getFontScaleValues().indexOf(f2);
        int intValue = indexOf.intValue();
        boolean z = true;
        if (intValue == -1) {
            z = false;
        }
        if (!z) {
            indexOf = null;
        }
        int intValue2 = indexOf != null ? indexOf.intValue() : 0;
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewCached(R.id.tvFontScaleDescription);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvFontScaleDescription");
        appCompatTextView.setText(this.adapterLazy.getDescription(intValue2));
        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) findViewCached(R.id.sbFontScale);
        Intrinsics.checkNotNullExpressionValue(appCompatSeekBar, "sbFontScale");
        appCompatSeekBar.setProgress(intValue2);
        applyPreviewFontSize(f2);
    }

    @Override
    protected void attachBaseContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "base");
        applyBaseContext(context, true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentLayout(R.layout.activity_font_scale);
        // The content layout must be set before setupSeekBar looks up its views.
        setupSeekBar();
        // Only a fresh start asks the presenter. A recreated activity restores the saved float,
        // with 1.0 as the default if the key is missing.
        if (bundle == null) {
            getPresenterInstance().loadFontScale();
        } else {
            applyScale(bundle.getFloat("current_font_scale", 1.0f));
        }
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // The toolbar controller comes from the base class and may be null, so the title is set
        // only when one is present.
        ToolbarController toolbarController = this.toolbarController;
        if (toolbarController != null) {
            toolbarController.setTitle(R.string.FontScale);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // Stores the float, not the index; onCreate passes it back through applyScale.
        bundle.putFloat("current_font_scale", getSelectedScale());
    }

    private final List<Float> getFontScaleValues() {
        return (List) this.fontScaleValuesLazy.getValue();
    }

    private final FontScalePresenter getPresenterInstance() {
        return (FontScalePresenter) this.scopeLazy.getValue();
    }

    /**
     * Caches views by id after the first findViewById. A null result is stored, but it counts as a
     * miss and is looked up again next time.
     */
    public View findViewCached(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view == null) {
            view = findViewById(i2);
            this.viewCache.put(Integer.valueOf(i2), view);
        }
        return view;
    }
}
