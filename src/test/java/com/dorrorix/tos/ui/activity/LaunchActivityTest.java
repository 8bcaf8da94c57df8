package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrorix.tos.AppTestBase;

import org.junit.Test;

import java.time.Duration;

public class LaunchActivityTest extends AppTestBase {

    @Test
    public void routesToLoginWithoutAccountAndToMainWithOne() throws Exception {
        LaunchActivity launch = start(LaunchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), nextStarted(launch).getComponent().getClassName());

        loginAdmin();
        launch = start(LaunchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextStarted(launch).getComponent().getClassName());
    }
}
