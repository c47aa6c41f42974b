/*
 * Screen for viewing and changing the driver's INN: onCreate asks the presenter to load an
 * InnInfo, and the presenter answers through showInnInfo, showError or showLoadError. bindInnInfo
 * stores that InnInfo as the baseline, fills the switch, number field and link texts, then reveals
 * the scroll root. Each toggle of the switch and each edit of the number runs updateSaveState,
 * which enables the save button only when the entered state differs from the baseline and is
 * valid. State survives recreation through view tags: setupInnInput puts the saved values there
 * before loading starts, and binding prefers them over the loaded ones.
 */
package com.priravik.driver.feature.driverinfo.changeinn;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;

import com.priravik.R;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.driver.common.ui.ToolbarController;
import com.priravik.driver.domain.model.InnInfo;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.util.ActivityLauncher;
import com.priravik.driver.util.ViewUtils;
import com.priravik.driver.view.ScrollHelper;
import com.priravik.driver.widget.edittext.FormatEditText;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.parameter.ParametersHolderKt;

public final class ChangeInnActivity extends BaseActivity implements ChangeInnView {

    public static final Starter Starter = new Starter();

    /**
     * Resolved on the first getPresenter call, and Koin receives this activity as its parameter.
     */
    private final Lazy<ChangeInnPresenter> presenter;
    /**
     * Null until the first showInnInfo, and updateSaveState compares the user's input against it.
     */
    private InnInfo initialInnInfo;
    private HashMap<Integer, View> viewCache;

    public ChangeInnActivity() {
        presenter = LazyKt.lazy(new KoinPresenterProvider(this, "", null, () -> ParametersHolderKt.parametersOf(this)));
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(this, msg, false);
        // The toast is shown and then the screen closes for any error reported this way.
        finish();
    }

    @Override
    public void showInnInfo(InnInfo innInfo) {
        showProgress(false);
        bindInnInfo(innInfo);
    }

    @Override
    public void showLoadError(Exception e) {
        super.showLoadError(e);
        showProgress(false);

        // Once an InnInfo has been bound, the form stays usable after a failure, so the save
        // button that SaveClickListener disabled is turned back on for another try.
        if (initialInnInfo != null)
            ((AppCompatButton) findCachedView(R.id.save_inn_view)).setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_change_inn);
        setupViews(savedInstanceState);
        // Loading starts only after the views exist and their tags hold any restored state,
        // because the result is bound into those views.
        getPresenter().loadInnInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The raw text is the unformatted number, which setupInnInput later puts back into the
        // field's tag.
        outState.putString("inn_number", ((FormatEditText) findCachedView(R.id.inn_number_view)).getRawText());
        outState.putBoolean("enable_inn_number", ((SwitchCompat) findCachedView(R.id.enable_inn_view)).isChecked());
    }

    private void setupViews(Bundle savedInstanceState) {
        setupInnInput(savedInstanceState);
        AppCompatButton saveButton = (AppCompatButton) findCachedView(R.id.save_inn_view);
        // Stays disabled until updateSaveState sees a valid entry that differs from the baseline.
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(new SaveClickListener(saveButton, this));
        ScrollHelper.setup(true, (ScrollView) findCachedView(R.id.inn_root));
    }

    private void setupInnInput(Bundle savedInstanceState) {
        // Restored state is kept in the view tags until the INN info is bound
        findCachedView(R.id.enable_inn_view).setTag(savedInstanceState != null
                ? Boolean.valueOf(savedInstanceState.getBoolean("enable_inn_number")) : null);
        // A tap anywhere on the row flips the switch and shows or hides the input group,
        // dismissing the keyboard when the group is hidden.
        findCachedView(R.id.enable_inn_container).setOnClickListener(view -> {
            SwitchCompat enableInnView = (SwitchCompat) findCachedView(R.id.enable_inn_view);
            enableInnView.setChecked(!enableInnView.isChecked());

            if (enableInnView.isChecked())
                ViewUtils.show((Group) findCachedView(R.id.group_inn_view));
            else {
                hideKeyboard();
                ViewUtils.hide((Group) findCachedView(R.id.group_inn_view));
            }
            updateSaveState(((FormatEditText) findCachedView(R.id.inn_number_view)).getRawText());
        });
        FormatEditText innNumberView = (FormatEditText) findCachedView(R.id.inn_number_view);
        innNumberView.setTag(savedInstanceState != null ? savedInstanceState.getString("inn_number") : null);
        innNumberView.setTextChangedListener(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String newInn) {
                updateSaveState(newInn);
                // A limit of -1 means no limit. Otherwise, filling the field to exactly the limit
                // closes the keyboard: with a limit of 12, the twelfth digit triggers it.
                if (initialInnInfo.getLimit() != -1 && initialInnInfo.getLimit() == newInn.length())
                    hideKeyboard();
                return Unit.INSTANCE;
            }
        });
    }

    private void bindInnInfo(InnInfo innInfo) {
        // Assigned first because updateSaveState below and the text listener both compare against
        // it.
        initialInnInfo = innInfo;
        ToolbarController toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setTitle(innInfo.getTitle());
            toolbar.setSubtitle(innInfo.getStatus());
        }
        // A restored string tag wins over the loaded number, so an unsaved edit survives
        // recreation.
        Object innNumber = findCachedView(R.id.inn_number_view).getTag();
        String number = innNumber instanceof String ? (String) innNumber : innInfo.getNumber();
        bindInnNumber(innInfo, number);
        bindInfo(innInfo.getInfo());
        bindDescription(innInfo.getDescription());
        if (innInfo.getChangeAllowed())
            ViewUtils.show((AppCompatTextView) findCachedView(R.id.save_button_description_view));
        else
            ViewUtils.hide((AppCompatTextView) findCachedView(R.id.save_button_description_view));
        // Computes the starting button state from the number actually shown, whether it was
        // restored or loaded.
        updateSaveState(number);
        ViewUtils.show((ScrollView) findCachedView(R.id.inn_root));
    }

    private CharSequence buildLinkText(String text) {
        String taxUrl = getString(R.string.my_tax_package_name);
        String taxText = getString(R.string.app_my_tax);
        String link = getString(R.string.link_fmt, taxUrl, taxText);

        // The #nalog# marker is replaced by an HTML link built from the tax app's package name and
        // label, and then the text is parsed.
        Spanned fromHtmlText = Html.fromHtml(text.replace("#nalog#", link));
        SpannableStringBuilder builder = new SpannableStringBuilder(fromHtmlText);
        URLSpan[] urls = builder.getSpans(0, fromHtmlText.length(), URLSpan.class);
        // Only spans whose URL equals the package name are swapped out, and any other links stay
        // ordinary URL spans.
        for (URLSpan span : urls) {
            // The tax app link opens through the presenter instead of a plain URL
            if (Objects.equals(span.getURL(), taxUrl)) {
                // The replacement span reuses the URL span's exact range and flags, so the
                // clickable area stays the same.
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                int flags = builder.getSpanFlags(span);
                ClickableSpan click = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        getPresenter().openApp(taxUrl);
                    }
                };
                builder.setSpan(click, start, end, flags);
                builder.removeSpan(span);
            }
        }
        return builder;
    }

    private void bindDescription(String description) {
        if (description != null) {
            AppCompatTextView descriptionView = (AppCompatTextView) findCachedView(R.id.description_view);
            descriptionView.setText(buildLinkText(description));
            // LinkMovementMethod is what lets the ClickableSpan and URL spans receive taps.
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        } else
            ViewUtils.hide((AppCompatTextView) findCachedView(R.id.description_view));
    }

    private void bindInfo(String info) {
        // When there is no info, the whole info group is hidden, not just the text view.
        if (info != null) {
            AppCompatTextView infoView = (AppCompatTextView) findCachedView(R.id.info_view);
            infoView.setText(buildLinkText(info));
            infoView.setMovementMethod(LinkMovementMethod.getInstance());
        } else
            ViewUtils.hide((Group) findCachedView(R.id.group_info));
    }

    private void bindInnNumber(InnInfo innInfo, String number) {
        SwitchCompat enableInnView = (SwitchCompat) findCachedView(R.id.enable_inn_view);
        Object checkedTag = enableInnView.getTag();
        // A restored Boolean tag wins; otherwise the switch starts on only when a number already
        // exists.
        enableInnView.setChecked(checkedTag instanceof Boolean ? (Boolean) checkedTag : hasNumber(innInfo));
        FormatEditText innNumberView = (FormatEditText) findCachedView(R.id.inn_number_view);
        innNumberView.setEnabled(innInfo.getChangeAllowed());
        // A limit other than -1 replaces the field's input filters with a single length filter. A
        // limit of -1 leaves them as they are.
        if (innInfo.getLimit() != -1)
            innNumberView.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(innInfo.getLimit())});
        innNumberView.setRawText(number);
        innNumberView.setSelection(0);
        if (!enableInnView.isChecked())
            ViewUtils.hide((Group) findCachedView(R.id.group_inn_view));
    }

    private void updateSaveState(String newInn) {
        SwitchCompat enableInnView = (SwitchCompat) findCachedView(R.id.enable_inn_view);
        AppCompatButton saveButton = (AppCompatButton) findCachedView(R.id.save_inn_view);
        // With the switch off, saving is allowed only if a number existed, since turning it off
        // would remove it: a stored "123" enables the button and a stored "" does not. With the
        // switch on, && binds tighter than ||, so the input must be non-empty when the limit is
        // -1, or exactly the limit long otherwise, and it must also differ from the stored number.
        // With a limit of 12 and a stored "", 12 digits enable the button and 11 do not.
        if (!enableInnView.isChecked())
            saveButton.setEnabled(enableInnView.isChecked() != hasNumber(initialInnInfo));
        else
            saveButton.setEnabled((initialInnInfo.getLimit() == -1 && newInn.length() > 0 || newInn.length() == initialInnInfo.getLimit())
                    && !Objects.equals(initialInnInfo.getNumber(), newInn));
    }

    private boolean hasNumber(InnInfo innInfo) {
        // An empty number string counts as no INN set.
        return innInfo.getNumber().length() > 0;
    }

    private void hideKeyboard() {
        Object systemService = getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the input method service is not available, the keyboard is left alone.
        if (!(systemService instanceof InputMethodManager)) return;
        ((InputMethodManager) systemService).hideSoftInputFromWindow(
                findCachedView(R.id.inn_number_view).getApplicationWindowToken(), 0);
    }

    /**
     * Gives SaveClickListener access to the private presenter, because the listener lives in its
     * own class.
     */
    public static ChangeInnPresenter presenterOf(ChangeInnActivity activity) {
        return activity.getPresenter();
    }

    private ChangeInnPresenter getPresenter() {
        return presenter.getValue();
    }

    /**
     * The cache is created lazily. A null lookup is stored but reads as a miss, so an id absent
     * from the layout is searched again on each call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class Starter {
        private Starter() {}

        /**
         * Opens the screen with no extras, so all its data comes from the presenter's load.
         */
        public static void start(Context context) {
            ActivityLauncher.start(context, ChangeInnActivity.class, new Pair[0]);
        }
    }
}
