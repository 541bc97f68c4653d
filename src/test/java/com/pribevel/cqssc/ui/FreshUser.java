package com.pribevel.cqssc.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.ui.activity.register.RegisterActivity;
import com.rallavex.library.sltableview.SLTableView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * For the tests: a fresh user registered (and so logged in) through RegisterActivity, with the
 * MainActivity it opens, and the waits for the server's replies.
 */
public final class FreshUser {

    private FreshUser() {
    }

    /** Runs the main looper until done holds, for at most 10 s, giving background replies real time. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next activity the app starts. */
    public static Intent started() throws InterruptedException {
        final Intent[] intent = new Intent[1];
        await(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Builds and shows the activity that intent starts. */
    public static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Registers name with password secret1 and opens the MainActivity the app starts then. */
    public static MainActivity openMain(String name) throws Exception {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        Activity register = controller.get();
        ((EditText) register.findViewById(R.id.editTextUsername)).setText(name);
        ((EditText) register.findViewById(R.id.editTextPassword)).setText("secret1");
        ((EditText) register.findViewById(R.id.editTextRPassword)).setText("secret1");
        register.findViewById(R.id.ll_register).performClick();
        Intent main = started();
        // finished on success: destroyed as Android would, so its fragment leaves the event bus
        controller.pause().stop().destroy();
        return (MainActivity) open(main);
    }

    public static MainActivity openMain() throws Exception {
        return openMain("u" + System.nanoTime() % 1000000000000L);
    }

    /** Taps tab index of the bottom tab bar. */
    public static void tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The table shown in activity. */
    public static SLTableView table(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    private static SLTableView find(View view) {
        if (view instanceof SLTableView && view.isShown()) {
            return (SLTableView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SLTableView table = find(((ViewGroup) view).getChildAt(i));
            if (table != null) {
                return table;
            }
        }
        return null;
    }
}
