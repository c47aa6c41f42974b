/*
 * Provides a phone-number text field that reformats its content with PhoneFormatter after every
 * edit while keeping the cursor in place. On creation it fills itself with the device's normalized
 * phone number, taken from a lazily resolved PlatformFactory. getPhone() returns only the digits
 * of the text.
 */
package com.priravik.driver.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import lib.driver.core.phone.format.PhoneFormatter;
import lib.driver.core.phone.format.PhoneNormalizer;
import lib.driver.core.platform.PlatformFactory;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KProperty;
import org.koin.core.component.KoinComponent;
import org.koin.core.parameter.ParametersHolder;

public final class PhoneEditText extends AppCompatEditText implements KoinComponent {

    private final Lazy platformFactoryLazy$delegate;
    /**
     * Field initializers run before the constructor body, so the watcher and formatter already
     * exist when attachWatcher() is called.
     */
    private final PhoneTextWatcher phoneWatcher = new PhoneTextWatcher();

    private final PhoneFormatter phoneFormatter = new PhoneFormatter();
    private final PhoneNormalizer phoneNormalizer = new PhoneNormalizer();

    public PhoneEditText(Context context) {
        // Mask 2 tells the four-argument constructor to use null for the attributes.
        this(context, null, 2, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Function0<ParametersHolder> parameters = null;
        platformFactoryLazy$delegate = LazyKt.lazy(new PlatformFactoryLazy(this, "", null, parameters));
        // The watcher is attached before the number is set, so the prefilled number is formatted
        // as well.
        attachWatcher();
        String phone = phoneNormalizer.normalize(getPlatformFactory().getDeviceInfo().getPhoneNumber());
        if (phone != null) {
            setText(phone);
        }
    }

    /**
     * The factory is resolved on the first call, and the Lazy returns that same instance
     * afterwards.
     */
    private final PlatformFactory getPlatformFactory() {
        Lazy lazy = this.platformFactoryLazy$delegate;
        KProperty property = propertyDelegates[0];
        return (PlatformFactory) lazy.getValue();
    }

    private final void attachWatcher() {
        addTextChangedListener(phoneWatcher);
    }

    private final void detachWatcher() {
        removeTextChangedListener(phoneWatcher);
    }

    private final void setPhoneTextKeepingCursor(String str) {
        int selectionEnd = getSelectionEnd();
        int selectionEnd2 = getSelectionEnd();
        Editable text = getText();
        if (text != null) {
            // When the cursor was at the end, it moves to the end of the new text. For example, if
            // old text of length 4 has its cursor at 4, the cursor goes to the new length.
            // Otherwise the earlier position is passed on together with the new length.
            boolean z = selectionEnd2 == text.length();
            setText(str);
            if (z) {
                selectionEnd = str.length();
            }
            setSelection(f.d0.e_2.b(str.length(), selectionEnd));
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Only the characters '0' to '9' are kept, so "+98 912-345" yields "98912345".
     */
    public final String getPhone() {
        CharSequence text = super.getText();
        StringBuilder sb = null;
        if (text != null) {
            sb = new StringBuilder();
            int length = text.length();
            for (int i = 0; i < length; i++) {
                char charAt = text.charAt(i);
                if (charAt <= '9' && charAt >= '0') {
                    sb.append(charAt);
                }
            }
        }
        return String.valueOf(sb);
    }

    public PhoneEditText(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    /**
     * The watcher is removed while it rewrites the text, because the setText call inside it would
     * otherwise trigger afterTextChanged again and loop.
     */
    private final class PhoneTextWatcher extends k.a.a.a_2 {
        public PhoneTextWatcher() {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Intrinsics.checkNotNullParameter(editable, "s");
            PhoneEditText.this.detachWatcher();
            PhoneEditText.this.setPhoneTextKeepingCursor(PhoneEditText.this.phoneFormatter.format(editable.toString()));
            PhoneEditText.this.attachWatcher();
        }
    }

    /**
     * Holds the property reference for the platformFactory delegate that the static block builds.
     */
    static final KProperty[] propertyDelegates;

    static {
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PhoneEditText.class), "platformFactory", "getPlatformFactory()Lcom/priravik/driver/platform/PlatformFactory;");
        Reflection.property1(property);
        propertyDelegates = new KProperty[] {property};
    }
}
