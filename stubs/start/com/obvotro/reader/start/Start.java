// The start: the host's part of running the app here. It starts the stand-in server on the api_base_url address,
// runs the manifest's launcher activity under Robolectric (the app's host on this machine), follows every activity
// the app starts, and plays a script of the user's steps, printing what the screen shows after each one.
package com.obvotro.reader.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvotro.reader.R;
import com.obvotro.reader.server.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Start.DeviceBack.class)
public class Start {

    /** Back on a device finishes the screen through its own finish(); Robolectric's shadow skips that override. */
    @Implements(Activity.class)
    public static class DeviceBack extends ShadowActivity {
        @Implementation
        @Override
        protected void onBackPressed() {
            realActivity.finish();
        }
    }

    /** Without a script: the first screen, then the home. */
    private static final List<String> DEFAULT_STEPS = java.util.Arrays.asList("tap-text 男", "tap-text 确定", "tap-text 加入书架");

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("start.script", args.length > 0 ? args[0] : "");
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(f -> {
            System.err.println("error: " + f.getMessage());
            f.getException().printStackTrace();
        });
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
        Activity activity() {
            return controller.get();
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private Application app;
    private int step;
    private int toastsSeen;
    private StubServer server;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Uri base = Uri.parse(app.getString(R.string.api_base_url));
        server = StubServer.start(base.getPort());
        try {
            String script = System.getProperty("start.script", "");
            List<String> steps = script.isEmpty() ? DEFAULT_STEPS : Files.readAllLines(Paths.get(script));
            // The host's user has granted what the app asks for.
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(
                    app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            launch(launch, -1);
            settle();
            print("launch");
            for (String s : steps) {
                s = s.trim();
                if (s.isEmpty() || s.startsWith("#")) continue;
                play(s);
                settle();
                print(s);
            }
        } finally {
            server.stop();
        }
    }

    private void play(String s) throws Exception {
        String[] w = s.split("\\s+", 3);
        switch (w[0]) {
            case "show":
                return;
            case "back":
                // The device's back key, to the top window.
                key(topWindow(), KeyEvent.KEYCODE_BACK);
                return;
            case "tap":
                click(findById(w[1]));
                return;
            case "tap-text":
                View v = findByText(s.substring(s.indexOf(' ') + 1));
                while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                click(v);
                return;
            case "long-press":
            case "long-press-text":
                View held = w[0].equals("long-press") ? findById(w[1]) : findByText(s.substring(s.indexOf(' ') + 1));
                while (!held.isLongClickable() && held.getParent() instanceof View) held = (View) held.getParent();
                held.performLongClick();
                return;
            case "touch":
            case "swipe":
                // A finger on the top window at points given in per cent of its width and height.
                View window = topWindow();
                String[] p = s.split("\\s+");
                boolean swipe = p.length > 4;
                float x1 = percent(p[1], window.getWidth()), y1 = percent(p[2], window.getHeight());
                float x2 = swipe ? percent(p[3], window.getWidth()) : x1, y2 = swipe ? percent(p[4], window.getHeight()) : y1;
                long t = SystemClock.uptimeMillis();
                finger(window, t, t, MotionEvent.ACTION_DOWN, x1, y1);
                // A swipe is ten moves 20 ms apart, so down to up takes 220 ms; a touch lifts
                // after 50 ms.
                for (int i = 1; i <= 10 && swipe; i++) {
                    finger(window, t, t + i * 20, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
                }
                finger(window, t, t + (swipe ? 220 : 50), MotionEvent.ACTION_UP, x2, y2);
                return;
            // The text is set in one go and replaces what the field held, with no key events or
            // input method as on a device.
            case "type":
                ((EditText) focus(w[1])).setText(w.length > 2 ? w[2] : "");
                return;
            case "enter":
                // The keyboard's enter key on that field.
                key(focus(w[1]), KeyEvent.KEYCODE_ENTER);
                return;
            case "sms":
                String code = server.lastSmsCode(w[2]);
                if (code == null) throw new IllegalStateException("the server sent no code to " + w[2]);
                ((EditText) focus(w[1])).setText(code);
                return;
            case "item":
                RecyclerView list = (RecyclerView) findById(w[1]);
                int position = Integer.parseInt(w[2]);
                list.scrollToPosition(position);
                settle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                if (holder == null) throw new IllegalStateException("no row " + position + " in " + w[1]);
                click(holder.itemView);
                return;
            case "start":
                String[] parts = s.split("\\s+");
                Intent intent = new Intent().setComponent(findActivity(parts[1]));
                for (int i = 2; i < parts.length; i++) {
                    String[] kv = parts[i].split("=", 2);
                    String value = kv.length > 1 ? kv[1] : "";
                    // Extras can only be strings or booleans, so "n=5" arrives as the string "5".
                    if (value.equals("true") || value.equals("false")) {
                        intent.putExtra(kv[0], Boolean.parseBoolean(value));
                    } else {
                        intent.putExtra(kv[0], value);
                    }
                }
                launch(intent, -1);
                return;
            default:
                throw new IllegalArgumentException("unknown step: " + s);
        }
    }

    private void click(View v) {
        if (v == null) throw new IllegalStateException("nothing to tap");
        // A switch's click has toggled it already. A view set unclickable takes no click, as under a
        // finger.
        if (!(v.isClickable() && v.performClick()) && !(v instanceof CompoundButton)) {
            // Views that act on touch alone get a tap as a touch down and up at their centre.
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
            long t = android.os.SystemClock.uptimeMillis();
            // Unlike a finger's touch, these events go straight to the view in its own coordinates
            // and skip the touch handling of its parents.
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    private static float percent(String value, int size) {
        return size * Float.parseFloat(value.replace("%", "")) / 100f;
    }

    private static void finger(View window, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void key(View target, int keyCode) {
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** A finger that types into a field has focused it. */
    private View focus(String name) {
        View field = findById(name);
        field.requestFocus();
        // Robolectric keeps the activity's current focus apart from the views': the host sets it.
        if (field.getRootView() == top().activity().getWindow().getDecorView()) shadowOf(top().activity()).setCurrentFocus(field);
        return field;
    }

    private ComponentName findActivity(String name) throws Exception {
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return new ComponentName(app, info.name);
            }
        }
        throw new IllegalArgumentException("no registered activity " + name);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            // An implicit intent (web page, share, dial ...) has no screen of the app's own: the host shows none.
            System.out.println("host: no app here for " + intent);
            return;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        ActivityInfo info = app.getPackageManager().getActivityInfo(component, 0);
        // Here singleTask and singleInstance only trigger a clear-top search of this one stack; on
        // Android they also choose the task, and a singleInstance activity runs alone in a task of
        // its own.
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.activity().getClass() != cls) continue;
            if (clearTop || (singleTop && i == stack.size() - 1)) {
                while (stack.size() - 1 > i) stack.get(stack.size() - 1).activity().finish();
                finishScreens();
                screen.controller.newIntent(intent);
                return;
            }
            break;
        }
        // The screen below is paused and stopped before the new one is created; on Android its
        // onStop comes only after the new activity has resumed.
        if (!stack.isEmpty()) top().controller.pause().stop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(new Screen(controller, requestCode));
    }

    private Screen top() {
        return stack.get(stack.size() - 1);
    }

    /** Lets the app's work run: the main looper, the network and the activities it starts or finishes. */
    private void settle() throws Exception {
        // Each settle lasts the full three seconds of wall time whatever the app does, and runs
        // the main looper in 100 ms slices.
        long deadline = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < deadline) {
            // The app's clock moves on with the host's, so its timers run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            boolean changed = finishScreens();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                int requestCode = -1;
                if (!stack.isEmpty()) {
                    ShadowActivity.IntentForResult forResult = shadowOf(top().activity()).peekNextStartedActivityForResult();
                    if (forResult != null && forResult.intent.filterEquals(next)) {
                        requestCode = shadowOf(top().activity()).getNextStartedActivityForResult().requestCode;
                    }
                }
                launch(next, requestCode);
                changed = true;
            }
            // On Android, finishing the last activity just leaves the app; here it ends the run
            // with an error.
            if (stack.isEmpty()) throw new IllegalStateException("the app closed its last screen");
            if (!changed) Thread.sleep(100);
        }
    }

    /** Ends the finished activities, handing results back to the screen below. */
    private boolean finishScreens() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (!screen.activity().isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            // The finished screen is stopped and destroyed before the one below restarts and
            // resumes; Android resumes the one below first and only then stops and destroys the
            // finished one.
            if (wasTop) screen.controller.pause();
            screen.controller.stop().destroy();
            if (screen.requestCode >= 0 && i > 0) {
                ShadowActivity finished = shadowOf(screen.activity());
                shadowOf(stack.get(i - 1).activity()).receiveResult(
                        screen.activity().getIntent(), finished.getResultCode(), finished.getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) top().controller.start().resume();
            changed = true;
        }
        return changed;
    }

    /** The activity a window's context belongs to, or null. */
    private static Activity activityOf(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The windows a user sees, bottom to top: the top activity, then its showing dialogs and popup windows. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        roots.add(top().activity().getWindow().getDecorView());
        List<View> screens = new ArrayList<>();
        for (Screen screen : stack) screens.add(screen.activity().getWindow().getDecorView());
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            Activity owner = activityOf(v.getContext());
            if (!screens.contains(v) && v.isShown() && (owner == null || owner == top().activity())) roots.add(v);
        }
        return roots;
    }

    private static boolean isPopup(View root) {
        return root.getClass().getName().endsWith("PopupDecorView");
    }

    private View topWindow() {
        List<View> roots = windows();
        return roots.get(roots.size() - 1);
    }

    private View findById(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        List<View> roots = windows();
        View v = findShown(roots.get(roots.size() - 1), id);
        if (v == null) throw new IllegalStateException("no visible view " + name);
        return v;
    }

    private static View findShown(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findShown(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View findByText(String text) {
        // A finger reaches only the top window.
        List<TextView> shown = texts(windows().get(windows().size() - 1));
        for (TextView t : shown) {
            if (t.getText().toString().trim().equals(text)) return t;
        }
        for (TextView t : shown) {
            if (t.getText().toString().contains(text)) return t;
        }
        throw new IllegalStateException("no visible text " + text);
    }

    private static List<TextView> texts(View root) {
        List<TextView> found = new ArrayList<>();
        collect(root, found);
        found.sort((a, b) -> {
            int[] pa = new int[2], pb = new int[2];
            a.getLocationOnScreen(pa);
            b.getLocationOnScreen(pb);
            return pa[1] != pb[1] ? Integer.compare(pa[1], pb[1]) : Integer.compare(pa[0], pb[0]);
        });
        return found;
    }

    private static void collect(View v, List<TextView> found) {
        if (!v.isShown()) return;
        Rect visible = new Rect();
        if (v instanceof TextView && v.getGlobalVisibleRect(visible) && (((TextView) v).getText().length() > 0 || v instanceof CompoundButton)) {
            found.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), found);
        }
    }

    private void print(String s) throws Exception {
        step++;
        StringBuilder b = new StringBuilder();
        b.append("== step ").append(step).append(": ").append(s).append('\n');
        b.append("activity: ").append(top().activity().getClass().getName()).append('\n');
        List<Dialog> ofFragments = new ArrayList<>();
        if (top().activity() instanceof android.support.v4.app.FragmentActivity) {
            for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) top().activity())
                    .getSupportFragmentManager().getFragments()) {
                if (f instanceof android.support.v4.app.DialogFragment && ((android.support.v4.app.DialogFragment) f).getDialog() != null
                        && ((android.support.v4.app.DialogFragment) f).getDialog().isShowing()) {
                    b.append("dialog: ").append(f.getClass().getName()).append('\n');
                    ofFragments.add(((android.support.v4.app.DialogFragment) f).getDialog());
                }
            }
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && !ofFragments.contains(d) && activityOf(d.getContext()) == top().activity()) {
                b.append("dialog: ").append(d.getClass().getName()).append('\n');
            }
        }
        List<View> roots = windows();
        for (View root : roots) {
            if (isPopup(root)) {
                b.append("popup: ").append(ReflectionHelpers.getField(root, "this$0").getClass().getName()).append('\n');
            }
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (Toast toast : toasts.subList(toastsSeen, toasts.size())) {
            b.append("toast: ").append((String) ReflectionHelpers.getField(shadowOf(toast), "text")).append('\n');
        }
        toastsSeen = toasts.size();
        for (View root : roots) {
            for (TextView t : texts(root)) {
                b.append("text: ").append(t.getText().toString().replace('\n', ' '));
                if (t instanceof CompoundButton) b.append(((CompoundButton) t).isChecked() ? " [on]" : " [off]");
                b.append('\n');
            }
        }
        b.append("screenshot: ").append(screenshot()).append('\n');
        System.out.print(b);
    }

    private String screenshot() throws Exception {
        View decor = top().activity().getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) return "(none: the window has no size)";
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        List<View> roots = windows();
        for (View root : roots.subList(1, roots.size())) {
            // Each extra window is drawn centred on the activity. A dialog gets a fixed dim of
            // alpha 96 and a popup gets none. On Android a popup sits where its anchor and gravity
            // put it, and the dim follows the window's own dim amount.
            if (!isPopup(root)) canvas.drawColor(Color.argb(96, 0, 0, 0));
            canvas.save();
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/start/" + step + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "target/start/" + step + ".png";
    }
}
