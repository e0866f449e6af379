package com.garrilix.walk;

import org.junit.runner.Description;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runner for classes annotated @GraphicsMode(NATIVE): Robolectric's native runtime
 * (nativeruntime-dist-compat 1.0.19) has Linux only for x86_64, so elsewhere on Linux the class is
 * reported as skipped instead of failing in the sandbox set-up, before any Assume could run.
 */
public class NativeGraphics extends RobolectricTestRunner {
    public NativeGraphics(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    public static boolean available() {
        String os = System.getProperty("os.name", "").toLowerCase();
        String arch = System.getProperty("os.arch", "");
        return !os.contains("linux") || arch.equals("amd64") || arch.equals("x86_64");
    }

    @Override
    public void run(RunNotifier notifier) {
        if (available()) {
            super.run(notifier);
        } else {
            for (Description test : getDescription().getChildren()) notifier.fireTestIgnored(test);
        }
    }
}
