/*
 * Walks the app from the command line as a user would, on Robolectric, and lends ScreensTest its
 * toast reader and picker counter. main hands its arguments to the JUnit run through the system
 * property start.actions, as the runner builds Run itself and passes it nothing. Run launches the
 * first screen, then alternates act and report, keeping its own stack of activity controllers.
 * report alone advances the printed counts and the stack: it pushes screens for in-app intents and
 * pops finished ones, so every action must be followed by a report.
 */
package com.alvatia.emoji_khmer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The app's start: does the host's part (Robolectric) and no more. It launches the manifest's
 * launcher activity, then takes each argument as one user action on the current screen: the text
 * that a row, preference or dialog button shows, or "back". It prints each screen, toast, dialog and
 * intent, and writes the last screen to target/screen.png.
 */
public class Start {
    public static void main(String[] args) {
        // Joined with newlines and split back in run; an argument holding a newline becomes two
        // actions, and empty ones are skipped.
        System.setProperty("start.actions", String.join("\n", args));
        Result result = JUnitCore.runClasses(Run.class);
        if (!result.wasSuccessful()) {
            // Only the first failure is reported.
            Throwable error = result.getFailures().get(0).getException();
            // Assertion errors carry the driver's own user-facing messages, such as a text that is
            // not shown, so only the message is printed.
            if (error instanceof AssertionError)
                System.err.println(error.getMessage());
            else
                error.printStackTrace();
        }
        // Robolectric leaves threads running that would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The text of a toast that the app showed; Robolectric keeps it in the toast's shadow alone. */
    static String toastText(Toast toast) {
        // Reads the private "text" field of Robolectric's toast shadow by reflection.
        return ReflectionHelpers.getField(shadowOf(toast), "text");
    }

    /** Records the input method picker, which the host shows and Robolectric does not record. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static and never reset, so readers keep their own count of calls already seen.
         */
        public static int pickerShown;

        @Implementation
        protected void showInputMethodPicker() {
            // Counts the call and shows nothing.
            pickerShown++;
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(shadows = PickerShadow.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        /**
         * Used as a stack: the head is the current screen, and controllers are kept so a screen
         * can later be paused, stopped and destroyed.
         */
        private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        private final Application app = RuntimeEnvironment.getApplication();
        /**
         * How many toasts and picker calls report has already printed, so each report prints only
         * new ones.
         */
        private int toastsSeen;
        private int pickersSeen;
        /**
         * Set when the last screen finishes; the screen stays on the stack and any later action
         * fails.
         */
        private boolean closed;

        @Test
        public void run() throws Exception {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            show(launch);
            // Reported once before any action, so the first screen is printed.
            report();
            for (String action : System.getProperty("start.actions").split("\n")) {
                if (action.isEmpty())
                    continue;
                if (closed)
                    throw new AssertionError("the app has closed; cannot do: " + action);
                System.out.println("> " + action);
                act(action);
                report();
            }
            // After the app has closed, its last screen is still on the stack, so the picture
            // shows it.
            View decor = current().getWindow().getDecorView();
            decor.jumpDrawablesToCurrentState(); // shows the end state of running animations
            // Sized from the laid-out decor; a width or height of zero would make createBitmap
            // throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The target directory must exist, or FileOutputStream throws FileNotFoundException.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                // PNG is lossless, so Android ignores the quality of 100 here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("wrote target/screen.png");
        }

        private Activity current() {
            return screens.peek().get();
        }

        private void show(Intent intent) throws ClassNotFoundException {
            // Pauses the screen underneath as a new one comes on top; report resumes it when the
            // top screen finishes.
            if (!screens.isEmpty())
                screens.peek().pause();
            // Needs an explicit component: the launch intent has one, and report sends only in-app
            // intents with a component here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screens.push(Robolectric.buildActivity(type, intent).setup());
            // Flags print in hex, so FLAG_ACTIVITY_NEW_TASK shows as flags=0x10000000.
            System.out.printf("starts: %s flags=0x%x%n", type.getName(), intent.getFlags());
        }

        private static Dialog showingDialog() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog may already be dismissed, and then it counts as none.
            return dialog != null && dialog.isShowing() ? dialog : null;
        }

        /**
         * A showing dialog takes the action in place of the screen beneath it, for back and for
         * taps.
         */
        private void act(String action) {
            Dialog dialog = showingDialog();
            if (action.equals("back") && dialog != null)
                dialog.onBackPressed();
            else if (action.equals("back"))
                current().onBackPressed();
            else
                click((dialog != null ? dialog.getWindow() : current().getWindow()).getDecorView(), action);
            // Runs work posted to the main looper, such as dialog button handling, before report
            // reads results.
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** Taps the clickable view that shows text, or the list item that holds it. */
        private void click(View root, String text) {
            List<View> shown = new ArrayList<>();
            // Views are searched in depth-first order from the root, so the first matching
            // TextView in that order is the one tapped.
            collect(root, shown);
            for (View view : shown) {
                // Matches the whole text exactly, case included.
                if (!(view instanceof TextView) || !((TextView) view).getText().toString().equals(text))
                    continue;
                // Climbs from the matched text towards the root and stops at the decor, whose
                // parent is not a View.
                for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    if (v.isClickable()) {
                        v.performClick();
                        return;
                    }
                    // A list row is often not clickable itself, so the click goes through its
                    // AdapterView; a preference title thus reaches the list's item listener.
                    if (v.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) v.getParent();
                        int position = list.getPositionForView(v);
                        list.performItemClick(v, position, list.getItemIdAtPosition(position));
                        return;
                    }
                }
            }
            // Reached when no match had a clickable ancestor or a list parent.
            throw new AssertionError("\"" + text + "\" is not shown on this screen");
        }

        private static void collect(View view, List<View> shown) {
            // isShown is false when the view or any ancestor is hidden, so a hidden subtree is
            // skipped whole.
            if (!view.isShown())
                return;
            shown.add(view);
            if (view instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                    collect(((ViewGroup) view).getChildAt(i), shown);
        }

        private void report() throws ClassNotFoundException {
            List<Toast> toasts = shadowOf(app).getShownToasts();
            // With 3 toasts printed before and 5 now, this prints toasts 3 and 4 and leaves
            // toastsSeen at 5.
            for (; toastsSeen < toasts.size(); toastsSeen++)
                System.out.println("toast: " + toastText(toasts.get(toastsSeen)));
            for (; pickersSeen < PickerShadow.pickerShown; pickersSeen++)
                System.out.println("opens: input method picker");
            Intent started;
            // Drained until empty, so intents a newly shown screen starts during its own setup are
            // also handled in this pass.
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                // Implicit intents such as the store link have no component and are printed as
                // action and data instead of shown.
                if (started.getComponent() != null && started.getComponent().getPackageName().equals(app.getPackageName()))
                    show(started);
                else
                    System.out.println("opens: " + started.getAction() + (started.getData() == null ? "" : " " + started.getData()));
            }
            // Loops because the screen uncovered by a pop may be finishing too.
            while (!closed && current().isFinishing()) {
                System.out.println("finished: " + current().getClass().getName());
                closed = screens.size() == 1;
                if (!closed) {
                    // The finished screen is pushed through pause, stop and destroy, and the one
                    // beneath becomes current and resumed.
                    screens.pop().pause().stop().destroy();
                    screens.peek().resume();
                }
            }
            AlertDialog alert = (AlertDialog) showingDialog();
            if (alert != null) {
                System.out.println("dialog: " + shadowOf(alert).getTitle() + " / " + shadowOf(alert).getMessage());
                // Buttons print in positive, neutral, negative order, and only those shown, so a
                // two-button dialog prints two.
                for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE})
                    if (alert.getButton(button).isShown())
                        System.out.println("  button: " + alert.getButton(button).getText());
            } else if (!closed) {
                System.out.println("screen: " + current().getClass().getName());
                List<View> shown = new ArrayList<>();
                collect(current().getWindow().getDecorView(), shown);
                for (View view : shown)
                    if (view instanceof CompoundButton)
                        System.out.println("  " + (((CompoundButton) view).isChecked() ? "[x]" : "[ ]"));
                    else if (view instanceof TextView && ((TextView) view).getText().length() > 0)
                        System.out.println("  " + ((TextView) view).getText());
            }
        }
    }
}
