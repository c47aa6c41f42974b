/*
 * Shows the full text and date of one administrative message. The summary passed under "item"
 * gives the id to load and the toolbar subtitle. onCreate sets up the two text views, and
 * onPostCreate sets the subtitle and loads the message through DriverHelper. Both steps stop when
 * isInitialized is false. On success, the activity sets RESULT_OK and turns web, email, phone and
 * URL-like text into links.
 */
package com.priravik.driver.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.widget.TextView;

import androidx.core.text.util.LinkifyCompat;

import com.priravik.driver.app.MainScreen;
import com.priravik.driver.data.DriverHelper;
import com.priravik.driver.responses.AdmMessage;

import com.priravik.R;
import com.priravik.driver.util.ViewStylesKt;

import java.util.regex.Pattern;

public class AdmMessageActivity extends BaseActivity {

    private TextView messageText, dateText;

    private String getMessageId() {
        AdmMessage item = getIntent().getParcelableExtra("item");
        // A missing item or an empty id gives "", which is then passed to load.
        return item != null && !TextUtils.isEmpty(item.id) ? item.id : "";
    }
    
    private String getMessageTitle() {
        AdmMessage item = getIntent().getParcelableExtra("item");
        // The title falls back to the generic announcement string when the passed item has no
        // text.
        return isValidMessage(item) ? item.text : getString(R.string.Announcement);
    }
    
    private void loadMessage() {
        showProgress(true);
        
        new DriverHelper<AdmMessage>(this, AdmMessage.class) {
            {
                // Registration runs in the instance initializer, so the helper is tracked before
                // load starts.
                register(this);
            }

            @Override
            protected void onResult(AdmMessage item, MainScreen response) {
                // A result that arrives after the screen is destroyed is dropped.
                if (destroyed)
                    return;
                
                unregister(this);
                showProgress(false);
                
                // A successful response with empty text is treated as an error, just like a failed
                // one.
                if (response.success && item != null && !TextUtils.isEmpty(item.text)) {
                    setResult(RESULT_OK);
                    messageText.setText(item.text.trim());
                    dateText.setText(item.date);
                    linkifyText(messageText);
                } else {
                    onError(response);
                }
            }
        }.load(getMessageId());
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentLayout(R.layout.adm);
        if (!isInitialized)
            return;

        messageText = (TextView) findViewById(R.id.text);
        dateText = (TextView) findViewById(R.id.date);
        
        ViewStylesKt.styleViews(true, messageText, dateText);
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (!isInitialized)
            return;

        if (toolbar != null) {
            toolbar.setSubtitle(getMessageTitle());
        }

        loadMessage();
    }

    private boolean isValidMessage(AdmMessage item) {
        return item != null && !TextUtils.isEmpty(item.text);
    }

    private void linkifyText(TextView textView) {
        LinkifyCompat.addLinks(textView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        // Phone pattern: an optional leading plus, then 10 to 14 digits, each with at most one
        // separator from "- _():=+" on either side; for example "+1 555 123 4567" has 11 digits
        // and is linked with a "tel:" prefix.
        LinkifyCompat.addLinks(textView, Pattern.compile("(\\+)?([- _():=+]?\\d[- _():=+]?){10,14}"), "tel:");
        // URL-like text with an optional http or https scheme is linked with an empty prefix, so
        // the matched text itself becomes the link target.
        LinkifyCompat.addLinks(textView, Pattern.compile("(https|http)?://(www.)?[-a-zA-Z0-9@:%._+~#=]{1,256}.[a-zA-Z0-9()]{1,6}\\b([-a-zA-Z0-9()@:%_+.~#?&/=]*)"), "");
    }

}
