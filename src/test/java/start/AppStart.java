package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.research.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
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
 * view that shows that text (a list row's too), once the screen (or the page the app opens meanwhile) shows it.
 * "type:view_id=some text" types into a field, "scroll:view_id" scrolls a list or scroll view down by its height,
 * "back" presses back (on the dialog on top first); a finished screen gives way to the one below it, resumed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private int shot;
    /** The screens opened so far, the one on top last; one below the top is paused and stopped, as on a device. */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        ResearchServer.start();
        CompanionHost.install();
        screens.push(Robolectric.buildActivity(SplashActivity.class).setup());
        Activity activity = screens.peek().get();
        activity = show(activity);
        for (String step : System.getProperty("start.steps", "").split(";")) {
            if (step.startsWith("tap:")) {
                View view = find(activity, step.substring(4));
                if (view == null) {
                    throw new AssertionError("no view " + step.substring(4) + " on screen");
                }
                view.performClick();
            } else if (step.startsWith("text:")) {
                View view = null;
                for (int i = 0; i < 100 && (view = withText(activity, step.substring(5))) == null; i++) {
                    Thread.sleep(50);
                    activity = follow(activity);
                }
                if (view == null) {
                    throw new AssertionError("no text " + step.substring(5) + " on screen");
                }
                view.performClick();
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
        ShadowLooper.idleMainLooper();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) { // another app or the system (its permission screen) is not played: a permission request stays unanswered
                continue;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            if (!activity.isFinishing()) {
                screens.peek().pause().stop();
            }
            screens.push(Robolectric.buildActivity(type, next).setup());
            activity = screens.peek().get();
            ShadowLooper.idleMainLooper();
        }
        screens.removeIf(screen -> screen.get().isFinishing() && screen != screens.peek() && destroyed(screen));
        if (activity.isFinishing() && screens.size() > 1) { // the one below comes back, with the result it asked for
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

    private static boolean destroyed(ActivityController<? extends Activity> screen) {
        screen.pause().stop().destroy();
        return true;
    }

    /** The shown view with this text (in the dialog on top first), or the clickable view around it. */
    private static View withText(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), text) : null;
        view = view != null ? view : withText(activity.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View withText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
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
