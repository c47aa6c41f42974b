/*
 * Shows city maps with one of three navigation start screens: online maps, offline maps, or a
 * screen asking for storage permission. The choice comes from the is_offline launch extra and the
 * storage permission check. The navigation graph is built on every resume but is only replaced
 * when the chosen start screen changes. For offline storage it can ask the user to pick a document
 * tree, check the result with isTreeUri, keep a persistable permission on it and pass its URI
 * string to the view model. Launcher starts the activity for a result and shows an error toast if
 * launching throws.
 */
package com.priravik.driver.feature.citymaps;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import com.priravik.R;
import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.domain.repository.maps.CityMapsRepository;
import com.priravik.driver.feature.dialog.Dialog;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.util.ActivityLauncher;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.location.LocationPermissions;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class CityMapsActivity extends BaseActivity {
    public static final Launcher Companion = new Launcher(null);
    /**
     * Lazy, so the extra is read only when first needed, after the activity has its intent;
     * defaults to false.
     */
    private final Lazy isOfflineLazy;
    /**
     * View model kept in this activity's ViewModelStore. The factory below ignores the requested
     * class and always creates CityMapsViewModel with a repository from the container.
     */
    private final Lazy viewModelLazy;
    /**
     * Last start destination applied. It begins at 0, so the first setupNavGraph call always sets
     * the graph, because generated resource ids are nonzero.
     */
    private int navStartDestination;

    public CityMapsActivity() {
        final class IsOfflineProvider extends Lambda implements Function0 {
            public final boolean readOffline() {
                return CityMapsActivity.this.getIntent().getBooleanExtra("is_offline", false);
            }

            IsOfflineProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return Boolean.valueOf(readOffline());
            }
        }
        this.isOfflineLazy = LazyKt.lazy(new IsOfflineProvider());
        final class CityMapsViewModelFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends ViewModel> T create(Class<T> cls) {
                        Intrinsics.checkNotNullParameter(cls, "modelClass");
                        CityMapsActivity cityMapsActivity = CityMapsActivity.this;
                        Function0 parameters = null;
                        return (T) new CityMapsViewModel((CityMapsRepository) ComponentCallbackExtKt.getKoin(cityMapsActivity).get(Reflection.getOrCreateKotlinClass(CityMapsRepository.class), null, parameters));
                    }
                };
            }

            CityMapsViewModelFactory() {
                super(0);
            }
        }
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CityMapsViewModel.class), new ViewModelStoreProvider(this), new CityMapsViewModelFactory());
    }

    private final boolean hasStoragePermission() {
        // From API 30 on, this returns true regardless of the WRITE_EXTERNAL_STORAGE grant.
        return LocationPermissions.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") || Build.VERSION.SDK_INT >= 30;
    }

    private final void setupNavGraph() {
        NavController controller = Navigation.findNavController(this, R.id.maps_host_fragment);
        NavGraph c2 = controller.getNavInflater().inflate(R.xml.activity_city_maps);
        // Example: an online launch gives onlineMaps whatever the permission. Offline with the
        // permission gives offlineMaps, and offline without it gives noStoragePermission.
        int start = !isOffline() ? R.id.onlineMaps : hasStoragePermission() ? R.id.offlineMaps : R.id.noStoragePermission;
        // The graph is inflated on every call but set only when the start screen changed, so an
        // unchanged resume keeps the current back stack.
        if (start == this.navStartDestination) {
            return;
        }
        this.navStartDestination = start;
        c2.setStartDestination(start);
        controller.setGraph(c2);
    }

    /**
     * Accepts a tree only if its decoded last path segment, split on ':' with blank parts dropped,
     * has exactly one part, and the encoded URI ends in %3A, the escaped colon. Example: a last
     * segment 'abc:' passes, while 'abc:Maps' gives two parts and fails.
     */
    private final boolean isTreeUri(Uri uri) {
        List pathSegments = uri.getPathSegments();
        String str = "pathSegments";
        Intrinsics.checkNotNullExpressionValue(pathSegments, str);
        CharSequence charSequence = (CharSequence) CollectionsKt.last(pathSegments);
        Intrinsics.checkNotNullExpressionValue(charSequence, "pathSegments.last()");
        Iterable f0 = StringsKt.split(charSequence, new String[]{":"}, false, 0);
        ArrayList arrayList = new ArrayList();
        for (Object next : f0) {
            if (!StringsKt.isBlank((String) next)) {
                arrayList.add(next);
            }
        }
        if (arrayList.size() == 1) {
            String uri2 = uri.toString();
            Intrinsics.checkNotNullExpressionValue(uri2, "toString()");
            if (StringsKt.endsWith(uri2, "%3A", false)) {
                return true;
            }
        }
        return false;
    }

    @TargetApi(21)
    private final void persistUriPermission(Uri uri, int i2) {
        // Keeps only the read (1) and write (2) grant bits from the result flags, the only flags
        // takePersistableUriPermission accepts.
        getContentResolver().takePersistableUriPermission(uri, (i2 & 1) | (i2 & 2));
    }

    @TargetApi(21)
    public final void openDocumentTree() {
        // Explains the need in a dialog first. Choosing Select opens the system document tree
        // picker under request code 123, which onActivityResult handles.
        Dialog.DialogBuilder dialogBuilder = new Dialog.DialogBuilder(this);
        dialogBuilder.setTitle(R.string.WarningExcl);
        dialogBuilder.setMessage(R.string.NeedPermission);
        dialogBuilder.setPositiveButton(R.string.Select);
        final class OpenTreeAction extends Lambda implements Function0 {
            public final void open() {
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                CityMapsActivity.this.startActivityForResult(intent, 123);
            }

            OpenTreeAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                open();
                return Unit.INSTANCE;
            }
        }
        dialogBuilder.setPositiveAction(new OpenTreeAction());
        dialogBuilder.setNegativeButton(R.string.CancelCaps);
        dialogBuilder.show();
    }

    @Override
    public void finishIfNeeded() {
        // Sets result code 102 only when the debug location flag is on; otherwise the result is
        // left as it was.
        if (AppSoundSettings.debugLocationEnabled) {
            setResult(102);
        }
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void onActivityResult(int i2, int i3, Intent intent) {
        // Only a RESULT_OK (-1) answer to request 123 is handled here. Any other result or request
        // goes to the base class, and a missing intent or data URI is ignored.
        if (i3 != -1) {
            super.onActivityResult(i2, i3, intent);
        } else if (i2 != 123) {
            super.onActivityResult(i2, i3, intent);
        } else if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                Intrinsics.checkNotNullExpressionValue(data, "data?.data ?: return");
                // A tree that fails isTreeUri reopens the explanation dialog. The user is asked
                // again until an accepted tree is picked or the dialog is cancelled.
                if (!isTreeUri(data)) {
                    openDocumentTree();
                    return;
                }
                // The permission is made persistable before the URI is stored, so access to the
                // stored address is kept across restarts.
                persistUriPermission(data, intent.getFlags());
                CityMapsViewModel viewModel = getViewModel();
                String uri = data.toString();
                Intrinsics.checkNotNullExpressionValue(uri, "treeUri.toString()");
                viewModel.setStorageTreeUri(uri);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initLayoutWithToolbar(R.layout.activity_city_maps, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The graph is rebuilt on resume only when the start destination differs, so a permission
        // granted while paused changes the start destination.
        setupNavGraph();
    }

    private final CityMapsViewModel getViewModel() {
        return (CityMapsViewModel) this.viewModelLazy.getValue();
    }

    private final boolean isOffline() {
        return ((Boolean) this.isOfflineLazy.getValue()).booleanValue();
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Any throwable from building or starting the intent is caught and reported with a generic
         * error toast instead of crashing.
         */
        public final void start(Activity activity, int i2, boolean z) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            try {
                Intent intent = new Intent(activity, CityMapsActivity.class).putExtra("is_offline", z);
                Intrinsics.checkNotNullExpressionValue(intent, "Intent(activity, CityMap\u2026_OFFLINE_MAPS, isOffline)");
                activity.startActivityForResult(intent, i2);
            } catch (Throwable th) {
                ToastUtils.show(activity, R.string.ErrorTryAgain, false);
            }
        }

        /**
         * Same as start, but launched from the fragment, so the result is delivered to the
         * fragment; the flag goes in as an is_offline pair.
         */
        public final void startFromFragment(Fragment fragment, int i2, boolean z) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            try {
                Pair[] pairs = {TuplesKt.to("is_offline", Boolean.valueOf(z))};
                FragmentActivity requireActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                fragment.startActivityForResult(ActivityLauncher.createIntent(requireActivity, CityMapsActivity.class, pairs), i2);
            } catch (Throwable th) {
                ToastUtils.show(fragment.requireContext(), R.string.ErrorTryAgain, false);
            }
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
