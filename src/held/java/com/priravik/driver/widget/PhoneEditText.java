package com.priravik.driver.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import lib.driver.core.phone.format.PhoneFormatter;
import lib.driver.core.phone.format.PhoneNormalizer;
import lib.driver.core.platform.PlatformFactory;

import f.z.d.b0;
import f.z.d.m;
import f.z.d.v;

public final class PhoneEditText extends AppCompatEditText implements i.a.f.a_2 {

    private final f.f_2 platformFactoryLazy$delegate;
    private final PhoneTextWatcher phoneWatcher = new PhoneTextWatcher();

    private final PhoneFormatter phoneFormatter = new PhoneFormatter();
    private final PhoneNormalizer phoneNormalizer = new PhoneNormalizer();

    public PhoneEditText(Context context) {
        this(context, null, 2, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        f.z.c.a_2<i.a.b.f.a_2> parameters = i.a.b.f.b_2.a();
        platformFactoryLazy$delegate = f.g_2.a(new PlatformFactoryLazy(this, "", null, parameters));
        attachWatcher();
        // The prefill runs after attachWatcher, so it is formatted too; a null normalized number
        // leaves the field empty.
        String phone = phoneNormalizer.normalize(getPlatformFactory().getDeviceInfo().getPhoneNumber());
        if (phone != null) {
            setText(phone);
        }
    }

    private final PlatformFactory getPlatformFactory() {
        f.f_2 lazy = this.platformFactoryLazy$delegate;
        f.e0.i_2 property = propertyDelegates[0];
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
            // A cursor at the end follows the end of the formatted text; any other position keeps
            // its old offset, combined with the new length.
            boolean z = selectionEnd2 == text.length();
            setText(str);
            if (z) {
                selectionEnd = str.length();
            }
            setSelection(f.d0.e_2.b(str.length(), selectionEnd));
            return;
        }
        // A null Editable never returns normally; the method throws.
        m.a();
        throw null;
    }

    public final String getPhone() {
        CharSequence text = super.getText();
        StringBuilder sb = null;
        if (text != null) {
            sb = new StringBuilder();
            int length = text.length();
            for (int i = 0; i < length; i++) {
                char charAt = text.charAt(i);
                // Only ASCII digits are kept, e.g. "+7 (912) 345" gives "7912345". Null text
                // leaves sb null, and String.valueOf then returns "null".
                if (charAt <= '9' && charAt >= '0') {
                    sb.append(charAt);
                }
            }
        }
        return String.valueOf(sb);
    }

    public PhoneEditText(Context context, AttributeSet attributeSet, int i, f.z.d.g_2 defaultConstructorMarker) {
        // Bit 2 of the mask discards attributeSet; the one-argument constructor passes 2, so attrs
        // is null there.
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    private final class PhoneTextWatcher extends k.a.a.a_2 {
        public PhoneTextWatcher() {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            m.b(editable, "s");
            // Detaching stops the setText below from firing afterTextChanged again and
            // reformatting recursively.
            PhoneEditText.this.detachWatcher();
            PhoneEditText.this.setPhoneTextKeepingCursor(PhoneEditText.this.phoneFormatter.format(editable.toString()));
            PhoneEditText.this.attachWatcher();
        }
    }

    static final f.e0.i_2[] propertyDelegates;

    static {
        v property = new v(b0.a(PhoneEditText.class), "platformFactory", "getPlatformFactory()Lcom/priravik/driver/platform/PlatformFactory;");
        b0.a(property);
        propertyDelegates = new f.e0.i_2[] {property};
    }
}
