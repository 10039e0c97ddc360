/*
 * Inflates every generated view binding class found in the app's and the SDK's binding packages on
 * the test classpath. Each failure is collected rather than thrown, so one run reports all broken
 * layouts together. The test then fails if any layout failed, or if fewer than 134 bindings
 * inflated.
 */
package com.bribeno.morpheusmobile;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every layout inflates through its view binding, which finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyViewBindingInflates() throws Exception {
        // Wrapping the application in the app theme lets layouts resolve theme attributes while
        // they inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String pkg : new String[] {"com.bribeno.morpheusmobile.databinding", "com.bribeno.morpheussdk.databinding"}) {
            // File(URI) accepts only file URIs, so each package must be a directory on the
            // classpath, not an entry inside a jar.
            File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
            for (String file : dir.list()) {
                if (!file.endsWith("Binding.class")) continue;
                Class<?> binding = Class.forName(pkg + "." + file.replace(".class", ""));
                FrameLayout parent = new FrameLayout(inflater.getContext());
                try {
                    try {
                        // Ordinary layouts get the three-argument inflate; with false, the parent
                        // only supplies layout params and the view is not attached.
                        binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, parent, false);
                    } catch (NoSuchMethodException merge) {
                        // Merge-rooted layouts have only the two-argument form, which needs a
                        // parent to put the merged children into.
                        binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                    }
                    count++;
                } catch (Exception e) {
                    // invoke wraps the binding's own exception in an InvocationTargetException, so
                    // its cause is reported when there is one.
                    Throwable cause = e.getCause() == null ? e : e.getCause();
                    failed.add(binding.getSimpleName() + ": " + cause);
                }
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
        // Without a floor, a run that found no binding classes would pass the empty-failures
        // check.
        assertTrue(count >= 134);
    }
}
