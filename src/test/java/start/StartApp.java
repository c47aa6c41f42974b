package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The app's start: Robolectric hosts the real app as Android would (the manifest's Application, then the launcher
 * activity), the stand-in server answers on 127.0.0.1, and a plain-text steps file drives the screens. After each
 * step it prints the current activity and its visible texts and writes a PNG of the screen.
 *
 * mvn -o -q test -Dtest=StartApp -Dseed=stubs/seed.json -Dsteps=stubs/steps.txt [-Dout=target/start]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class StartApp {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final java.util.Map<String, ServiceController<? extends Service>> services = new java.util.HashMap<>();
    private StubServer server;
    private File out;
    private int shot;
    public final List<String> log = new ArrayList<>();

    @Test
    public void run() throws Exception {
        String seed = System.getProperty("seed", "stubs/seed.json");
        String steps = System.getProperty("steps");
        start(seed, System.getProperty("out", "target/start"));
        try {
            if (steps != null) {
                for (String line : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8)) {
                    step(line);
                }
            }
        } finally {
            stop();
        }
    }

    /** Starts the stand-in server, points the app's host setting at it and opens the launcher activity. */
    public void start(String seed, String outDir) throws Exception {
        out = new File(outDir);
        out.mkdirs();
        server = StubServer.start(seed, 0);
        Application app = RuntimeEnvironment.getApplication();
        HostSetting.pointAt(app, server.baseUrl());
        // androidx's AndroidViewModelFactory keeps the first Application it is given in a static; a test run starts several apps
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // androidx.startup's AppInitializer keeps the first app and the initializers it ran in a static too
        java.lang.reflect.Field initializers = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
        initializers.setAccessible(true);
        initializers.set(null, null);
        // The device has (before the app's start-up runs) given the app its location, unless -Dpermissions=ask: then the app asks (steps allow / deny answer).
        if ("ask".equals(System.getProperty("permissions"))) {
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // Robolectric creates no content provider of the manifest: run androidx.startup's, as Android does on start.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launcher);
        report("start");
    }

    /** The stand-in server of this run. */
    public StubServer server() {
        return server;
    }

    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /** Runs one line of a steps file. */
    public void step(String line) throws Exception {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        String[] parts = line.split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "tap":
                View target = find(arg);
                if (target == null) {
                    throw new IllegalStateException("no view " + arg);
                }
                if (target.isClickable() || !tapRow(target)) {
                    target.performClick();
                }
                break;
            case "type": {
                String[] field = arg.split("\\s+", 2);
                View view = find(field[0]);
                if (!(view instanceof EditText)) {
                    throw new IllegalStateException("no field " + field[0]);
                }
                ((EditText) view).setText(field.length > 1 ? field[1] : "");
                break;
            }
            case "back":
                top().get().onBackPressed();
                break;
            case "open":
                Intent intent = arg.contains(":") ? new Intent(Intent.ACTION_VIEW, Uri.parse(arg)) : new Intent(arg);
                intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
                open(intent);
                break;
            case "allow":
            case "deny": {
                // The driver's answer to the system's permission dialog that the top activity opened.
                Activity asking = top().get();
                ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
                if (request == null) {
                    throw new IllegalStateException("no permission asked for");
                }
                int answer = parts[0].equals("allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                if (answer == PackageManager.PERMISSION_GRANTED) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                }
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, answer);
                asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                break;
            }
            case "push":
                Push.deliver(RuntimeEnvironment.getApplication(), arg);
                break;
            case "wait":
                long until = System.currentTimeMillis() + (long) (Double.parseDouble(arg.isEmpty() ? "1" : arg) * 1000);
                while (System.currentTimeMillis() < until) {
                    // The app's clock moves with the wall clock, so its delayed work runs too.
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                    settle();
                    Thread.sleep(50);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step " + line);
        }
        settle();
        report(line);
    }

    /** Lets the main looper run, starts the activities that were started and drops the finished ones. */
    private void settle() {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            ActivityController<? extends Activity> top = stack.peek();
            if (top != null) {
                // Robolectric hands out the most recent start first: several starts (startActivities) open oldest first.
                List<Intent> started = new ArrayList<>();
                Intent next;
                while ((next = nextStarted(top.get())) != null) {
                    started.add(0, next);
                }
                for (Intent intent : started) {
                    open(intent);
                    changed = true;
                }
            }
            changed |= runStartedServices();
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                ActivityController<? extends Activity> finished = stack.pop();
                finished.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    deliverResult(finished.get(), stack.peek().get());
                    stack.peek().restart().resume();
                }
                changed = true;
            }
            if (!changed) {
                return;
            }
        }
    }

    /** Services started with startService get each start as Android hands it (onStartCommand), one instance a class. */
    @SuppressWarnings("unchecked")
    private boolean runStartedServices() {
        boolean ran = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                String name = intent.getComponent().getClassName();
                ServiceController<? extends Service> service = services.get(name);
                if (service == null) {
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                    services.put(name, service);
                }
                service.withIntent(intent).startCommand(0, 0);
                ran = true;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return ran;
    }

    private static Intent nextStarted(Activity top) {
        Intent next = shadowOf(top).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A finished activity started for a result hands its result to the activity under it (onActivityResult). */
    private static void deliverResult(Activity finished, Activity below) {
        try {
            shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started without startActivityForResult: nobody waits for its result
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(app.getPackageManager());
        }
        if (component == null) {
            log.add("no activity for " + intent);
            System.out.println("no activity for " + intent);
            return;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    public ActivityController<? extends Activity> top() {
        return stack.peek();
    }

    /** The shown windows, bottom first: the activity, then its dialogs. */
    private List<View> windows() {
        List<View> views = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown()) {
                views.add(root);
            }
        }
        // the activities under the top one are not on the screen
        ActivityController<? extends Activity> top = stack.peek();
        for (ActivityController<? extends Activity> below : stack) {
            if (below != top) {
                views.remove(below.get().getWindow().getDecorView());
            }
        }
        // the activity's own window first, its dialogs over it
        if (top != null && views.remove(top.get().getWindow().getDecorView())) {
            views.add(0, top.get().getWindow().getDecorView());
        }
        return views;
    }

    /** A view by "id:name" (resource entry name) or "text:Label" (a shown text), searched from the topmost window. */
    public View find(String spec) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), spec);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View find(View view, String spec) {
        if (!view.isShown()) {
            return null;
        }
        if (spec.startsWith("id:") && view.getId() != View.NO_ID) {
            try {
                if (view.getResources().getResourceEntryName(view.getId()).equals(spec.substring(3))) {
                    return view;
                }
            } catch (RuntimeException ignored) {
                // ids made in code have no name
            }
        }
        if (spec.startsWith("text:") && view instanceof TextView
                && ((TextView) view).getText().toString().equalsIgnoreCase(spec.substring(5))) {
            return clickable(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), spec);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A row of a list (a ListView, a preference list, a list dialog) is tapped through its list, as a touch on it is. */
    private static boolean tapRow(View view) {
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        if (!(row.getParent() instanceof AdapterView)) {
            return false;
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        return position != AdapterView.INVALID_POSITION && list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static View clickable(View view) {
        View current = view;
        // a list's rows are tapped through the list (tapRow), not the list itself
        while (current != null && !current.isClickable() && current.getParent() instanceof View
                && !(current.getParent() instanceof AdapterView)) {
            current = (View) current.getParent();
        }
        return current != null && current.isClickable() ? current : view;
    }

    /** The texts shown now, topmost window last. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            collect(root, texts);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            texts.add("toast: " + toast);
        }
        android.app.NotificationManager notifications = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        for (android.app.Notification shown : shadowOf(notifications).getAllNotifications()) {
            texts.add("notification: " + shadowOf(shown).getContentTitle() + " / " + shadowOf(shown).getContentText());
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private void report(String step) throws Exception {
        ActivityController<? extends Activity> top = stack.peek();
        String activity = top == null ? "(none)" : top.get().getClass().getName();
        List<String> texts = texts();
        String line = String.format("[%02d] %s -> %s %s", shot, step, activity, texts);
        log.add(line);
        System.out.println(line);
        List<View> roots = windows();
        if (roots.isEmpty()) {
            shot++;
            return;
        }
        View base = roots.get(0);
        int width = Math.max(base.getWidth(), 1);
        int height = Math.max(base.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            canvas.save();
            canvas.translate((width - root.getWidth()) / 2f, (height - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream png = new FileOutputStream(new File(out, String.format("step-%02d.png", shot++)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
