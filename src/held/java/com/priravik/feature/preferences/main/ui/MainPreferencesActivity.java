package com.priravik.feature.preferences.main.ui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import unnamed.AccountItem;
import unnamed.AdapterBuilder;
import unnamed.AdapterDsl;
import unnamed.AddressMode;
import unnamed.AddressModeItem;
import unnamed.AddressModeValue;
import unnamed.AppLocale;
import unnamed.AutoAcceptItem;
import unnamed.AutoSwitchThemeItem;
import unnamed.BackCameraMode;
import unnamed.BaseActivity;
import unnamed.ButtonPreferenceItem;
import unnamed.CacheItem;
import unnamed.CameraItem;
import unnamed.CameraMode;
import unnamed.CameraValue;
import unnamed.Checks;
import unnamed.CityItem;
import unnamed.CityValue;
import unnamed.DefaultCameraMode;
import unnamed.DelegateAdapter;
import unnamed.DelegateSpec;
import unnamed.DiffCallback;
import unnamed.DiffConfig;
import unnamed.DistanceUnitsItem;
import unnamed.DividerDecorations;
import unnamed.DividerPredicate;
import unnamed.ExternalCameraMode;
import unnamed.FontScale;
import unnamed.FontScaleItem;
import unnamed.FontScaleLabels;
import unnamed.FontScales;
import unnamed.FrontCameraMode;
import unnamed.ItemBinders;
import unnamed.ItemLambdas;
import unnamed.KeepScreenOnItem;
import unnamed.LanguageItem;
import unnamed.LauncherFactory;
import unnamed.LazyValue;
import unnamed.Lists;
import unnamed.LocaleValue;
import unnamed.LogoutItem;
import unnamed.MainPreferencesBinding;
import unnamed.MainPreferencesInflater;
import unnamed.MainPreferencesLambdas;
import unnamed.MainPreferencesReference;
import unnamed.MapItem;
import unnamed.NavigatorItem;
import unnamed.NightModeItem;
import unnamed.NotificationsItem;
import unnamed.OverlayItem;
import unnamed.PermissionsItem;
import unnamed.PreferenceClickHandler;
import unnamed.PreferenceDefaults;
import unnamed.PreferenceKey;
import unnamed.PrivacyItem;
import unnamed.PropertyInfo;
import unnamed.ReadOnlyPropertyInfo;
import unnamed.ResultCallbacks;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.ScreenStarted;
import unnamed.SectionItem;
import unnamed.SoundItem;
import unnamed.StateHolder;
import unnamed.Store;
import unnamed.StoreBindings;
import unnamed.StoreDelegate;
import unnamed.StoreDelegates;
import unnamed.SupportItem;
import unnamed.SwitchPreferenceItem;
import unnamed.TextPreferenceItem;
import unnamed.ThemeItem;
import unnamed.ToolbarSetup;
import unnamed.TrafficItem;
import unnamed.VersionItem;
import unnamed.VibrationItem;
import unnamed.ViewBindings;
import unnamed.WhenBranches;
import unnamed.ZoomButtonsItem;

public final class MainPreferencesActivity extends BaseActivity {
    /**
     * Index 0 is the property metadata getStore passes to store$delegate.
     */
    public static final PropertyInfo[] delegatedProperties = {new ReadOnlyPropertyInfo(MainPreferencesActivity.class, "store", "getStore()Lcom/priravik/tea/Store;")};

    public static final PreferenceDefaults defaultFactory = new PreferenceDefaults(18);
    public MainPreferencesBinding binding;

    public final PreferenceClickHandler clickHandler;
    /**
     * When true, the activity result is 102. The flag is saved under "set_to_restart" so it
     * survives recreation.
     */
    public boolean restartRequested;

    public final DelegateAdapter adapter;

    public final StateHolder stateHolder = new StateHolder();

    public final StoreDelegate store$delegate = StoreDelegates.create(null, new MainPreferencesLambdas(this, 0), 3);

    public final LazyValue router = new LazyValue(new MainPreferencesLambdas(this, 5));

    /**
     * Every launcher is registered during construction, before any lifecycle callback runs.
     */
    public final ResultLauncher launcher = LauncherFactory.create(this);

    public final ResultLauncher firstLauncher = (ResultLauncher) registerForResult(new ResultCallbacks(this, 0), new ResultContract(3));

    public final ResultLauncher secondLauncher = (ResultLauncher) registerForResult(new ResultCallbacks(this, 1), new ResultContract(3));

    public MainPreferencesActivity() {
        this.clickHandler = new PreferenceClickHandler(this, 0);
        // One delegate per row type of the preferences list
        AdapterBuilder builder = new AdapterBuilder(Lists.EMPTY);
        DiffCallback diffCallback = new DiffCallback();
        // List updates compare items through this comparator.
        diffCallback.comparator = new ItemLambdas(7);
        builder.diffConfig = new DiffConfig(diffCallback);
        DelegateSpec textSpec = new DelegateSpec();
        textSpec.itemClass = TextPreferenceItem.class;
        textSpec.layout(2131558796);
        textSpec.binder = new ItemLambdas(8, this);
        // addDelegate registers the spec just filled and returns a fresh one. The last one,
        // buttonSpec, is registered by build.
        DelegateSpec switchSpec = AdapterDsl.addDelegate(builder, textSpec);
        switchSpec.itemClass = SwitchPreferenceItem.class;
        switchSpec.layout(2131558823);
        switchSpec.binder = new ItemBinders(this, 0);
        DelegateSpec sectionSpec = AdapterDsl.addDelegate(builder, switchSpec);
        sectionSpec.itemClass = SectionItem.class;
        sectionSpec.layout(2131558842);
        sectionSpec.binder = new ItemBinders(this, 1);
        DelegateSpec buttonSpec = AdapterDsl.addDelegate(builder, sectionSpec);
        buttonSpec.itemClass = ButtonPreferenceItem.class;
        buttonSpec.layout(2131558809);
        buttonSpec.binder = new ItemBinders(this, 2);
        this.adapter = AdapterDsl.build(builder, buttonSpec, builder);
    }

    /**
     * Each AddressMode maps to one label. A constant without a case reaches WhenBranches.noMatch.
     */
    public final String getAddressModeLabel(AddressMode mode) {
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
                WhenBranches.noMatch();
                return null;
        }
    }

    /**
     * Only the four singleton camera modes are recognised. Any other mode reaches
     * WhenBranches.noMatch.
     */
    public final String getCameraLabel(CameraMode cameraMode) {
        if (Checks.areEqual(cameraMode, DefaultCameraMode.INSTANCE)) {
            String string = getString(2132017410);
            return string;
        }
        if (Checks.areEqual(cameraMode, FrontCameraMode.INSTANCE)) {
            String string2 = getString(2132017175);
            return string2;
        }
        if (Checks.areEqual(cameraMode, BackCameraMode.INSTANCE)) {
            String string3 = getString(2132017351);
            return string3;
        }
        if (Checks.areEqual(cameraMode, ExternalCameraMode.INSTANCE)) {
            String string4 = getString(2132017333);
            return string4;
        }
        WhenBranches.noMatch();
        return null;
    }

    public final Store getStore() {
        return (Store) this.store$delegate.getValue(delegatedProperties[0], this);
    }

    /**
     * Each preference key maps to one title string. A key without a branch reaches noMatch, so a
     * new key needs a branch here. The font scale title is the same string FontScaleActivity shows
     * in its toolbar.
     */
    public static int getTitleResId(PreferenceKey key) {
        if (Checks.areEqual(key, AccountItem.INSTANCE)) {
            return 2132018217;
        }
        if (Checks.areEqual(key, LanguageItem.INSTANCE)) {
            return 2132017312;
        }
        if (Checks.areEqual(key, CityItem.INSTANCE)) {
            return 2132017335;
        }
        if (Checks.areEqual(key, ThemeItem.INSTANCE)) {
            return 2132017484;
        }
        if (Checks.areEqual(key, AutoSwitchThemeItem.INSTANCE)) {
            return 2132017474;
        }
        if (Checks.areEqual(key, KeepScreenOnItem.INSTANCE)) {
            return 2132017356;
        }
        if (Checks.areEqual(key, SoundItem.INSTANCE)) {
            return 2132017239;
        }
        if (Checks.areEqual(key, NotificationsItem.INSTANCE)) {
            return 2132017586;
        }
        if (Checks.areEqual(key, VibrationItem.INSTANCE)) {
            return 2132017588;
        }
        if (Checks.areEqual(key, MapItem.INSTANCE)) {
            return 2132017341;
        }
        if (Checks.areEqual(key, NavigatorItem.INSTANCE)) {
            return 2132017244;
        }
        if (Checks.areEqual(key, NightModeItem.INSTANCE)) {
            return 2132017584;
        }
        if (Checks.areEqual(key, FontScaleItem.INSTANCE)) {
            return 2132017289;
        }
        if (Checks.areEqual(key, DistanceUnitsItem.INSTANCE)) {
            return 2132017647;
        }
        if (Checks.areEqual(key, TrafficItem.INSTANCE)) {
            return 2132017193;
        }
        if (Checks.areEqual(key, PrivacyItem.INSTANCE)) {
            return 2132017411;
        }
        if (Checks.areEqual(key, SupportItem.INSTANCE)) {
            return 2132017476;
        }
        if (Checks.areEqual(key, VersionItem.INSTANCE)) {
            return 2132018584;
        }
        if (Checks.areEqual(key, CameraItem.INSTANCE)) {
            return 2132017432;
        }
        if (Checks.areEqual(key, ZoomButtonsItem.INSTANCE)) {
            return 2132018480;
        }
        if (Checks.areEqual(key, CacheItem.INSTANCE)) {
            return 2132017310;
        }
        if (Checks.areEqual(key, AutoAcceptItem.INSTANCE)) {
            return 2132017172;
        }
        if (Checks.areEqual(key, OverlayItem.INSTANCE)) {
            return 2132017577;
        }
        if (Checks.areEqual(key, AddressModeItem.INSTANCE)) {
            return 2132017168;
        }
        if (Checks.areEqual(key, PermissionsItem.INSTANCE)) {
            return 2132017449;
        }
        if (Checks.areEqual(key, LogoutItem.INSTANCE)) {
            return 2132017373;
        }
        WhenBranches.noMatch();
        return 0;
    }

    /**
     * obj is the value shown for the key. A value of the wrong type counts as absent and gets the
     * default subtitle. For example, Account with a non-null String shows that string, while with
     * null it shows resource 2132017486.
     */
    public final String getSubtitle(PreferenceKey key, Object obj) {
        String string;
        if (Checks.areEqual(key, AccountItem.INSTANCE)) {
            if (!(obj instanceof String)) {
                obj = null;
            }
            String str = (String) obj;
            if (str != null) {
                return str;
            }
            string = getString(2132017486);
        } else {
            if (Checks.areEqual(key, LanguageItem.INSTANCE)) {
                // A null anywhere along value, locale or name falls back to
                // AppLocale.DEFAULT.name, a plain name rather than a string resource.
                LocaleValue localeValue = (LocaleValue) (!(obj instanceof LocaleValue) ? null : obj);
                if (localeValue != null && localeValue.locale != null && localeValue.locale.name != null) {
                    return localeValue.locale.name;
                }
                string = AppLocale.DEFAULT.name;
                return string;
            }
            if (Checks.areEqual(key, CityItem.INSTANCE)) {
                // A missing city or city name shows resource 2132017348 instead.
                CityValue cityValue = (CityValue) (!(obj instanceof CityValue) ? null : obj);
                if (cityValue != null && cityValue.city != null && cityValue.city.name != null) {
                    return cityValue.city.name;
                }
                string = getString(2132017348);
            } else {
                if (Checks.areEqual(key, ThemeItem.INSTANCE)) {
                    string = getString(2132017485);
                    return string;
                }
                if (Checks.areEqual(key, NavigatorItem.INSTANCE)) {
                    string = getString(2132017245);
                    return string;
                }
                if (Checks.areEqual(key, NightModeItem.INSTANCE)) {
                    string = getString(2132017195);
                    return string;
                }
                if (Checks.areEqual(key, FontScaleItem.INSTANCE)) {
                    // A missing scale is labelled as FontScales.DEFAULT, so the subtitle always
                    // names a concrete scale.
                    if (!(obj instanceof FontScale)) {
                        obj = null;
                    }
                    FontScale fontScale = (FontScale) obj;
                    if (fontScale == null) {
                        fontScale = FontScales.DEFAULT;
                    }
                    String fontScaleLabel = getString(FontScaleLabels.labelRes(fontScale));
                    return fontScaleLabel;
                }
                if (Checks.areEqual(key, CameraItem.INSTANCE)) {
                    CameraValue cameraValue = (CameraValue) (!(obj instanceof CameraValue) ? null : obj);
                    // No camera value means DefaultCameraMode, which is labelled through
                    // getCameraLabel like any other mode.
                    CameraMode cameraMode = cameraValue != null ? cameraValue.mode : null;
                    if (cameraMode == null) {
                        cameraMode = DefaultCameraMode.INSTANCE;
                    }
                    string = getCameraLabel(cameraMode);
                    return string;
                }
                if (Checks.areEqual(key, ZoomButtonsItem.INSTANCE)) {
                    string = getString(2132018479);
                    return string;
                }
                if (Checks.areEqual(key, SoundItem.INSTANCE)) {
                    string = getString(2132017240);
                    return string;
                }
                if (Checks.areEqual(key, NotificationsItem.INSTANCE)) {
                    string = getString(2132017585);
                    return string;
                }
                if (Checks.areEqual(key, VibrationItem.INSTANCE)) {
                    string = getString(2132017587);
                    return string;
                }
                if (Checks.areEqual(key, AutoAcceptItem.INSTANCE)) {
                    string = getString(2132017173);
                    return string;
                }
                if (Checks.areEqual(key, OverlayItem.INSTANCE)) {
                    string = getString(2132017578);
                    return string;
                }
                // Every other key has no subtitle. KeepScreenOnItem and LogoutItem, for example,
                // return null.
                if (!Checks.areEqual(key, AddressModeItem.INSTANCE)) {
                    return null;
                }
                if (!(obj instanceof AddressModeValue)) {
                    obj = null;
                }
                AddressModeValue addressModeValue = (AddressModeValue) obj;
                // No address value is labelled as AddressMode.ASK.
                AddressMode addressMode = addressModeValue != null ? addressModeValue.mode : null;
                if (addressMode == null) {
                    addressMode = AddressMode.ASK;
                }
                string = getAddressModeLabel(addressMode);
            }
        }
        return string;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MainPreferencesBinding inflated = (MainPreferencesBinding) ViewBindings.setContent(this, MainPreferencesInflater.INSTANCE, 12);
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
        ToolbarSetup.setUp((Toolbar) findViewById(2131363454), 2132017383, new MainPreferencesLambdas(this, 10), null, 12);
        MainPreferencesBinding animatorBinding = this.binding;
        if (animatorBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        // With no item animator, store updates rebind rows without change animations.
        animatorBinding.preferencesList.setItemAnimator(null);
        MainPreferencesBinding adapterBinding = this.binding;
        if (adapterBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        adapterBinding.preferencesList.setAdapter(this.adapter);
        MainPreferencesBinding dividerBinding = this.binding;
        if (dividerBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        dividerBinding.preferencesList.addItemDecoration(DividerDecorations.createFor(this, new DividerPredicate(14, this)));
        // The store is bound last, once the list has its adapter and dividers, so render always
        // has a list to fill.
        StoreBindings.bind(getStore(), this, new MainPreferencesReference(1, this, MainPreferencesActivity.class, "render", "render(Lcom/priravik/feature/preferences/main/presentation/MainPreferencesState;)V", 0, 15), new MainPreferencesReference(1, this, MainPreferencesActivity.class, "handleNews", "handleNews(Lcom/priravik/feature/preferences/main/presentation/MainPreferencesNews;)V", 0, 16));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saved so onCreate can restore the flag and set result 102 again.
        bundle.putBoolean("set_to_restart", this.restartRequested);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Store store = getStore();
        // Sent on every start, not only the first, so the store hears each time the screen becomes
        // visible again.
        store.messages.send(ScreenStarted.INSTANCE);
    }
}
