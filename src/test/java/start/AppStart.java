package start;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.research.main.SplashActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;

import companion.CompanionHost;
import server.ResearchServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part only. Robolectric creates the manifest's Application, then this opens the
 * launcher activity with the stand-in server running, prints the texts on screen and saves a PNG of each
 * screen under target/screens/. -Dstart.steps="tap:view_id;open:/Route/Path;open:com.x.SomeActivity"
 * taps views (by id name, in the dialog on top first) and opens routes or activities, one after another;
 * a fragment route is shown in place of the current screen's content. "text:Visible text" taps the clickable
 * view that shows that text (a list row's too), once the screen (or the page the app opens meanwhile) shows it;
 * "text:Go#3" the third one that shows it; "text:Visible text@view_id" taps the view of that id in the row showing
 * the text (a row's own button); the screen's clock goes on while it waits (a list loaded after a delay shows).
 * "wait:Visible text" only waits for it.
 * "type:view_id=some text" types into a field, "scroll:view_id" scrolls a list or scroll view down by its height,
 * "allow" answers the permission prompt on screen with allow,
 * "back" presses back (on the dialog on top first), "pull" pulls the screen's lists down (their refresh); a finished
 * screen gives way to the one below it, resumed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen
public class AppStart {
    private int shot;
    /** The screens opened so far, the one on top last; one below the top is paused and stopped, as on a device. */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        ResearchServer.start();
        CompanionHost.install();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's storage is mounted
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true); // a phone's Bluetooth LE
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter(); // on, with the cuff that seed-device binds paired in the phone's settings
        shadowOf(bluetooth).setEnabled(true);
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(bluetooth.getRemoteDevice("A1:B2:C3:D4:E5:F6")));
        screens.push(Robolectric.buildActivity(SplashActivity.class).setup());
        Activity activity = drawn(screens.peek().get());
        activity = show(activity);
        for (String step : System.getProperty("start.steps", "").split(";")) {
            for (int i = 0; i < 20 && !step.isEmpty(); i++) { // a user's pause before each step: about a second, of the screen's clock and of real time
                Thread.sleep(50);
                ShadowSystemClock.advanceBy(Duration.ofMillis(50));
                settle();
            }
            activity = follow(activity);
            if (step.startsWith("tap:")) {
                View view = find(activity, step.substring(4));
                if (view == null) {
                    throw new AssertionError("no view " + step.substring(4) + " on screen");
                }
                view.performClick();
            } else if (step.startsWith("text:") || step.startsWith("wait:")) {
                View view = null;
                String[] textAndId = step.substring(5).split("@", 2);
                String text = textAndId[0].replaceAll("#\\d+$", "");
                int nth = text.length() < textAndId[0].length() ? Integer.parseInt(textAndId[0].substring(text.length() + 1)) : 1;
                for (int i = 0; i < 400 && (view = withText(activity, text, nth, textAndId.length > 1 ? textAndId[1] : null)) == null; i++) {
                    Thread.sleep(50);
                    ShadowSystemClock.advanceBy(Duration.ofMillis(50));
                    settle(); // the screen's clock goes on meanwhile (delayed posts, animations)
                    activity = follow(activity);
                }
                if (view == null) {
                    show(activity);
                    throw new AssertionError("no text " + step.substring(5) + " on screen");
                }
                if (step.startsWith("text:") && view.getParent() instanceof AdapterView) { // a list dialog's row: its item click
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)));
                } else if (step.startsWith("text:") && !view.isClickable()) { // words over the view that takes the tap: a finger's touch on them
                    int[] at = new int[2];
                    view.getLocationInWindow(at);
                    for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
                    }
                } else if (step.startsWith("text:")) {
                    view.performClick();
                }
            } else if (step.startsWith("type:")) {
                String[] field = step.substring(5).split("=", 2);
                View view = find(activity, field[0]);
                if (!(view instanceof TextView)) {
                    throw new AssertionError("no field " + field[0] + " on screen");
                }
                ((TextView) view).setText(field[1]);
            } else if (step.startsWith("scroll:")) {
                View view = find(activity, step.substring(7));
                if (view == null) {
                    throw new AssertionError("no view " + step.substring(7) + " on screen");
                }
                view.scrollBy(0, view.getHeight());
            } else if (step.equals("pull")) { // pulls the screen's lists down, as a finger does
                pull(activity.getWindow().getDecorView());
            } else if (step.equals("allow")) { // the system's permission prompt, answered "allow"
                ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                if (asked == null) {
                    throw new AssertionError("no permission asked for");
                }
                shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                        new int[asked.requestedPermissions.length]); // all PERMISSION_GRANTED (0)
            } else if (step.equals("back")) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    activity.onBackPressed();
                }
            } else if (step.startsWith("open:/")) {
                Object page = ARouter.getInstance().build(step.substring(5)).navigation(activity);
                if (page instanceof Fragment) { // a fragment route: shown in place of the current screen's content
                    ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                            .replace(android.R.id.content, (Fragment) page).commitNow();
                }
                for (int i = 0; i < 40 && page == null && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                    Thread.sleep(50); // an activity route: the router starts it from its thread
                    settle();
                }
            } else if (step.startsWith("open:")) {
                activity.startActivity(new Intent(activity, Class.forName(step.substring(5))));
            } else {
                continue;
            }
            activity = show(activity);
        }
    }

    /** Follows the activities started meanwhile, then prints and saves what is on top. */
    private Activity show(Activity activity) throws Exception {
        activity = follow(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("== screen " + (++shot) + ": " + activity.getClass().getName() + (top != activity.getWindow().getDecorView() ? " + dialog" : ""));
        printTexts(activity.getWindow().getDecorView());
        if (top != activity.getWindow().getDecorView()) {
            printTexts(top);
        }
        save(activity.getWindow().getDecorView(), "screen" + shot + ".png");
        if (top != activity.getWindow().getDecorView()) {
            save(top, "screen" + shot + "-dialog.png");
        }
        return activity;
    }

    private Activity follow(Activity activity) throws Exception {
        settle();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) { // a page of the system's or another app's (the share sheet, the companion's permission page)
                System.out.println("== system page: " + next.getAction() + " " + next.getExtras());
                continue;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            if (!activity.isFinishing()) {
                screens.peek().pause().stop();
            }
            ShadowChoreographer.setPaused(true); // frames while the clock moves: an endless animation would keep setup's idle busy forever
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, next);
            Activity opened = screen.get();
            try {
                screen.setup();
            } catch (NullPointerException noFrameYet) { // a page that recreates itself as it opens: Robolectric's recreate asks for the focus before the new page's first frame
                if (screen.get() == opened) {
                    throw noFrameYet;
                }
                ShadowSystemClock.advanceBy(Duration.ofMillis(50));
                screen.windowFocusChanged(true).topActivityResumed(true);
            }
            screens.push(screen);
            ShadowChoreographer.setPaused(false);
            ShadowSystemClock.advanceBy(Duration.ofMillis(50)); // its first frames
            activity = drawn(screens.peek().get());
            settle();
        }
        screens.removeIf(screen -> screen.get().isFinishing() && screen != screens.peek() && destroyed(screen));
        if (activity.isFinishing() && screens.size() > 1) { // the one below comes back, with the result it asked for
            Thread.sleep(200); // unless a page that the closing one opens (the router starts it from its thread) covers it, as on a device
            settle();
            if (shadowOf(activity).peekNextStartedActivity() != null) {
                return follow(activity);
            }
            ActivityController<? extends Activity> done = screens.pop();
            done.pause().stop().destroy();
            Activity below = screens.peek().get();
            try {
                shadowOf(below).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without asking for a result
            }
            screens.peek().restart().start().resume();
            return follow(below);
        }
        return activity;
    }

    private static Bitmap frame;

    /** The screen's window drawn at each frame, as a device draws it (the host lays a window out, draws it only for the PNG). */
    private static Activity drawn(Activity activity) {
        View window = activity.getWindow().getDecorView();
        window.getViewTreeObserver().addOnPreDrawListener(() -> {
            if (window.getWidth() > 0 && window.getHeight() > 0) {
                if (frame == null || frame.getWidth() != window.getWidth() || frame.getHeight() != window.getHeight()) {
                    frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
                }
                window.draw(new Canvas(frame)); // one frame buffer, drawn over (a new one each frame would fill the memory)
            }
            return true;
        });
        return activity;
    }

    /** Runs the main looper's due tasks, at most a few thousand (an endless animation posts its next frame at once). */
    private static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 5000 && !main.isIdle(); i++) {
            main.runOneTask();
        }
    }

    private static void pull(View view) {
        if (view instanceof SmartRefreshLayout && view.isShown()) {
            ((SmartRefreshLayout) view).autoRefresh();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            pull(((ViewGroup) view).getChildAt(i));
        }
    }

    private static boolean destroyed(ActivityController<? extends Activity> screen) {
        screen.pause().stop().destroy();
        return true;
    }

    /**
     * The shown view with this text (the nth, in the dialog on top first), or the clickable view around it; with a
     * view id, the view of that id in the row that shows the text.
     */
    private static View withText(Activity activity, String text, int nth, String idName) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), text, new int[]{nth}) : null;
        view = view != null ? view : withText(activity.getWindow().getDecorView(), text, new int[]{nth});
        int id = idName != null ? activity.getResources().getIdentifier(idName, "id", activity.getPackageName()) : 0;
        while (id != 0 && view != null && view.findViewById(id) == null && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (id != 0 && view != null) {
            return view.findViewById(id);
        }
        View shown = view;
        while (view != null && !view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view == null || view.isClickable() || view.getParent() instanceof AdapterView ? view : shown;
    }

    private static View withText(View view, String text, int[] nth) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText()) && --nth[0] == 0) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text, nth);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : activity.findViewById(id);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View view, String name) throws Exception {
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved target/screens/" + name);
    }
}
