/*
 * Shows a web page in the app's own WebView, or hands it to an external browser, and lets the page
 * drive the app through URLs such as app:action('arg') or taxseedriver:action('arg', 'arg').
 * onPostCreate builds the WebView and reads the URL, title and flags from the intent, falling back
 * to AppState. It then posts data, loads the URL with device headers, or opens an external
 * browser. PageClient routes each navigation through handleUrl, which parses commands and passes
 * them to handleAction, while ChromeClient swaps the page for a fullscreen custom view and back.
 * The sendPending and closeBrowserRequested fields are shared by the "send" and "closebrowser"
 * commands, so the screen closes only after a pending request answers.
 */
package com.priravik.driver.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.priravik.R;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.driver.common.AppState;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.core.ThemeAware;
import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.data.DriverHelper;
import com.priravik.driver.di.ServiceLocator;
import com.priravik.driver.data.repository.settings.FontScaleRepository;
import com.priravik.driver.feature.dialog.Dialog;
import com.priravik.driver.feature.driverinfo.DriverInfoActivity;
import com.priravik.driver.feature.pushmessages.MessageIgnoreController;
import com.priravik.driver.feature.pushmessages.PushMessageType;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;
import ru.priravik.tools.DeviceUtils;
import com.priravik.driver.util.ViewUtils;
import ru.priravik.tools.web.BaseWebViewClient;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class WebViewActivity extends BaseActivity implements ThemeAware {
    /**
     * Kept so that onBackPressed and onStop can call onHideCustomView on the same client that
     * showed the view.
     */
    private WebViewActivity.ChromeClient chromeClient;
    /**
     * Non-null exactly while a fullscreen custom view is shown; back and stop handling test it.
     */
    private View customView;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Holds the WebView and is hidden while a custom view covers the screen.
     */
    private ViewGroup contentContainer;
    private WebView webView;
    /**
     * Start URL; a "nav" command replaces it, and onBackPressed compares it with the WebView's
     * current URL.
     */
    private String url;
    private String title;
    /**
     * Read from the "web_accept_agreement" extra; when set, some close paths clear
     * AppState.pendingAgreement or set result 108.
     */
    private boolean acceptAgreement;
    /**
     * True from a "send" command until its request answers; "closebrowser" waits on it.
     */
    private boolean sendPending;
    /**
     * Set by "closebrowser" so that the send callback can finish the screen once the request ends.
     */
    private boolean closeBrowserRequested;
    /**
     * Host of the start URL; "nav" targets on the same host (ignoring case) get the headers from
     * loadUrlWithParams, and other targets load without them.
     */
    private String trustedHost;
    /**
     * Resolved only when getFontScale first calls getValue.
     */
    private Lazy<FontScaleRepository> fontScaleProvider = ServiceLocator.inject(FontScaleRepository.class);

    /**
     * Shows progress around each page load and intercepts navigation for app commands.
     */
    private class PageClient extends BaseWebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showProgress(false);
            // Together with LOAD_NO_CACHE in setupWebView, this empties the cache after every
            // page, so later loads fetch content again.
            view.clearCache(true);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showProgress(true);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL, so command URLs are consumed
            // here and all other URLs go to the base client.
            return handleUrl(url) || super.shouldOverrideUrlLoading(view, url);
        }
    }

    private class ChromeClient extends WebChromeClient {
        /**
         * Saved in onShowCustomView and restored in onHideCustomView.
         */
        private int originalOrientation;
        private View videoLoadingView;

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once and reused for later videos.
            if (videoLoadingView == null) {
                LayoutInflater inflater = LayoutInflater.from(WebViewActivity.this);
                videoLoadingView = inflater.inflate(R.layout.video_progress, null);
            }
            return videoLoadingView;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Also reached from onBackPressed and onStop; with nothing shown there is nothing to
            // restore, and customViewCallback is not touched.
            if (customView == null)
                return;

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(originalOrientation);

            ViewUtils.setVisibility(contentContainer, View.VISIBLE);
            ViewUtils.setVisibility(customViewContainer, View.GONE);
            ViewUtils.setVisibility(customView, View.GONE);
            customViewContainer.removeView(customView);
            customViewCallback.onCustomViewHidden();
            // Cleared last, so the next back press returns to web navigation.
            customView = null;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // An empty page title falls back to the title from the intent or AppState.
            setToolbarTitle(TextUtils.isEmpty(title) ? WebViewActivity.this.title : title);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one custom view is shown at a time; a second one is refused at once by
            // reporting it hidden to its callback.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            originalOrientation = getRequestedOrientation();
            // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so the custom view is forced to
            // landscape.
            setRequestedOrientation(0);

            customView = view;
            ViewUtils.setVisibility(contentContainer, View.GONE);
            ViewUtils.setVisibility(customViewContainer, View.VISIBLE);
            view.setBackgroundColor(ContextCompat.getColor(WebViewActivity.this, android.R.color.black));
            customViewContainer.addView(view);
            customViewCallback = callback;
        }
    }

    /**
     * Forces the internal browser and adds no NEW_TASK flag.
     */
    public static void launch(Context context, String url, String title) {
        launchWithFlags(context, url, title, false);
    }

    public static void launchWithFlags(Context context, String url, String title, boolean fromWebview) {
        launchWithOptions(context, url, title, fromWebview, true);
    }

    /**
     * A null context is ignored without error.
     */
    public static void launchWithOptions(Context context, String url, String title, boolean fromWebview, boolean forceInternalBrowser) {
        if (context == null) {
            return;
        }
        context.startActivity(getStartIntent(context, url, title, fromWebview, forceInternalBrowser));
    }

    /**
     * The extra keys must match those read in onPostCreate, including the spelling "web_tittle".
     * With forceInternalBrowser false, the page opens externally unless post parameters are given.
     */
    public static Intent getStartIntent(Context context, String url, String title, boolean fromWebview, boolean forceInternalBrowser) {
        Intent data = new Intent(context, WebViewActivity.class)
                .putExtra("web_url", url)
                .putExtra("web_tittle", title)
                .putExtra("force_internal_browser", forceInternalBrowser);

        if (fromWebview) {
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return data;
    }

    /**
     * Re-installs the close icon on every call. Its click sets result 108 only when an agreement
     * is pending and acceptAgreement is set, then finishes.
     */
    private void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
            Drawable closeIcon = ContextCompat.getDrawable(this, R.drawable.close_button);
            toolbar.setNavigationIcon(closeIcon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(AppState.pendingAgreement) && acceptAgreement) {
                        AppState.pendingAgreement = "";
                        setResult(108);
                    }
                    finish();
                }
            });
        }
    }

    /** Before the screen is left for another: its dialog closes and the keyboard hides. */
    private void prepareToLeave() {
        closeDialog();
        ViewUtils.hideKeyboard(getCurrentFocus(), true);
    }

    /**
     * Unlike the toolbar close button, this sets result 108 whether or not an agreement was
     * pending, and it clears pendingAgreement only when one is pending and acceptAgreement is set.
     */
    private void closeWithResult() {
        if (!TextUtils.isEmpty(AppState.pendingAgreement) && acceptAgreement) {
            AppState.pendingAgreement = "";
        }
        setResult(108);
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebView w, WebViewActivity.ChromeClient chromeClient) {
        w.setWebViewClient(new WebViewActivity.PageClient());
        w.clearHistory();
        w.clearFormData();
        w.clearCache(true);
        w.setWebChromeClient(chromeClient);

        WebSettings settings = w.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
    }

    /**
     * Group 1 is the command name, and groups 2 and 3 are the quoted arguments, null when absent.
     * Returns true when the command was consumed. Unknown names, and "msg" or "toast" with an
     * empty argument, reach the final return false. Example: app:share('Title', 'Hello%20there')
     * gives group 2 "Title" and group 3 "Hello%20there", which is decoded to "Hello there".
     */
    private boolean handleAction(Matcher m) {
        String action = m.group(1);
        if (TextUtils.isEmpty(action)) {
            return false;
        }

        if ("closeapp".equals(action)) {
            closeWithResult();
            return true;
        } else if ("closebrowser".equals(action)) {
            closeBrowserRequested = true;
            // While a send request is pending, finishing is left to that request's callback.
            if (!sendPending) {
                setResult(RESULT_OK);
                finish();
            }
            return true;
        } else if ("driverinfo".equals(action)) {
            // The dialog is closed and the keyboard hidden before another screen opens.
            prepareToLeave();
            DriverInfoActivity.launch(this);
            finish();
            return true;
        } else if ("nav".equals(action)) {
            // Overwrites the url field, so onBackPressed now compares against this target.
            url = m.group(2);
            if (!TextUtils.isEmpty(url)) {
                // Uri.getHost is null for addresses without a host, and equalsIgnoreCase(null)
                // returns false, so such targets load without headers.
                if (trustedHost != null && trustedHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    loadUrlWithParams(url);
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }
            return false;
        } else if ("msg".equals(action)) {
            String msg = m.group(2);
            if (!TextUtils.isEmpty(msg)) {
                Dialog.DialogBuilder builder = new Dialog.DialogBuilder(this);
                builder.setTitle(R.string.Message);
                builder.setMessage(Uri.decode(msg));
                builder.setPositiveAction(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Result 107 is set and the screen finished only after the user confirms
                        // the dialog.
                        setResult(107);
                        finish();
                        return null;
                    }
                });
                builder.show();
                return true;
            }
        } else if ("toast".equals(action)) {
            String toast = m.group(2);
            if (!TextUtils.isEmpty(toast)) {
                // "toast" closes the screen with result 107 and shows the text, while "toast2"
                // only shows the text and keeps the screen open.
                setResult(107);
                finish();
                ToastUtils.show(this, Uri.decode(toast), true);
                return true;
            }
        } else if ("toast2".equals(action)) {
            String toast = m.group(2);
            if (!TextUtils.isEmpty(toast)) {
                ToastUtils.show(this, Uri.decode(toast), true);
                return true;
            }
            return false;
        } else if ("send".equals(action)) {
            sendPending = true;
            String params = m.group(2);
            if (!TextUtils.isEmpty(params)) {
                // One trailing '&' is dropped: "a=1&b=2&" becomes "a=1&b=2".
                if (params.charAt(params.length() - 1) == '&') {
                    params = params.substring(0, params.length() - 1);
                }

                executeRequest(new ApiRequest<String>(params) {
                    @Override
                    public void onResult(String item, CheckArgs e) {
                        sendPending = false;
                        // A success with an empty body shows nothing, and a failure shows the
                        // generic error. In both cases a pending "closebrowser" is honoured
                        // afterwards.
                        if (e.success && !TextUtils.isEmpty(item)) {
                            if (acceptAgreement) {
                                AppState.pendingAgreement = "";
                            }
                            ToastUtils.show(WebViewActivity.this, item, true);
                        } else if (!e.success) {
                            ToastUtils.show(WebViewActivity.this, getString(R.string.ErrorExcl), false);
                        }
                        if (closeBrowserRequested) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
                return true;
            }
            return false;
        } else if ("share".equals(action)) {
            String title = m.group(2);
            String text = m.group(3);
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)) {
                // Opens a chooser titled with the first argument to share the second as plain
                // text, both URL-decoded.
                startActivity(Intent.createChooser(
                        new Intent(Intent.ACTION_SEND)
                                .setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, Uri.decode(text)),
                        Uri.decode(title)));
                return true;
            }
            return false;
        } else if ("externalurl".equals(action)) {
            // Opens the external browser and finishes this screen.
            openInExternalBrowser(m.group(2));
            return true;
        }
        return false;
    }

    // Runs app commands written in the URL, e.g. app:nav('...') or taxseedriver:share('...', '...'), when the
    // URL starts with one: a page's address that only holds one further on is no command
    protected boolean handleUrl(String url) {
        // The command name is letters or digits, optionally followed by one or two single-quoted
        // arguments in parentheses, separated by a comma and optional spaces. The lazy .*? stops
        // each argument at its first closing quote. Example: app:toast2('Saved') gives group 1
        // "toast2" and group 2 "Saved".
        Pattern urlPattern = Pattern.compile("(?:taxseedriver|app):([A-Za-z0-9]+)(?:\\('(.*?)'(?:[ ]*,[ ]*'(.*?)')?\\))?");
        Matcher matcher = urlPattern.matcher(url);
        boolean result = false;
        // find keeps matching later commands in the same URL, and the result is that of the last
        // one. Example: app:toast2('a')app:closebrowser runs both and returns the true from
        // closebrowser.
        while ((url.startsWith("taxseedriver:") || url.startsWith("app:")) && matcher.find()) {
            result = handleAction(matcher);
        }
        return result;
    }

    private String getFontScale() {
        return String.valueOf(fontScaleProvider.getValue().getFontScale());
    }

    private void bindViews() {
        // Looks up views from the layout set in onCreate, so this must run after setContentLayout.
        customViewContainer = (FrameLayout) findViewById(R.id.customViewContainer);
        contentContainer = (ViewGroup) findViewById(R.id.web_content);
    }

    /**
     * The headers go with this one request. Token is read from preferences with an empty default,
     * while Udid and Imei are URL-encoded and left out when empty.
     */
    private void loadUrlWithParams(String url) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Token", getAppPreferences().getString("token", ""));

        // The "Night" header is added only when the current themeId equals this resource id.
        if (AppSoundSettings.themeId == com.appsflyer.R.drawable.abc_action_bar_item_background_material) {
            headers.put("Night", "1");
        }

        String encodedUdid = Uri.encode(DeviceUtils.getDeviceId(this));
        if (!TextUtils.isEmpty(encodedUdid)) {
            headers.put("Udid", encodedUdid);
        }

        String encodedImei = Uri.encode(DriverHelper.getImei(this));
        if (!TextUtils.isEmpty(encodedImei)) {
            headers.put("Imei", encodedImei);
        }

        headers.put("FontScale", getFontScale());
        webView.loadUrl(url, headers);
    }

    /**
     * With params, sends them as the POST body to the url field, using the platform default
     * charset for getBytes. Without params, the start URL may itself be a command, which is run
     * instead of loaded.
     */
    private void postData(String params) {
        if (!TextUtils.isEmpty(params)) {
            webView.postUrl(url, params.getBytes());
        } else {
            if (!handleUrl(url)) {
                loadUrlWithParams(url);
            }
        }
    }

    /**
     * Any failure to start the intent, such as no app able to open the address, shows the generic
     * error. The screen finishes either way.
     */
    private void openInExternalBrowser(String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } catch (Exception ex) {
            ToastUtils.show(WebViewActivity.this, getString(R.string.ErrorExcl), false);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; views are bound later, in onPostCreate.
        setContentLayout(R.layout.webview);
    }

    @Override
    protected void onSetupEmpty() {

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // A placeholder title stays until onReceivedTitle reports the page's own title.
        setToolbarTitle(getString(R.string.minutePlease));

        boolean webViewCreated;
        bindViews();
        // If creating or setting up the WebView throws, webViewCreated stays false and the code
        // below falls back to the external browser.
        try {
            webView = new WebView(this);
            webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            chromeClient = new ChromeClient();
            setupWebView(webView, chromeClient);
            contentContainer.addView(webView);
            webViewCreated = true;
        } catch (Exception e) {
            webViewCreated = false;
        }

        String param = getExtraString("web_tittle");
        // Intent extras take precedence over the values in AppState.
        title = TextUtils.isEmpty(param) ? AppState.webTitle : param;

        param = getExtraString("web_url");
        url = TextUtils.isEmpty(param) ? AppState.webUrl : param;
        acceptAgreement = getExtraBoolean("web_accept_agreement", false);

        String postParams = getExtraString("web_post_params");

        // Without any URL there is nothing to show, so the screen closes.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        trustedHost = Uri.parse(url).getHost();
        boolean forceInternalBrowser = getExtraBoolean("force_internal_browser", true);
        boolean hasPostParams = !TextUtils.isEmpty(postParams);

        // Internal browser with a working WebView posts or loads the page. Otherwise a plain URL
        // goes to the external browser, while post parameters fail with an error, because only the
        // WebView here can send the POST body.
        if (forceInternalBrowser && webViewCreated) {
            postData(postParams);
        } else {
            if (!hasPostParams) {
                openInExternalBrowser(url);
            } else {
                ToastUtils.show(WebViewActivity.this, getString(R.string.ErrorExcl), false);
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Detached from its container before being destroyed; the field is cleared after
            // super.onDestroy.
            contentContainer.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
        webView = null;
    }

    @Override
    public void onBackPressed() {
        if (customView != null) {
            chromeClient.onHideCustomView();
        } else {
            // Goes back in web history unless the current page is the url field, meaning the start
            // page or the last "nav" target. Otherwise the screen closes with result 108 when an
            // agreement is pending and acceptAgreement is set, without clearing pendingAgreement.
            if (webView.canGoBack() && !url.equals(webView.getUrl())) {
                webView.goBack();
            } else {
                if (!TextUtils.isEmpty(AppState.pendingAgreement) && acceptAgreement) {
                    setResult(108);
                }
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binds the message-ignore controller with the WebViewScreen type on every start.
        MessageIgnoreController.bindToActivity(this, PushMessageType.WebViewScreen.INSTANCE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses a fullscreen view when the screen leaves the foreground, so the window flags
        // and orientation are restored.
        if (customView != null) {
            chromeClient.onHideCustomView();
        }
    }
}
