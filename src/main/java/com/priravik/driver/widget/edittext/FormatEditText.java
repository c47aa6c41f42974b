/*
 * Keeps an EditText's content in a chosen format, such as integers, amounts, card numbers or
 * masks, by passing every edit through a TextFormat. The constructor resolves locale settings from
 * Koin, reads the formatType and trimStartZero attributes, picks the TextFormat through
 * setFormatType, and only then attaches the watcher. On each change, FormatTextWatcher notes in
 * onTextChanged whether more than one character was inserted. In afterTextChanged it formats the
 * whole text, writes it back with itself detached, places the cursor and notifies
 * textChangedListener. Raw text and input type are delegated to the current TextFormat.
 */
package com.priravik.driver.widget.edittext;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priravik.R;
import com.priravik.driver.domain.model.locale.LocaleSettings;
import com.priravik.driver.util.AttributeReader;
import com.priravik.driver.widget.edittext.format.CardTextFormat;
import com.priravik.driver.widget.edittext.format.DecimalTextFormat;
import com.priravik.driver.widget.edittext.format.MaskTextFormat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import ru.priravik.tools.SimpleTextWatcher;

/**
 * EditText that formats its text according to a {@link FormatType}.
 */
public final class FormatEditText extends androidx.appcompat.widget.AppCompatEditText implements KoinComponent {

    /** Aligns text to the end; read from the locale settings */
    private final boolean rightAligned;

    /** Dynamic by FormatType, applied to text watcher */
    private TextFormat textFormat;

    /** @see R.styleable#FormatEditText_formatType */
    private final int formatTypeId;

    /** Passed to the decimal formats */
    private final boolean trimStartZero;

    /** Listener for outer API, notified with the formatted text */
    private Function1<? super String, Unit> textChangedListener;

    /**
     * Built on first use; the same instance must be removed and re-added, so it is held here
     * rather than created again.
     */
    private final Lazy<FormatTextWatcher> watcher = LazyKt.lazy(new Function0<FormatTextWatcher>() {
        @Override
        public final FormatTextWatcher invoke() {
            return new FormatTextWatcher();
        }
    });

    @SuppressWarnings("unchecked")
    public final Function1<String, Unit> getTextChangedListener() {
        return (Function1<String, Unit>) textChangedListener;
    }

    public final void setTextChangedListener(@Nullable Function1<? super String, Unit> textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    private FormatTextWatcher getTextFormatWatcher() {
        return watcher.getValue();
    }

    /** Replaces the text without triggering the format watcher */
    private void setTextSilently(String text) {
        // Detaching first keeps the clear and append from re-entering afterTextChanged and
        // formatting again without end.
        removeTextChangedListener(getTextFormatWatcher());
        final Editable editable = getText();
        if (editable != null) {
            editable.clear();
        }
        // append leaves the cursor at the end; the caller moves it afterwards.
        append(text);
        addTextChangedListener(getTextFormatWatcher());
    }

    private class FormatTextWatcher extends SimpleTextWatcher {

        private boolean isPasting;

        /**
         * Typing one digit gives a count of 1 and isPasting false; pasting 1234 gives a count of 4
         * and true.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // в зависимости от размера приращения строки или длины вставляемого текста будет по разному форматироваться в дальнейшем
            isPasting = count > 1;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The textFormat field is read on every change, so a format set later by setFormatType
            // applies from the next edit, while text already shown is not reformatted by the
            // switch.
            final String afterTextChanged = textFormat.format(String.valueOf(editable));
            final int outCursor = textFormat.getCursorPosition(afterTextChanged, isPasting);
            setTextSilently(afterTextChanged);
            // outCursor must lie between 0 and the formatted length, or setSelection throws.
            setSelection(outCursor);
            Function1<String, Unit> listener = getTextChangedListener();
            // The listener receives the formatted text, not the raw text.
            if (listener != null) listener.invoke(afterTextChanged);
        }
    }

    private void applyTextDirection() {
        // Below API 17, direction and gravity are left untouched; above it, text direction is
        // forced to LTR while layout direction follows the locale, and END gravity is added only
        // when the settings report RTL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setTextDirection(View.TEXT_DIRECTION_LTR);
            setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
            if (rightAligned) {
                setGravity(Gravity.END);
            }
        }
    }

    public FormatEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // isRtl comes from the injected LocaleSettings, not from the view's own resolved layout
        // direction.
        rightAligned = ((LocaleSettings) this.getKoin().get(Reflection.getOrCreateKotlinClass(LocaleSettings.class), null, null)).isRtl();

        // -1 marks a missing attribute and, like an id that fromId does not recognize, falls back
        // to plain Text.
        formatTypeId = AttributeReader.readInt(context, attrs, R.styleable.FormatEditText, R.styleable.FormatEditText_formatType, -1);
        trimStartZero = AttributeReader.readBoolean(context, attrs, R.styleable.FormatEditText, R.styleable.FormatEditText_trimStartZero, true);

        applyTextDirection();

        final Integer formatTypeNullable = formatTypeId != -1 ? formatTypeId : null;
        final FormatType formatType;

        if (formatTypeNullable != null) {
            final FormatType temp = FormatType.Companion.fromId(formatTypeNullable);
            if (temp == null) {
                formatType = FormatType.Text.INSTANCE;
            } else {
                formatType = temp;
            }
        } else {
            formatType = FormatType.Text.INSTANCE;
        }

        // setFormatType runs before the watcher is added, so afterTextChanged never sees a null
        // textFormat; text set during super construction is not passed through the watcher.
        setFormatType(formatType);
        addTextChangedListener(getTextFormatWatcher());
    }

    @Override
    public Koin getKoin() {
        // Uses the interface's default implementation, which resolves from Koin's global context.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public int getInputType() {
        // The reported input type comes from the current TextFormat, whatever was set on the view
        // itself.
        return textFormat.getInputType();
    }

    public final String getRawText() {
        return textFormat.getRawText();
    }

    public final void setRawText(@NonNull String value) {
        textFormat.setRawText(value);
    }

    public final void setFormatType(@NonNull FormatType formatType) {
        // Each FormatType singleton is compared in turn; IntegerNumber and Amount both use
        // DecimalTextFormat and differ only in the second argument, and any other FormatType
        // throws NoWhenBranchMatchedException.
        if (Intrinsics.areEqual(formatType, FormatType.Text.INSTANCE)) {
            textFormat = new TextFormat(this);
        } else if (Intrinsics.areEqual(formatType, FormatType.IntegerNumber.INSTANCE)) {
            textFormat = new DecimalTextFormat(this, false, trimStartZero);
        } else if (Intrinsics.areEqual(formatType, FormatType.Amount.INSTANCE)) {
            textFormat = new DecimalTextFormat(this, true, trimStartZero);
        } else if (Intrinsics.areEqual(formatType, FormatType.Card.INSTANCE)) {
            textFormat = new CardTextFormat(this);
        } else if (Intrinsics.areEqual(formatType, FormatType.Mask.INSTANCE)) {
            textFormat = new MaskTextFormat(this);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
