/*
 * Drives one app's screens under Robolectric for a look at them. start picks a launcher from the
 * start property. It then loops over started intents: it builds each activity, lets the main
 * looper run, and prints the activity's texts and those of its shown dialogs. The four shadows at
 * the top make tab screens build real content. dialogs matches shown dialogs to their activity for
 * both the printing and the screenshot.
 */
package com.hlxwdsj.bj.vz.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Starts one program under Robolectric, as `mvn test -Dstart=lottery` or `mvn test -Dstart=wallpaper` (the pom's
 * profile "start" runs this class alone; `mvn test` never runs it). From the launcher activity it follows each
 * activity started in turn, prints every screen's name and visible texts, and saves the last screen as
 * target/start-NAME.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Start.RealTabActivity.class, Start.RealTabHost.class, Start.RealTabSpec.class, Start.TabContent.class})
public class Start {

    /**
     * Robolectric's own TabActivity and TabHost keep tabs off the screen: these let the real ones run, and a tab's
     * activity is built like any other, its window shown in the tab.
     */
    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivityGroup {
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // With no @Implementation methods, every TabSpec call runs the framework's own code.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(LocalActivityManager.class)
    public static class TabContent {
        @Implementation
        protected Window startActivity(String id, Intent intent) throws Exception {
            // Takes the tab's activity through create, start, postCreate and resume and returns
            // its window for the tab to show; the intent must name its class explicitly.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).create().start().postCreate(null).resume().get().getWindow();
        }
    }

    // Maps the start value to a launcher class; an unknown name yields null, and building the
    // intent then fails.
    private static final Map<String, String> LAUNCHERS = Map.of(
            "lottery", "com.pribevel.cqssc.ui.StartActivity",
            "wallpaper", "com.zalmelio.meitu.TabHostActivity");

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start", "lottery");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, LAUNCHERS.get(name));
        Activity activity = null;
        // At most 20 activities are followed, so screens that keep starting one another cannot
        // loop forever; the loop ends early once no start is pending.
        for (int step = 0; intent != null && step < 20; step++) {
            // An implicit intent, such as a market or web link, names no class, so it is only
            // reported.
            if (intent.getComponent() == null) {
                System.out.println("== leaves the app: " + intent);
            } else {
                // setup() takes the activity through create, start, postCreate, resume and
                // visible, in that order.
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                // the splash screens wait 1-3 s; background work gets real time to post its replies
                for (int i = 0; i < 10; i++) {
                    // Ten rounds of 500 ms of looper time give 5 s of virtual time, past the
                    // splash delays, while the 50 ms sleeps give other threads 0.5 s of real time.
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                }
                System.out.println("== " + activity.getClass().getName());
                printTexts(activity.getWindow().getDecorView());
                for (Dialog dialog : dialogs(activity)) {
                    System.out.println("  -- dialog");
                    printTexts(dialog.getWindow().getDecorView());
                }
            }
            // Each call removes the intent it returns, so no start is visited twice.
            intent = shadowOf(app).getNextStartedActivity();
        }
        if (activity != null) {
            // The last activity built is captured, even if later steps only left the app.
            screenshot(activity, "target/start-" + name + ".png");
        }
    }

    /** The dialogs the activity shows now. */
    private static List<Dialog> dialogs(Activity activity) {
        List<Dialog> shown = new ArrayList<>();
        // This list keeps dialogs of earlier activities and closed ones too, hence the two filters
        // below.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            // A dialog's context may wrap the activity, e.g. in a themed context; unwrapping stops
            // at the activity or at the first context that is not a wrapper.
            while (context instanceof ContextWrapper && context != activity) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == activity) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    private static void printTexts(View view) {
        // isShown is false if this view or any ancestor is not visible, so hidden subtrees print
        // nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead, e.g. a blank search box shows its hint text.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The activity's window, with its showing dialogs drawn over it in the middle. */
    private static void screenshot(Activity activity, String file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : dialogs(activity)) {
            View window = dialog.getWindow().getDecorView();
            // Dims everything drawn so far with black at alpha 0x99, i.e. 153 of 255, about 60%.
            canvas.drawColor(0x99000000);
            // Centres the dialog, e.g. a 900x600 dialog over a 1080x1920 decor shifts by
            // (1080-900)/2 = 90 and (1920-600)/2 = 660.
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + file);
    }
}
