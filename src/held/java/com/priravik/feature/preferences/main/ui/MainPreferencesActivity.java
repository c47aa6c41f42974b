/*
 * Shows the main preferences list and fills it from a store. Rows come from a delegate adapter
 * built in the constructor, and onCreate binds the store to render and handleNews. Each onStart
 * sends ScreenStarted to that store. The lookups below turn a preference key into its title
 * resource id, and a key plus an optional value into its subtitle text, falling back to defaults
 * when the value is missing or of another type. A restart flag kept in the saved state makes the
 * activity keep reporting result 102 across recreation.
 */
package com.priravik.feature.preferences.main.ui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.priravik.feature.preferences.main.presentation.AccountItem;
import adapter.AdapterBuilder;
import adapter.AdapterDsl;
import com.priravik.feature.preferences.main.presentation.AddressMode;
import com.priravik.feature.preferences.main.presentation.AddressModeItem;
import com.priravik.feature.preferences.main.presentation.AddressModeValue;
import com.priravik.feature.preferences.main.presentation.AppLocale;
import com.priravik.feature.preferences.main.presentation.AutoAcceptItem;
import com.priravik.feature.preferences.main.presentation.AutoSwitchThemeItem;
import com.priravik.feature.preferences.main.presentation.BackCameraMode;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.feature.preferences.main.presentation.ButtonPreferenceItem;
import com.priravik.feature.preferences.main.presentation.CacheItem;
import com.priravik.feature.preferences.main.presentation.CameraItem;
import com.priravik.feature.preferences.main.presentation.CameraMode;
import com.priravik.feature.preferences.main.presentation.CameraValue;
import kotlin.jvm.internal.Intrinsics;
import com.priravik.feature.preferences.main.presentation.CityItem;
import com.priravik.feature.preferences.main.presentation.CityValue;
import com.priravik.feature.preferences.main.presentation.DefaultCameraMode;
import adapter.DelegateAdapter;
import adapter.DelegateBuilder;
import adapter.DiffCallbackBuilder;
import adapter.DiffCallback;
import com.priravik.feature.preferences.main.presentation.DistanceUnitsItem;
import decoration.DividerDecorations;
import com.priravik.feature.preferences.main.ui.DividerPredicate;
import com.priravik.feature.preferences.main.presentation.ExternalCameraMode;
import fontscale.FontScale;
import com.priravik.feature.preferences.main.presentation.FontScaleItem;
import com.priravik.feature.preferences.main.ui.FontScaleLabels;
import fontscale.FontScales;
import com.priravik.feature.preferences.main.presentation.FrontCameraMode;
import com.priravik.feature.preferences.main.ui.ItemBinders;
import com.priravik.feature.preferences.main.ui.ItemLambdas;
import com.priravik.feature.preferences.main.presentation.KeepScreenOnItem;
import com.priravik.feature.preferences.main.presentation.LanguageItem;
import com.priravik.Launchers;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import com.priravik.feature.preferences.main.presentation.LocaleValue;
import com.priravik.feature.preferences.main.presentation.LogoutItem;
import com.priravik.feature.preferences.impl.databinding.MainPreferencesBinding;
import com.priravik.feature.preferences.main.presentation.MapItem;
import com.priravik.feature.preferences.main.presentation.NavigatorItem;
import com.priravik.feature.preferences.main.presentation.NightModeItem;
import com.priravik.feature.preferences.main.presentation.NotificationsItem;
import com.priravik.feature.preferences.main.presentation.OverlayItem;
import com.priravik.feature.preferences.main.presentation.PermissionsItem;
import com.priravik.feature.preferences.main.presentation.PreferenceKey;
import com.priravik.feature.preferences.main.presentation.PrivacyItem;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import com.priravik.feature.preferences.main.presentation.ScreenStarted;
import com.priravik.feature.preferences.main.presentation.SectionItem;
import com.priravik.feature.preferences.main.presentation.SoundItem;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDelegates;
import com.priravik.feature.preferences.main.presentation.SupportItem;
import com.priravik.feature.preferences.main.presentation.SwitchPreferenceItem;
import com.priravik.feature.preferences.main.presentation.TextPreferenceItem;
import com.priravik.feature.preferences.main.presentation.ThemeItem;
import helpers.ToolbarHelper;
import com.priravik.feature.preferences.main.presentation.TrafficItem;
import com.priravik.feature.preferences.main.presentation.VersionItem;
import com.priravik.feature.preferences.main.presentation.VibrationItem;
import kotlin.NoWhenBranchMatchedException;
import com.priravik.feature.preferences.main.presentation.ZoomButtonsItem;

/**
 * Field initializers run in textual order before the constructor body. So the store delegate,
 * router and all three launchers exist before clickHandler and adapter are assigned.
 */
public final class MainPreferencesActivity extends BaseActivity {
    /**
     * Index 0 is the property metadata getStore passes to store$delegate.
     */
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(MainPreferencesActivity.class, "store", "getStore()Lcom/priravik/tea/Store;", 0)};

    /**
     * Static, so it is created once when the class loads and is shared by every instance of this
     * activity.
     */
    public static final PreferenceDefaults defaultFactory = new PreferenceDefaults(18);
    /**
     * Assigned only in onCreate, and only when inflation returned a binding. Every later read
     * checks for null and throws UninitializedPropertyAccessException naming "binding" instead of
     * failing with a plain NullPointerException.
     */
    public MainPreferencesBinding binding;

    /**
     * Assigned as the first statement of the constructor, so it exists before any row binder below
     * is created.
     */
    public final PreferenceClickHandler clickHandler;
    /**
     * When true, the activity result is 102. The flag is saved under "set_to_restart" so it
     * survives recreation.
     */
    public boolean restartRequested;

    /**
     * Final and set once, from the adapter builder at the end of the constructor. onCreate
     * attaches this same instance to the list.
     */
    public final DelegateAdapter adapter;

    public final StateHolder stateHolder = new StateHolder();

    /**
     * The store is reached only through getStore, which passes delegatedProperties[0] to this
     * delegate's getValue. The factory lambda is given this activity.
     */
    public final ReadOnlyProperty store$delegate = StoreDelegates.retainedStore(null, new MainPreferencesLambdas(this, 0));

    /**
     * kotlin.LazyKt.lazy with no mode argument is synchronized. The router is built on its first
     * get, not during construction, and that instance is reused afterwards.
     */
    public final Lazy router = LazyKt.lazy(new MainPreferencesLambdas(this, 5));

    /**
     * Every launcher is registered during construction, before any lifecycle callback runs.
     */
    public final ActivityResultLauncher launcher = Launchers.register(this);

    /**
     * Both launchers use the StartActivityForResult contract and differ only in their callback,
     * ResultCallbacks index 0 here and index 1 below.
     */
    public final ActivityResultLauncher firstLauncher = (ActivityResultLauncher) registerForResult(new ResultCallbacks(this, 0), new ActivityResultContracts.StartActivityForResult());

    public final ActivityResultLauncher secondLauncher = (ActivityResultLauncher) registerForResult(new ResultCallbacks(this, 1), new ActivityResultContracts.StartActivityForResult());

    /**
     * Builds the row adapter. Each DelegateBuilder pairs an item class with a layout and a binder,
     * so an item of that class is shown with that layout and that binder.
     */
    public MainPreferencesActivity() {
        this.clickHandler = new PreferenceClickHandler(this, 0);
        // One delegate per row type of the preferences list
        AdapterBuilder builder = new AdapterBuilder(CollectionsKt.emptyList());
        // Only itemsTheSame is set on this builder before DiffCallback wraps it.
        DiffCallbackBuilder diffCallback = new DiffCallbackBuilder();
        // List updates compare items through this comparator.
        diffCallback.itemsTheSame = new ItemLambdas(7);
        builder.diffCallback = new DiffCallback(diffCallback);
        // Rows holding a TextPreferenceItem use layout 2131558796 and are bound by ItemLambdas(8,
        // this). The switch, section and button specs below follow the same three steps with their
        // own layout and binder.
        DelegateBuilder textSpec = new DelegateBuilder();
        textSpec.itemClass = TextPreferenceItem.class;
        textSpec.layout(2131558796);
        // The text rows get an ItemLambdas binder. The other three row types get ItemBinders with
        // indices 0, 1 and 2, and every binder receives this activity.
        textSpec.binder = new ItemLambdas(8, this);
        // addDelegate registers the spec just filled and returns a fresh one. The last one,
        // buttonSpec, is registered by build.
        DelegateBuilder switchSpec = AdapterDsl.addDelegate(builder, textSpec);
        switchSpec.itemClass = SwitchPreferenceItem.class;
        switchSpec.layout(2131558823);
        switchSpec.binder = new ItemBinders(this, 0);
        DelegateBuilder sectionSpec = AdapterDsl.addDelegate(builder, switchSpec);
        sectionSpec.itemClass = SectionItem.class;
        sectionSpec.layout(2131558842);
        sectionSpec.binder = new ItemBinders(this, 1);
        DelegateBuilder buttonSpec = AdapterDsl.addDelegate(builder, sectionSpec);
        buttonSpec.itemClass = ButtonPreferenceItem.class;
        buttonSpec.layout(2131558809);
        buttonSpec.binder = new ItemBinders(this, 2);
        // The delegates are registered in the order text, switch, section, button. A spec left out
        // of this chain gets no delegate, so the adapter has none for its item class.
        this.adapter = AdapterDsl.build(builder, buttonSpec);
    }

    /**
     * Each AddressMode maps to one label. A constant without a case throws NoWhenBranchMatchedException.
     */
    public final String getAddressModeLabel(AddressMode mode) {
        // A Java switch on a null enum throws NullPointerException before any case runs.
        // getSubtitle replaces a missing mode with ASK, so it never passes null here.
        switch (mode) {
            case ASK:
                String string = getString(2132017189);
                return string;
            case NICKNAME:
                String string2 = getString(2132017334);
                return string2;
            case CALLSIGN:
                String string3 = getString(2132017969);
                return string3;
            case DISABLE:
                String string4 = getString(2132017254);
                return string4;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Only the four singleton camera modes are recognised. Any other mode reaches
     * NoWhenBranchMatchedException.
     */
    public final String getCameraLabel(CameraMode cameraMode) {
        // Intrinsics.areEqual compares with equals and accepts null. A null cameraMode therefore
        // matches no branch and ends in NoWhenBranchMatchedException.
        if (Intrinsics.areEqual(cameraMode, DefaultCameraMode.INSTANCE)) {
            String string = getString(2132017410);
            return string;
        }
        if (Intrinsics.areEqual(cameraMode, FrontCameraMode.INSTANCE)) {
            String string2 = getString(2132017175);
            return string2;
        }
        if (Intrinsics.areEqual(cameraMode, BackCameraMode.INSTANCE)) {
            String string3 = getString(2132017351);
            return string3;
        }
        if (Intrinsics.areEqual(cameraMode, ExternalCameraMode.INSTANCE)) {
            String string4 = getString(2132017333);
            return string4;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Every call goes through the delegate with the same metadata, so onCreate and onStart both
     * reach the store through this one path.
     */
    public final Store getStore() {
        return (Store) this.store$delegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * Each preference key maps to one title string. A key without a branch reaches noMatch, so a
     * new key needs a branch here. The font scale title is the same string FontScaleActivity shows
     * in its toolbar.
     */
    public static int getTitleResId(PreferenceKey key) {
        // Static and returns a raw resource id, not a string, so callers resolve it themselves.
        // The branches cover 26 keys and are checked in order. A null key matches none of them and
        // throws.
        if (Intrinsics.areEqual(key, AccountItem.INSTANCE)) {
            return 2132018217;
        }
        if (Intrinsics.areEqual(key, LanguageItem.INSTANCE)) {
            return 2132017312;
        }
        if (Intrinsics.areEqual(key, CityItem.INSTANCE)) {
            return 2132017335;
        }
        if (Intrinsics.areEqual(key, ThemeItem.INSTANCE)) {
            return 2132017484;
        }
        if (Intrinsics.areEqual(key, AutoSwitchThemeItem.INSTANCE)) {
            return 2132017474;
        }
        if (Intrinsics.areEqual(key, KeepScreenOnItem.INSTANCE)) {
            return 2132017356;
        }
        if (Intrinsics.areEqual(key, SoundItem.INSTANCE)) {
            return 2132017239;
        }
        if (Intrinsics.areEqual(key, NotificationsItem.INSTANCE)) {
            return 2132017586;
        }
        if (Intrinsics.areEqual(key, VibrationItem.INSTANCE)) {
            return 2132017588;
        }
        if (Intrinsics.areEqual(key, MapItem.INSTANCE)) {
            return 2132017341;
        }
        if (Intrinsics.areEqual(key, NavigatorItem.INSTANCE)) {
            return 2132017244;
        }
        if (Intrinsics.areEqual(key, NightModeItem.INSTANCE)) {
            return 2132017584;
        }
        if (Intrinsics.areEqual(key, FontScaleItem.INSTANCE)) {
            return 2132017289;
        }
        if (Intrinsics.areEqual(key, DistanceUnitsItem.INSTANCE)) {
            return 2132017647;
        }
        if (Intrinsics.areEqual(key, TrafficItem.INSTANCE)) {
            return 2132017193;
        }
        if (Intrinsics.areEqual(key, PrivacyItem.INSTANCE)) {
            return 2132017411;
        }
        if (Intrinsics.areEqual(key, SupportItem.INSTANCE)) {
            return 2132017476;
        }
        if (Intrinsics.areEqual(key, VersionItem.INSTANCE)) {
            return 2132018584;
        }
        if (Intrinsics.areEqual(key, CameraItem.INSTANCE)) {
            return 2132017432;
        }
        if (Intrinsics.areEqual(key, ZoomButtonsItem.INSTANCE)) {
            return 2132018480;
        }
        if (Intrinsics.areEqual(key, CacheItem.INSTANCE)) {
            return 2132017310;
        }
        if (Intrinsics.areEqual(key, AutoAcceptItem.INSTANCE)) {
            return 2132017172;
        }
        if (Intrinsics.areEqual(key, OverlayItem.INSTANCE)) {
            return 2132017577;
        }
        if (Intrinsics.areEqual(key, AddressModeItem.INSTANCE)) {
            return 2132017168;
        }
        if (Intrinsics.areEqual(key, PermissionsItem.INSTANCE)) {
            return 2132017449;
        }
        if (Intrinsics.areEqual(key, LogoutItem.INSTANCE)) {
            return 2132017373;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * obj is the value shown for the key. A value of the wrong type counts as absent and gets the
     * default subtitle. For example, Account with a non-null String shows that string, while with
     * null it shows resource 2132017486.
     */
    public final String getSubtitle(PreferenceKey key, Object obj) {
        // Unlike getTitleResId, an unmatched key returns null here instead of throwing. Results
        // follow three patterns. Account, Language, City, FontScale, Camera and AddressMode read
        // obj. Theme, Navigator, NightMode, ZoomButtons, Sound, Notifications, Vibration,
        // AutoAccept and Overlay always return a fixed string and ignore obj. The rest return
        // null.
        String string;
        if (Intrinsics.areEqual(key, AccountItem.INSTANCE)) {
            if (!(obj instanceof String)) {
                obj = null;
            }
            // After the instanceof reset above, the cast only ever sees a String or null.
            String str = (String) obj;
            if (str != null) {
                return str;
            }
            // Account, City and AddressMode store their fallback in string and reach the single
            // return at the end. The other branches return directly.
            string = getString(2132017486);
        } else {
            if (Intrinsics.areEqual(key, LanguageItem.INSTANCE)) {
                // A null anywhere along value, locale or name falls back to
                // AppLocale.DEFAULT.name, a plain name rather than a string resource.
                LocaleValue localeValue = (LocaleValue) (!(obj instanceof LocaleValue) ? null : obj);
                if (localeValue != null && localeValue.locale != null && localeValue.locale.name != null) {
                    return localeValue.locale.name;
                }
                // AppLocale.DEFAULT.name is returned as is, without going through getString.
                string = AppLocale.DEFAULT.name;
                return string;
            }
            if (Intrinsics.areEqual(key, CityItem.INSTANCE)) {
                // A missing city or city name shows resource 2132017348 instead.
                CityValue cityValue = (CityValue) (!(obj instanceof CityValue) ? null : obj);
                if (cityValue != null && cityValue.city != null && cityValue.city.name != null) {
                    return cityValue.city.name;
                }
                string = getString(2132017348);
            } else {
                if (Intrinsics.areEqual(key, ThemeItem.INSTANCE)) {
                    string = getString(2132017485);
                    return string;
                }
                if (Intrinsics.areEqual(key, NavigatorItem.INSTANCE)) {
                    string = getString(2132017245);
                    return string;
                }
                if (Intrinsics.areEqual(key, NightModeItem.INSTANCE)) {
                    string = getString(2132017195);
                    return string;
                }
                if (Intrinsics.areEqual(key, FontScaleItem.INSTANCE)) {
                    // A missing scale is labelled as FontScales.DEFAULT, so the subtitle always
                    // names a concrete scale.
                    if (!(obj instanceof FontScale)) {
                        obj = null;
                    }
                    FontScale fontScale = (FontScale) obj;
                    if (fontScale == null) {
                        fontScale = FontScales.DEFAULT;
                    }
                    // labelRes maps the scale to a resource id, and getString resolves it here.
                    // The text therefore comes from resources, not from the scale object.
                    String fontScaleLabel = getString(FontScaleLabels.labelRes(fontScale));
                    return fontScaleLabel;
                }
                if (Intrinsics.areEqual(key, CameraItem.INSTANCE)) {
                    CameraValue cameraValue = (CameraValue) (!(obj instanceof CameraValue) ? null : obj);
                    // No camera value means DefaultCameraMode, which is labelled through
                    // getCameraLabel like any other mode.
                    CameraMode cameraMode = cameraValue != null ? cameraValue.mode : null;
                    if (cameraMode == null) {
                        cameraMode = DefaultCameraMode.INSTANCE;
                    }
                    // Only a missing mode is replaced. A CameraValue whose mode is not one of the
                    // four singletons makes getCameraLabel throw, rather than falling back to the
                    // default label.
                    string = getCameraLabel(cameraMode);
                    return string;
                }
                if (Intrinsics.areEqual(key, ZoomButtonsItem.INSTANCE)) {
                    string = getString(2132018479);
                    return string;
                }
                if (Intrinsics.areEqual(key, SoundItem.INSTANCE)) {
                    string = getString(2132017240);
                    return string;
                }
                if (Intrinsics.areEqual(key, NotificationsItem.INSTANCE)) {
                    string = getString(2132017585);
                    return string;
                }
                if (Intrinsics.areEqual(key, VibrationItem.INSTANCE)) {
                    string = getString(2132017587);
                    return string;
                }
                if (Intrinsics.areEqual(key, AutoAcceptItem.INSTANCE)) {
                    string = getString(2132017173);
                    return string;
                }
                if (Intrinsics.areEqual(key, OverlayItem.INSTANCE)) {
                    string = getString(2132017578);
                    return string;
                }
                // Every other key has no subtitle. KeepScreenOnItem and LogoutItem, for example,
                // return null.
                if (!Intrinsics.areEqual(key, AddressModeItem.INSTANCE)) {
                    return null;
                }
                // AddressModeItem is the only key that gets past the check above, so the value is
                // read only for it.
                if (!(obj instanceof AddressModeValue)) {
                    obj = null;
                }
                AddressModeValue addressModeValue = (AddressModeValue) obj;
                // No address value is labelled as AddressMode.ASK.
                AddressMode addressMode = addressModeValue != null ? addressModeValue.mode : null;
                if (addressMode == null) {
                    addressMode = AddressMode.ASK;
                }
                // The mode is never null by this point, so getAddressModeLabel only sees a real
                // constant.
                string = getAddressModeLabel(addressMode);
            }
        }
        return string;
    }

    /**
     * The steps run in this order: inflate and assign the binding, restore the restart flag, set
     * up the toolbar, configure the list, and bind the store last. onStart has no binding check,
     * so it still sends ScreenStarted after an early return here.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MainPreferencesBinding inflated = (MainPreferencesBinding) setContentBinding(MainPreferencesInflater.INSTANCE, false);
        // A null binding ends onCreate early, before the restart flag is restored or the result
        // set.
        if (inflated == null) {
            return;
        }
        this.binding = inflated;
        // A restart requested before recreation keeps being reported to the caller
        this.restartRequested = bundle != null ? bundle.getBoolean("set_to_restart") : false;
        if (this.restartRequested) {
            // The result is re-issued after recreation, since the flag alone would not reach the
            // caller.
            setResult(102);
        }
        // Unlike the other screens, the toolbar is looked up on the activity itself rather than on
        // the binding root.
        ToolbarHelper.setUp((Toolbar) findViewById(2131363454), 2132017383, new MainPreferencesLambdas(this, 10), null);
        MainPreferencesBinding animatorBinding = this.binding;
        if (animatorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // With no item animator, store updates rebind rows without change animations.
        animatorBinding.preferencesList.setItemAnimator(null);
        MainPreferencesBinding adapterBinding = this.binding;
        if (adapterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        adapterBinding.preferencesList.setAdapter(this.adapter);
        MainPreferencesBinding dividerBinding = this.binding;
        if (dividerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The divider predicate receives this activity and is added after the adapter is set. The
        // change city screen adds its dividers before its adapter.
        dividerBinding.preferencesList.addItemDecoration(DividerDecorations.createFor(this, new DividerPredicate(14, this)));
        // The store is bound last, once the list has its adapter and dividers, so render always
        // has a list to fill.
        StoreBindings.bind(getStore(), this, new MainPreferencesReference(1, this, MainPreferencesActivity.class, "render", "render(Lcom/priravik/feature/preferences/main/presentation/MainPreferencesState;)V", 0, 15), new MainPreferencesReference(1, this, MainPreferencesActivity.class, "handleNews", "handleNews(Lcom/priravik/feature/preferences/main/presentation/MainPreferencesNews;)V", 0, 16));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // The key must match the "set_to_restart" key read in onCreate. Otherwise the flag comes
        // back false and result 102 is lost after recreation.
        super.onSaveInstanceState(bundle);
        // Saved so onCreate can restore the flag and set result 102 again.
        bundle.putBoolean("set_to_restart", this.restartRequested);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getStore goes through the same delegate that onCreate used when binding render and
        // handleNews.
        Store store = getStore();
        // Sent on every start, not only the first, so the store hears each time the screen becomes
        // visible again.
        store.accept(ScreenStarted.INSTANCE);
    }
}
