/*
 * Implements a card-shaped address search bar: an edit text with back, clear and progress
 * controls, plus a city label that narrows the search. Typing goes through SearchTextWatcher, and
 * TextChangeObserver watches that watcher's text-changing flag. The observer calls back into this
 * view to refresh the clear button and, once typing pauses, to pass the query to the onRequest
 * callback. Host code supplies behaviour through the function fields and reads getQueryString and
 * getCityId. The selected city is kept as the tag of the city label, and search state survives
 * recreation through SavedState.
 */
package com.priravik.driver.feature.address;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.customview.view.AbsSavedState;

import com.priravik.R;
import app.analytics.Analytics;
import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.responses.WaypointResponse;
import com.priravik.driver.util.ViewUtils;
import com.priravik.driver.util.WeakRefUtils;
import com.priravik.driver.widget.HandleBackEditText;
import com.priravik.driver.widget.PopupHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import ru.priravik.tools.SimpleTextWatcher;

public final class SearchBarView extends CardView implements SearchBarListener {
    /**
     * Id-to-view cache filled lazily by findCachedView and created on the first lookup.
     */
    private HashMap viewCache;
    /**
     * Played when the bar is shown and when it is hidden; both are loaded in the constructor.
     */
    private Animation topDownAnimation;
    private Animation topUpAnimation;
    /**
     * Receives the current query text; notifyRequest calls it on focus gain and after typing
     * pauses.
     */
    private Function1<? super String, Unit> onRequest;
    private Function0<Unit> onBackPressed;
    private Function1<? super Boolean, Unit> onFocusChange;
    /**
     * Asked when back is pressed inside the edit text; focus is cleared only when it returns true.
     */
    private Function0<Boolean> onFocusClearOfBack;
    /**
     * The error popup currently shown, or null; dismissPopup dismisses it and resets this field.
     */
    private PopupWindow popupWindow;
    private boolean editorFocused;
    /**
     * Makes the analytics event fire only once; it is restored from SavedState, so recreating the
     * view does not send the event again.
     */
    private boolean searchMarkSent;
    /**
     * Compared with the city's placeId in applyCityData; a value that does not parse as a long
     * matches no city.
     */
    private String homeCityId = "";
    /**
     * How long the error popup stays up: 3000 ms.
     */
    private final long popupDelayMillis = TimeUnit.SECONDS.toMillis(3L);

    /**
     * SearchTextWatcher calls this on edits; besides refreshing the clear button, it removes any
     * error popup as soon as the text changes.
     */
    @Override
    public void onTextStarted() {
        updateClearButton();

        dismissPopup();

        if (!searchMarkSent) {
            searchMarkSent = true;
            Analytics.getInstance().logEvent("\u0441SearchMark");
        }
    }

    /**
     * TextChangeObserver calls this when the text-changing flag turns on; it only refreshes the
     * clear button.
     */
    @Override
    public void onTextCleared() {
        updateClearButton();
    }

    /**
     * Wires focus, text, key and back-press handling onto the find_address edit text; the layout
     * must already be inflated.
     */
    private final void setupFindAddressListeners() {
        ((HandleBackEditText) findCachedView(R.id.find_address)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                // The external focus callback runs before the internal keyboard and popup
                // handling.
                Function1<Boolean, Unit> focusCallback = getOnFocusChange();
                if (focusCallback != null) {
                    focusCallback.invoke(hasFocus);
                }

                setEditorFocused(hasFocus);
                if (hasFocus) {
                    ViewUtils.showKeyboard((HandleBackEditText) findCachedView(R.id.find_address));
                    // Gaining focus sends the current text at once, without waiting for typing.
                    notifyRequest();
                } else {
                    ViewUtils.hideKeyboard((HandleBackEditText) findCachedView(R.id.find_address));
                    // Losing focus also removes the error popup anchored to the field.
                    dismissPopup();
                }
            }
        });

        ((HandleBackEditText) findCachedView(R.id.find_address)).addTextChangedListener(new SearchBarView.SearchTextWatcher(WeakRefUtils.weakReference(this), WeakRefUtils.weakReference((HandleBackEditText) findCachedView(R.id.find_address))));
        ((HandleBackEditText) findCachedView(R.id.find_address)).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View view, int keyCode, KeyEvent event) {
                boolean consume = false;
                // Action 0 is ACTION_DOWN. Enter's down event is swallowed here. Delete returns
                // false, so the normal deletion still runs after the city check.
                if (event.getAction() == 0) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // Deleting in an empty field removes the selected city
                        CharSequence text = ((HandleBackEditText) findCachedView(R.id.find_address)).getText();
                        if ((text != null ? text.length() : 0) == 0) {
                            hideCityView();
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }
                }

                // Action 1 is ACTION_UP: releasing Enter only closes the keyboard; no request is
                // sent from here.
                if (event.getAction() == 1 && keyCode == KeyEvent.KEYCODE_ENTER) {
                    ViewUtils.hideKeyboard((HandleBackEditText) findCachedView(R.id.find_address));
                    consume = true;
                }

                return consume;
            }
        });
        // Back-press handler for the edit text; with no onFocusClearOfBack callback set, it does
        // nothing.
        final class FocusClearAction extends Lambda implements Function0 {
            public final void clearFocusOnBack() {
                Function0<Boolean> clearOnBack = getOnFocusClearOfBack();
                // Clearing focus triggers the focus listener above, which hides the keyboard and
                // dismisses the popup.
                if (clearOnBack != null && clearOnBack.invoke().booleanValue()) {
                    ((HandleBackEditText) findCachedView(R.id.find_address)).clearFocus();
                }
            }

            @Override
            public Object invoke() {
                clearFocusOnBack();
                return Unit.INSTANCE;
            }

            FocusClearAction() {
                super(0);
            }

        }

        ((HandleBackEditText) findCachedView(R.id.find_address)).setOnBackPressed(new FocusClearAction());
    }

    /**
     * Tints the back arrow white (-1, 0xFFFFFFFF) when the app theme id equals the action-bar item
     * background resource, and black (-16777216, 0xFF000000) otherwise.
     */
    private final void setupBackButton() {
        Drawable backIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_action_back_button);
        int startColor;
        if (AppSoundSettings.themeId == androidx.appcompat.R.drawable.abc_action_bar_item_background_material) {
            startColor = -1;
        } else {
            startColor = -16777216;
        }

        // Using the same color as multiplier and additive term gives a solid color. White
        // multiplies by one and adds 255, which saturates each channel; black multiplies by zero
        // and adds zero.
        LightingColorFilter filter = new LightingColorFilter(startColor, startColor);
        ((AppCompatImageButton) findCachedView(R.id.back_action)).setColorFilter(filter);
        ((AppCompatImageButton) findCachedView(R.id.back_action)).setImageDrawable(backIcon);
        ((AppCompatImageButton) findCachedView(R.id.back_action)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Function0<Unit> backCallback = getOnBackPressed();
                if (backCallback != null) {
                    backCallback.invoke();
                }
            }
        });
    }

    /**
     * Clearing the Editable fires the text watcher; when the field is focused, the clear button
     * refreshes and an empty query is requested one second later.
     */
    private final void setupClearButton() {
        ((AppCompatImageButton) findCachedView(R.id.clear_text_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AppCompatEditText editText = (HandleBackEditText) SearchBarView.this.findCachedView(R.id.find_address);
                Editable text = editText.getText();
                if (text != null) {
                    text.clear();
                }
            }
        });
    }

    /**
     * Shows the clear button only while the field has text; both listener callbacks invoke this.
     */
    private final void updateClearButton() {
        CharSequence text = ((HandleBackEditText) findCachedView(R.id.find_address)).getText();
        boolean isEmpty;
        if ((text == null || text.length() == 0)) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        if (isEmpty) {
            ViewUtils.invisible((AppCompatImageButton) findCachedView(R.id.clear_text_button));
        } else {
            ViewUtils.show((AppCompatImageButton) findCachedView(R.id.clear_text_button));
        }

    }

    /**
     * Never returns null: a missing Editable gives the empty string.
     */
    public final String getQueryString() {
        Editable text = ((HandleBackEditText) findCachedView(R.id.find_address)).getText();
        String query;
        if (text != null) {
            String value = text.toString();
            query = value != null ? value : "";
        } else {
            query = "";
        }

        return query;
    }

    /**
     * Setting text fires the text watcher like any edit. When the field is focused, the caret
     * moves to the end, e.g. setting "Main" puts it at index 4.
     */
    public final void setQueryString(String value) {
        ((HandleBackEditText) findCachedView(R.id.find_address)).setText(value);
        if ((((HandleBackEditText) findCachedView(R.id.find_address)).hasFocus())) {
            Editable text = ((HandleBackEditText) findCachedView(R.id.find_address)).getText();
            ((HandleBackEditText) findCachedView(R.id.find_address)).setSelection(text != null ? text.length() : 0);
        }

    }

    public final Function0<Boolean> getOnFocusClearOfBack() {
        return this.onFocusClearOfBack;
    }

    public final void setOnFocusClearOfBack(Function0<Boolean> onFocusClearOfBack) {
        this.onFocusClearOfBack = onFocusClearOfBack;
    }

    public final Function1<String, Unit> getOnRequest() {
        return (Function1<String, Unit>) this.onRequest;
    }

    public final void setOnRequest(Function1<? super String, Unit> onRequest) {
        this.onRequest = onRequest;
    }

    public final Function0<Unit> getOnBackPressed() {
        return this.onBackPressed;
    }

    public final void setOnBackPressed(Function0<Unit> onBackPressed) {
        this.onBackPressed = onBackPressed;
    }

    public final Function1<Boolean, Unit> getOnFocusChange() {
        return (Function1<Boolean, Unit>) this.onFocusChange;
    }

    public final void setOnFocusChange(Function1<? super Boolean, Unit> onFocusChange) {
        this.onFocusChange = onFocusChange;
    }

    /**
     * Shows or hides the loading spinner inside the bar.
     */
    public final void setProgressBarVisible(boolean visible) {
        if (visible) {
            ViewUtils.show((ProgressBar) findCachedView(R.id.loading_data_progress));
        } else {
            ViewUtils.hide((ProgressBar) findCachedView(R.id.loading_data_progress));
        }
    }

    public final boolean isEditorFocused() {
        return this.editorFocused;
    }

    public final void setEditorFocused(boolean editorFocused) {
        this.editorFocused = editorFocused;
    }

    /**
     * Returns the city stored as the label's tag, but only while the label is visible; a hidden
     * label, or a tag of another type, gives null.
     */
    public final WaypointResponse getCityData() {
        WaypointResponse data;
        if (ViewUtils.isVisible((TextView) findCachedView(R.id.city_name))) {
            Object tag = ((TextView) findCachedView(R.id.city_name)).getTag();
            if (!(tag instanceof WaypointResponse)) {
                tag = null;
            }

            data = (WaypointResponse) tag;
        } else {
            data = null;
        }

        return data;
    }

    /**
     * Null is ignored and leaves any shown city in place.
     */
    public final void setCityData(WaypointResponse data) {
        if (data != null) {
            applyCityData(data);
        }

    }

    // A city matching the home city, or one without an id, is hidden instead of shown
    private final void applyCityData(WaypointResponse data) {
        long placeId = data.placeId;
        // toLongOrNull returns null for text that is not a decimal long; then only the zero-id
        // test decides. Example: with homeCityId "42", placeId 42 is hidden and placeId 7 is
        // shown.
        Long homeId = StringsKt.toLongOrNull(this.homeCityId);
        if ((homeId == null || placeId != homeId.longValue()) && data.placeId != 0L) {
            TextView cityName = (TextView) findCachedView(R.id.city_name);
            cityName.setText(data.placeName);
            cityName = (TextView) findCachedView(R.id.city_name);
            cityName.setTag(data);
            ViewUtils.show((TextView) findCachedView(R.id.city_name));
            // Selecting a city resets the query text to empty.
            setQueryString("");
            // If the field still has focus, the keyboard is reopened and the focus callback is
            // sent true again, as on a fresh focus gain.
            if (((HandleBackEditText) findCachedView(R.id.find_address)).hasFocus()) {
                ViewUtils.showKeyboard((HandleBackEditText) findCachedView(R.id.find_address));
                Function1<? super Boolean, Unit> focusCallback = this.onFocusChange;
                if (focusCallback != null) {
                    focusCallback.invoke(Boolean.TRUE);
                }
            }

        } else {
            hideCityView();
        }
    }

    /**
     * The tag is cleared as well, so getCityData and getCityId report no city even if the label is
     * shown again later.
     */
    private final void hideCityView() {
        ViewUtils.hide((TextView) findCachedView(R.id.city_name));
        TextView cityName = (TextView) findCachedView(R.id.city_name);
        cityName.setTag(null);
    }

    /**
     * Returns the visible city's placeId in decimal, e.g. "7", or "" when no city is shown or the
     * tag is not a WaypointResponse.
     */
    public final String getCityId() {
        String id;
        if (ViewUtils.isVisible((TextView) findCachedView(R.id.city_name))) {
            Object tag = ((TextView) findCachedView(R.id.city_name)).getTag();
            WaypointResponse data = (WaypointResponse) (!(tag instanceof WaypointResponse) ? null : tag);
            if (data != null) {
                String placeId = String.valueOf(data.placeId);
                if (placeId != null) {
                    id = placeId;
                    return id;
                }
            }
        }

        id = "";
        return id;
    }

    public final String getHomeCityId() {
        return this.homeCityId;
    }

    /**
     * Re-applies the shown city against the new home id, so a city equal to the new home is
     * hidden. With no city shown, getCityData is null and nothing changes.
     */
    public final void setHomeCityId(String value) {
        this.homeCityId = value;
        setCityData(getCityData());

    }

    /**
     * Only one popup exists at a time: the old one is dismissed first. The delayed task dismisses
     * whatever popup is current when it fires 3 s later.
     */
    public final void showErrorPopup() {
        dismissPopup();
        PopupHelper popupHelper = PopupHelper.INSTANCE;
        HandleBackEditText anchor = (HandleBackEditText) findCachedView(R.id.find_address);
        String message = getContext().getString(R.string.AddAddressActivityErrorAddHouseNumber);
        this.popupWindow = popupHelper.show(anchor, message);
        postDelayed(new Runnable() {
            @Override
            public final void run() {
                SearchBarView.this.dismissPopup();
            }
        }, this.popupDelayMillis);
    }

    /**
     * When no popup is shown, this only resets the field to null.
     */
    public final void dismissPopup() {
        PopupWindow popup = this.popupWindow;
        if (popup != null) {
            popup.dismiss();
        }

        this.popupWindow = null;
    }

    /**
     * Animates and shows the bar only when it is not already visible, so repeated calls do not
     * replay the animation.
     */
    public final void showSearchBar() {
        if (!ViewUtils.isVisible(this)) {
            startAnimation(this.topDownAnimation);
            ViewUtils.show(this);
        }

    }

    /**
     * Focus is cleared first so the focus listener closes the keyboard and popup. The query is
     * emptied before the slide-up animation.
     */
    public final void hideSearchBar() {
        if (!ViewUtils.isGone(this)) {
            ((HandleBackEditText) findCachedView(R.id.find_address)).clearFocus();
            setQueryString("");
            startAnimation(this.topUpAnimation);
            ViewUtils.hide(this);
        }

    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Other state types go straight to the superclass.
        if (!(state instanceof SearchBarView.SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            SearchBarView.SavedState savedState = (SearchBarView.SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // The city is restored before the query because applying a city resets the query to
            // empty; in the other order the saved query would be lost.
            setCityData(savedState.getCityData2());
            // This flag holds the visibility of the bar itself, as saved in onSaveInstanceState,
            // so this re-shows the whole bar without animation.
            if (savedState.isCityVisible()) {
                ViewUtils.show(this);
            }

            this.searchMarkSent = savedState.isSearchMarkSent();
            String query = savedState.getQueryString2();
            if (query != null) {
                setQueryString(query);
            }
        }

    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Parcelable result;
        // Without a superclass state, nothing is saved for this view.
        if (superState != null) {
            SearchBarView.SavedState state = new SearchBarView.SavedState(superState);
            state.setCityData2(getCityData());
            state.setCityVisible(ViewUtils.isVisible(this));
            state.setSearchMarkSent(this.searchMarkSent);
            state.setQueryString2(getQueryString());
            result = state;
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Sends the full current text to onRequest; does nothing when no callback is set.
     */
    @Override
    public void notifyRequest() {
        Function1<? super String, Unit> requestCallback = this.onRequest;
        if (requestCallback != null) {
            AppCompatEditText editText = (HandleBackEditText) findCachedView(R.id.find_address);
            requestCallback.invoke(String.valueOf(editText.getText()));
        }

    }

    /**
     * Redirects focus requests on the bar to the edit text, so focusing the view focuses the input
     * and triggers its focus listener.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return ((HandleBackEditText) findCachedView(R.id.find_address)).requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * The layout is inflated before the setup methods run because each one looks up child views
     * through findCachedView.
     */
    public SearchBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.top_down);
        this.topDownAnimation = animation;
        animation = AnimationUtils.loadAnimation(context, R.anim.top_up);
        this.topUpAnimation = animation;
        FrameLayout.inflate(context, R.layout.view_search, this);
        setupFindAddressListeners();
        setupClearButton();
        setupBackButton();
        // Elevation of 3 dp, converted to pixels.
        androidx.core.view.ViewCompat.setElevation(this, ViewUtils.dpToPx(context, 3));
    }

    public SearchBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Caches each lookup by id. A lookup that finds nothing stores null, which reads as a miss, so
     * findViewById runs again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Parcelable holder for the city, query, analytics flag and bar visibility across recreation.
     */
    private static final class SavedState extends AbsSavedState {
        public static final SearchBarView.SavedState.SavedStateCreator CREATOR = new SearchBarView.SavedState.SavedStateCreator();
        private WaypointResponse cityData;
        private String queryString;
        private boolean searchMarkSent;
        private boolean cityVisible;

        public final WaypointResponse getCityData2() {
            return this.cityData;
        }

        public final void setCityData2(WaypointResponse cityData) {
            this.cityData = cityData;
        }

        public final String getQueryString2() {
            return this.queryString;
        }

        public final void setQueryString2(String queryString) {
            this.queryString = queryString;
        }

        public final boolean isSearchMarkSent() {
            return this.searchMarkSent;
        }

        public final void setSearchMarkSent(boolean searchMarkSent) {
            this.searchMarkSent = searchMarkSent;
        }

        public final boolean isCityVisible() {
            return this.cityVisible;
        }

        public final void setCityVisible(boolean cityVisible) {
            this.cityVisible = cityVisible;
        }

        /**
         * Writes cityVisible as an int, then searchMarkSent as an int, a has-city marker int, and
         * the query string. The WaypointResponse follows only when present.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            if (out != null) {
                out.writeInt(this.cityVisible ? 1 : 0);
            }

            if (out != null) {
                out.writeInt(this.searchMarkSent ? 1 : 0);
            }

            if (out != null) {
                int hasCityData;
                if (this.cityData != null) {
                    hasCityData = 1;
                } else {
                    hasCityData = 0;
                }

                out.writeInt(hasCityData);
            }

            if (out != null) {
                out.writeString(this.queryString);
            }

            WaypointResponse data = this.cityData;
            if (data != null && out != null) {
                out.writeParcelable(data, flags);
            }

        }

        private SavedState(Parcel parcel) {
            super(parcel);
            boolean flag;
            if (parcel.readInt() == 1) {
                flag = true;
            } else {
                flag = false;
            }

            this.cityVisible = flag;
            if (parcel.readInt() == 1) {
                flag = true;
            } else {
                flag = false;
            }

            this.searchMarkSent = flag;
            boolean hasCityData;
            if (parcel.readInt() == 1) {
                hasCityData = true;
            } else {
                hasCityData = false;
            }

            // Read in the same order as writeToParcel
            this.queryString = parcel.readString();
            // The city parcelable is read only when the marker says one was written; otherwise
            // cityData stays null.
            if (hasCityData) {
                this.cityData = (WaypointResponse) parcel.readParcelable(WaypointResponse.class.getClassLoader());
            }

        }

        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        public static final class SavedStateCreator implements Parcelable.Creator<SearchBarView.SavedState> {
            @Override
            public SearchBarView.SavedState createFromParcel(Parcel source) {
                return new SearchBarView.SavedState(source);
            }

            @Override
            public SearchBarView.SavedState[] newArray(int size) {
                return new SearchBarView.SavedState[size];
            }

            private SavedStateCreator() {
            }
        }
    }

    // Keeps an "is text changing" flag set while typing and clears it one second after the last edit
    static final class SearchTextWatcher extends SimpleTextWatcher {
        /**
         * Debounce timer on the thread that created the watcher; each edit cancels the pending
         * clear and posts a new one.
         */
        private final Handler handler;
        private final Runnable delayedClearRunnable;
        /**
         * Weak references: once the view or the edit text is collected, get returns null and
         * notifications are skipped.
         */
        private final WeakReference<SearchBarListener> callbackRef;
        private final WeakReference<AppCompatEditText> editTextRef;
        private final ReadWriteProperty textChangingDelegate;
        /**
         * Property metadata for the isTextChanging delegate; setValue receives element 0.
         */
        static final KProperty[] delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchBarView.SearchTextWatcher.class), "isTextChanging", "isTextChanging()Z"))};

        /**
         * Example while focused: typing "a" at 0 ms sets the flag, so the observer refreshes the
         * clear button, and schedules the clear for 1000 ms. Typing "b" at 500 ms reschedules it
         * for 1500 ms. At 1500 ms the flag drops and "ab" is requested.
         */
        @Override
        public void afterTextChanged(Editable s) {
            final SearchBarListener listener = this.callbackRef.get();
            AppCompatEditText editText = this.editTextRef.get();
            setTextChanging(true);
            // A null token removes every pending clear posted to this handler.
            this.handler.removeCallbacksAndMessages(null);
            final boolean isFocused = editText != null ? editText.hasFocus() : false;
            if (listener != null) {
                boolean clear;
                if (isFocused) {
                    listener.onTextStarted();
                    this.handler.postDelayed(this.delayedClearRunnable, TimeUnit.SECONDS.toMillis(1));
                } else {
                    // Without focus, non-empty text still counts as started and the keyboard is
                    // hidden. No clear is scheduled, so the flag stays set until a later focused
                    // edit's timer resets it.
                    if (s == null || s.length() == 0) {
                        clear = true;
                    } else {
                        clear = false;
                    }

                    if (!clear) {
                        listener.onTextStarted();
                    }

                    ViewUtils.hideKeyboard(editText);
                }
            }

        }

        private final void setTextChanging(boolean value) {
            this.textChangingDelegate.setValue(this, delegatedProperties[0], value);
        }

        /**
         * Static accessor that TextChangeObserver uses to reach the listener.
         */
        public static final WeakReference<SearchBarListener> getCallback(SearchBarView.SearchTextWatcher watcher) {
            return watcher.callbackRef;
        }

        public SearchTextWatcher(WeakReference<SearchBarListener> callback, WeakReference<AppCompatEditText> editText) {
            super();
            this.callbackRef = callback;
            this.editTextRef = editText;
            this.handler = new Handler();
            this.delayedClearRunnable = new Runnable() {
                @Override
                public final void run() {
                    setTextChanging(false);
                }
            };
            // The flag starts false, so the first edit is a false-to-true change that the observer
            // reports.
            final Object initialValue = Boolean.FALSE;
            this.textChangingDelegate = new TextChangeObserver(initialValue, initialValue, this);
        }
    }
}
