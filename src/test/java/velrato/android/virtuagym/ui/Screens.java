package velrato.android.virtuagym.ui;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ActionBarContextView;
import android.support.v7.widget.ActionMenuView;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;

import backend.BackendServer;
import velrato.android.common.KillNotificationService;
import velrato.android.virtuagym.sync.VitalenceSync;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app from its main activity as a user would: drawer entries, deep links, clicks. */
class Screens {

    final ActivityController<MainActivity> controller;
    final MainActivity activity;

    /**
     * Starts the main activity for a user signed up and logged in at the backend stand-in, or
     * for a user who is not logged in (null).
     */
    Screens(String email) throws Exception {
        // a test starts the app's process anew: the event bus and the local broadcasts, statics
        // that the screens of the test before are still registered on, start empty
        for (java.lang.reflect.Field shared : new java.lang.reflect.Field[] {
                velrato.android.virtuagym.SharedInstanceHolder.class.getDeclaredField("instance"),
                android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance")}) {
            shared.setAccessible(true);
            shared.set(null, null);
        }
        Preload.landingChecked = false;
        // a device's clock reads today's date: Robolectric's starts in 1970
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // the device's media player: each exercise video plays a loop of a second, and plays on
        // without a completion, as a looping video does (Robolectric's own looping doubles its
        // events with every loop)
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
            info.events.clear();
            info.scheduleEventAtOffset(3600000, (player, shadow) -> { });
            return info;
        });
        // and its display, which draws the frames of an animation as time passes, not all at once
        ShadowChoreographer.setPaused(true);
        // and its storage, with room for downloads
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 100000, 100000, 100000);
        BackendServer.start();
        if (email != null) MainActivityStartTest.logIn(email);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
    }

    /**
     * Another member, who signs up and posts on the backend from their own device (a message on
     * their wall, if given), and whose id it answers.
     */
    static int member(String email, String message) throws Exception {
        BackendServer.start();
        velrato.android.common.network.VitalenceRequester api = velrato.android.common.VelratoAppBase.sessionStore;
        int id = ((org.json.JSONObject) api.put(api.buildPath("user"), "{\"email\":\"" + email + "\",\"password\":\"secret1\"}").data).getInt("id");
        api.setBasicCredentials(email, "secret1");
        if (message != null) {
            assertTrue(api.put(api.buildPath("user/" + id + "/message"), "{\"message\":\"" + message + "\"}").isSuccess());
        }
        api.setBasicCredentials(velrato.android.common.VelratoAppBase.settings.getEmail(), velrato.android.common.VelratoAppBase.settings.getPassword());
        return id;
    }

    /** Lets the main looper and the app's background tasks run until the screen stays. */
    void settle() throws InterruptedException {
        MainActivityStartTest.settle(activity);
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Settles until the screen shows what it loads, as a user waits for it, for a while at most. */
    void settleUntil(java.util.function.BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 20 && !shown.getAsBoolean(); i++) {
            settle();
        }
    }

    Fragment content() {
        return MainActivityStartTest.content(activity);
    }

    /** Opens the drawer and picks the entry whose string is the given one. */
    void drawer(int entry) throws Exception {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(velrato.android.virtuagym.pro.gymcandifitness.R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        settle();
        ListView menu = (ListView) activity.findViewById(velrato.android.virtuagym.pro.gymcandifitness.R.id.menu_frame).findViewById(android.R.id.list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItemId(i) == entry) {
                menu.performItemClick(menu.getChildAt(i), i, entry);
                drawer.closeDrawer(GravityCompat.START, false);
                settle();
                return;
            }
        }
        throw new AssertionError("no drawer entry " + activity.getString(entry));
    }

    void deepLink(String path) throws Exception {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(path)));
        settle();
    }

    /** The toolbar's sync button; the host runs the sync service that it starts, as Android would. */
    void sync() throws Exception {
        activity.onOptionsItemSelected(new RoboMenuItem(velrato.android.virtuagym.pro.gymcandifitness.R.id.menu_sync));
        runStartedService();
    }

    /** Runs the sync service that the app started last, as Android would, until its work is done. */
    void runStartedService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent kill = new Intent(app, KillNotificationService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(kill, kill.getComponent(),
                Robolectric.buildService(KillNotificationService.class).create().get().onBind(kill));
        Intent started = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            started = next;
        }
        Robolectric.buildService(VitalenceSync.class, started).create().startCommand(0, 1);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getSimpleName().equals("SyncThread")) thread.join(30000);
        }
        settle();
    }

    /** The display gives a video view its surface, as a device's window does when it shows. */
    static void surfaceFor(SurfaceView video) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(video).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    /** Presses a button of an alert dialog, of the platform's or the support library's kind. */
    void press(android.app.Dialog dialog, int which) throws Exception {
        (dialog instanceof android.support.v7.app.AlertDialog ? ((android.support.v7.app.AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which)).performClick();
        settle();
    }

    void click(View view) throws Exception {
        assertTrue(view.performClick());
        settle();
    }

    /** Swipes a pager one page on (forward) or back, as a finger would. */
    void swipe(ViewPager pager, boolean forward) throws Exception {
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            pager.fakeDragBy((forward ? -1 : 1) * pager.getWidth() / 15f);
        }
        pager.endFakeDrag();
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
        settle();
    }

    /** Picks an item of the toolbar's menu, as a tap on it or its overflow entry does. */
    void menu(int id) throws Exception {
        activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(id));
        settle();
    }

    /** The menu of the action mode that is showing. */
    Menu actionMode() {
        return find(activity.getWindow().getDecorView(), ActionBarContextView.class, ActionMenuView.class).getMenu();
    }

    /** Picks an item of the action mode that is showing, as its button or overflow entry would. */
    void actionModeItem(int id) throws Exception {
        assertTrue(actionMode().performIdentifierAction(id, 0));
        settle();
    }

    /** The first view of the given type inside a view of the outer type. */
    static <T> T find(View view, Class<?> outer, Class<T> type) {
        if (outer == null && type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), outer != null && outer.isInstance(view) ? null : outer, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    String title() {
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    /** The texts shown on screen, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A picture shows the screen as it stands once its view animations are over. */
    private static void endAnimations(View view) {
        if (view.getAnimation() != null && view.getAnimation().hasEnded()) view.clearAnimation();
        if (view.getAnimation() != null && !view.getAnimation().getFillAfter()) view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) endAnimations(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Prints the screen's texts and saves its picture as target/NAME.png (with native graphics). */
    void show(String name) throws Exception {
        save(name, activity.getWindow().getDecorView());
        System.out.println("Screen " + name + ": " + content() + " title=" + title() + " " + texts(activity.getWindow().getDecorView()));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(name + "-dialog", dialog.getWindow().getDecorView());
            System.out.println("Dialog " + name + ": " + texts(dialog.getWindow().getDecorView()));
        }
    }

    private static void save(String name, View root) throws Exception {
        endAnimations(root);
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream(new File("target/" + name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
