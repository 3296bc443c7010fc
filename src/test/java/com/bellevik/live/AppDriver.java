package com.bellevik.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubs.server.ApiServer;

/** Drives the app as its host would: the server replacement on loopback, activities as they start each other. */
public final class AppDriver {
    private static ApiServer server;

    private AppDriver() {
    }

    /** Starts the server replacement once, on the port that Common's hosts point at. */
    public static synchronized void ensureServer() {
        if (server == null) {
            try {
                server = ApiServer.start(Integer.getInteger("bellevik.server.port", 18765));
            } catch (java.io.UncheckedIOException alreadyServing) {
                // A test class in another Robolectric sandbox of this JVM started it already.
            }
        }
    }

    /**
     * A fresh start within one test JVM: the app's process-wide state (signed-in user, activity stack, privacy
     * choice) outlives Robolectric's per-test reset, so it is cleared as a new process would have it.
     */
    public static void fresh() {
        ensureServer();
        // Screens and fragments that earlier tests left open would still hear the app's events, as no new process would.
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        try {
            java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            for (Object old : new java.util.ArrayList<>(((java.util.Map<?, ?>) field.get(bus)).keySet())) {
                bus.unregister(old);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        com.bellevik.live.app.ActivityStack.INSTANCE.getStack().clear();
        com.bellevik.live.utils.UserManager.Companion.getManager().logout();
        com.bellevik.live.config.Common.AGREE_PRIVACY_AGREEMENTS = false;
    }

    /** Opens an entry point of the app; screens that earlier screens asked for but nobody opened are dropped. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ensureServer();
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, while requests finish on their own threads. */
    public static void waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one and opens that one, as the system would. */
    public static Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 10000);
        try {
            Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view as a person would: some time after the last tap, so the app's double-tap guard lets it through. */
    public static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the toast on screen (the app's toasts carry their own view with a text id). */
    public static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            android.widget.TextView text = toast.getView().findViewById(R.id.text);
            return text == null ? null : text.getText().toString();
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Saves what the activity shows as a PNG under the screens.dir setting, when it is given. */
    public static void screenshot(Activity activity, String name) {
        String dir = System.getProperty("screens.dir");
        if (dir == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts a form to the server replacement as the app would, with the given session (or none); the reply's JSON. */
    public static com.google.gson.JsonObject post(String path, String session, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder(session == null ? "" : "sessionId=" + session);
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append(form.length() == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(java.net.URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:"
                    + Integer.getInteger("bellevik.server.port", 18765) + "/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (java.io.OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                in.transferTo(body);
            }
            return com.google.gson.JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
