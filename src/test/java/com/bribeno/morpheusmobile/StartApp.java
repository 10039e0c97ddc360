/*
 * Starts the local backend on port 8765, then has JUnit run the nested Host test so that the app
 * launches inside Robolectric. The process exits with status 0 only when that run succeeded. Host
 * follows the launcher past screens that finish at once, prints the visible texts of the screen
 * where it stops, and writes a PNG of that screen.
 */
package com.bribeno.morpheusmobile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.BackendServer;

/**
 * The start command (see README): the stand-in backend on port 8765, where the app's endpoint
 * resource points, then the program from its launcher in its host, Robolectric. Prints the texts
 * of the screen it lands on and saves a screenshot to target/screen.png.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        BackendServer backend = BackendServer.start(8765);
        // Request.method selects just this one method, so Robolectric's runner sets up the
        // application exactly as it would for a test.
        Result result = new JUnitCore().run(Request.method(Host.class, "start"));
        // Failures only reach stderr; the backend is stopped afterwards in either case.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Run by main through JUnit; surefire skips nested classes. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {
        @Test
        public void start() throws Exception {
            Activity screen = BackendTestApplication.launch();
            while (screen.isFinishing()) screen = BackendTestApplication.next();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            View root = screen.getWindow().getDecorView();
            print(root);
            // setup has run the activity through resume, so the decor view has its laid-out size.
            // NATIVE graphics mode makes draw produce real pixels.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (OutputStream out = new FileOutputStream("target/screen.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screen.png");
        }

        private static void print(View view) {
            // isShown also checks the ancestors, so a hidden group prunes its whole subtree.
            if (!view.isShown()) return;
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // An empty text falls back to the hint, so empty input fields still print what
                // they ask for.
                CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
                if (shown != null && shown.length() > 0) System.out.println(shown);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
