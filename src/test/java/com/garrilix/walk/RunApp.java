package com.garrilix.walk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.io.File;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

/**
 * Starts the app's launcher activity under Robolectric and prints the visible texts of its view
 * tree; with -Dscreenshot=FILE.png also saves a picture (native graphics: Linux x86_64 only).
 * Surefire's default includes don't match this name, so a plain `mvn test` skips it:
 *   mvn -q test -Dtest=RunApp [-Drobolectric.graphicsMode=NATIVE -Dscreenshot=target/app.png]
 *   java -cp ... com.garrilix.walk.RunApp     (main() below turns native graphics on by itself)
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        String arch = System.getProperty("os.arch", "");
        // native graphics: Linux x86_64 only
        if (System.getProperty("screenshot") != null && (arch.equals("amd64") || arch.equals("x86_64"))) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) throw new AssertionError("no launcher activity in the manifest");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // the pages' first answers come from the backend stand-in on worker threads
        for (int i = 0; i < 50; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }

        System.out.println("== " + type.getName());
        for (String line : ScreenDump.visibleTexts(activity)) System.out.println(line);

        String shot = System.getProperty("screenshot");
        if (shot != null && !shot.isEmpty()) {
            if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
                System.out.println("screenshot: " + ScreenDump.screenshot(activity, new File(shot)).getAbsolutePath());
            } else {
                System.out.println("no screenshot: needs -Drobolectric.graphicsMode=NATIVE (Linux x86_64)");
            }
        }
    }
}
