package com.autonavi.gxdtaojin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.login.CPAmapLoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * The app on a device whose stored host setting points at the backend stand-in (stubs/backend, started by
 * .ci/run on BACKEND_PORT), and the steps that the job tests share.
 */
public final class AppUnderTest {
    private AppUnderTest() {
    }

    /** A first launch: nothing agreed yet. */
    public static class StandInHostApplication extends CPApplication {
        @Override
        public void onCreate() {
            // Retrofit answers on the main thread, as on a device, only on a VM that names itself Dalvik
            System.setProperty("java.vm.name", "Dalvik");
            device(); // before the app's start binds the push service
            getSharedPreferences("AppConfig", MODE_PRIVATE).edit().putString("devBaseUrl",
                    "http://127.0.0.1:" + System.getenv().getOrDefault("BACKEND_PORT", "8765")).commit();
            super.onCreate();
        }
    }

    /** A later launch: the terms were agreed on an earlier one, so the SDKs and modules start with the app. */
    public static class AgreedApplication extends StandInHostApplication {
        @Override
        public void onCreate() {
            getSharedPreferences("checkpoi", MODE_PRIVATE).edit()
                    .putBoolean("lorvario_service_term_confirm_flag_N74", true).commit();
            super.onCreate();
        }
    }

    /** What a device has and Robolectric lacks: the push SDK's service to bind, and an ANDROID_ID. */
    private static void device() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.setComponentNameAndServiceForBindService(new ComponentName("push", "service"),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        // unbinding doesn't report a disconnect, as on a device
        app.setUnbindServiceCallsOnServiceDisconnected(false);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f2c1e0a9b7d4c36");
    }

    /** Signs in with the seeded account on the password login screen; returns the intent that opens home. */
    public static Intent signIn() {
        CPAmapLoginActivity login = Robolectric.buildActivity(CPAmapLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userName_edit)).setText("13900000001");
        ((EditText) login.findViewById(R.id.password_edit)).setText("test1234");
        tap(login.findViewById(R.id.amap_login_btn));
        Intent home = started(login);
        assertNotNull("login did not reach home: " + ShadowToast.getTextOfLatestToast(), home);
        return home;
    }

    /**
     * The body that the backend stand-in answers to a GET of the path (its own routes, /_test/... among them),
     * or null when it answers with an error.
     */
    public static String backend(String path) {
        try (InputStream in = new URL("http://127.0.0.1:" + System.getenv().getOrDefault("BACKEND_PORT", "8765")
                + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** The backend stand-in's seeded task of that name, with the claims on it (records), as /_test/task keeps it. */
    public static JSONObject task(String name) {
        try {
            return new JSONObject(backend("/_test/task?name=" + URLEncoder.encode(name, "UTF-8")));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The query's answer, read off the main thread, as Room asks. */
    public static <T> T db(Callable<T> query) {
        try {
            return Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The first visible view under root that shows the text, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the nearest clickable view that holds the text, under root; false when there is none. */
    public static boolean click(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return tap(v);
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Taps the view as a person does: a touch down and up at its centre on its drawn window. Fails when the view
     * can't be seen there, or when the touch lands on another view that takes it.
     */
    public static boolean tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        Rect shown = new Rect();
        for (int i = 0; i < 60 && (sliding(view) || !(view.isShown() && view.getGlobalVisibleRect(shown) && !shown.isEmpty())); i++) {
            frame(root); // a person waits for a page that is still sliding in
        }
        assertTrue(name(view) + " is not shown with a size", view.isShown() && view.getGlobalVisibleRect(shown) && !shown.isEmpty());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View hit = hit(root, x, y);
        assertTrue("the touch at the centre of " + name(view) + " lands on " + name(hit), hit == null || related(hit, view));
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0);
        boolean taken = root.dispatchTouchEvent(down);
        taken &= root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    /**
     * What a person could not use on the window of root: each shown control (a clickable view, or a text or
     * image that the code names by id) that is 0 px, lies off the window outside a scrolling list or pager, or,
     * when clickable, is not what a touch at its centre reaches. Prints each one's size and place.
     */
    public static List<String> unusable(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> faults = new ArrayList<>();
        unusable(root.getRootView(), root.getRootView(), faults);
        return faults;
    }

    private static void unusable(View root, View view, List<String> faults) {
        if (!view.isShown()) return;
        boolean control = view.isClickable() && view != root
                || view.getId() != View.NO_ID && view instanceof TextView && ((TextView) view).length() > 0
                || view.getId() != View.NO_ID && view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null;
        if (control) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            System.out.println("   " + name(view) + " " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1]);
            Rect shown = new Rect();
            boolean inWindow = view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight()
                    && at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name(view) + " is 0 px");
            } else if (!inWindow && !scrolled(view)) {
                faults.add(name(view) + " is off the screen");
            } else if (view.isClickable() && inWindow) {
                View hit = hit(root, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
                if (hit != null && !related(hit, view)) faults.add("a touch on " + name(view) + " reaches " + name(hit));
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            unusable(root, ((ViewGroup) view).getChildAt(i), faults);
        }
    }

    /** Whether the view lies in a list, scroller or pager, whose rows and pages may lie beyond the window. */
    private static boolean scrolled(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            if (parent instanceof android.widget.AdapterView || parent instanceof android.widget.ScrollView
                    || parent instanceof android.widget.HorizontalScrollView || parent instanceof androidx.core.widget.NestedScrollView
                    || parent instanceof androidx.recyclerview.widget.RecyclerView || parent instanceof ViewPager
                    || parent instanceof ViewPager2 || parent.canScrollHorizontally(1) || parent.canScrollHorizontally(-1)) return true;
        }
        return false;
    }

    /** Draws the window once, as the screen does each frame (scrolls and slides move on when drawn), and lets a frame's time pass. */
    private static void frame(View root) {
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Whether a pager that holds the view is still sliding its page into place. */
    private static boolean sliding(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof ViewPager && v.getWidth() > 0 && v.getScrollX()
                    != ((ViewPager) v).getCurrentItem() * (v.getWidth() + ((ViewPager) v).getPageMargin())) return true;
            if (v instanceof ViewPager2 && ((ViewPager2) v).getScrollState() != ViewPager2.SCROLL_STATE_IDLE) return true;
        }
        return false;
    }

    /** Whether one of the two views holds the other, so that a touch on the one is the other's. */
    private static boolean related(View hit, View view) {
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) return true;
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == hit) return true;
        }
        return false;
    }

    /** The topmost view at the window point that takes touches, as the window hands them on, or null. */
    private static View hit(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) children.add(group.getChildAt(i));
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View found = hit(children.get(i), x, y);
                if (found != null) return found;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static String name(View view) {
        if (view == null) return "nothing";
        String id = "";
        try {
            id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException unnamed) {
            // an id made at run time
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
    }

    /** Saves the drawn window of the view to target/screens/name.png, to look at. */
    public static void snap(View view, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps through home's new-user guide (下一步 on each step) when it shows, as a new user does before home takes touches. */
    public static void passGuide(Activity home) {
        View decor = home.getWindow().getDecorView();
        for (int i = 0; i < 60 && decor.findViewById(R.id.btn_next_step) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        for (int i = 0; i < 8; i++) {
            View next = decor.findViewById(R.id.btn_next_step);
            if (next == null || !next.isShown()) break;
            tap(next);
        }
        unnamed.ClickUtil.lastClickTime = 0; // a moment after the guide's last tap
    }

    /** Runs the main looper while background work (network, databases) goes on, until the condition holds. */
    public static boolean await(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    /** The next activity that the screen starts, waiting for background work, or null. */
    public static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen that the given one starts next, after checking that it is of the given type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts that the screen shows, in order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
