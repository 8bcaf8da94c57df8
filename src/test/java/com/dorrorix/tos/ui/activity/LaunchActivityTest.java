/*
 * Checks that the launch screen starts LoginActivity when there is no account and MainActivity
 * once loginAdmin has stored one. idleFor advances two seconds before each check to let the launch
 * screen route.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;

import com.dorrorix.tos.AppTestBase;

import org.junit.Test;

public class LaunchActivityTest extends AppTestBase {

    @Test
    public void routesToLoginWithoutAccountAndToMainWithOne() throws Exception {
        LaunchActivity launch = start(LaunchActivity.class);
        idleFor(2000);
        assertEquals(LoginActivity.class.getName(), nextStarted(launch).getComponent().getClassName());

        loginAdmin();
        launch = start(LaunchActivity.class);
        idleFor(2000);
        assertEquals(MainActivity.class.getName(), nextStarted(launch).getComponent().getClassName());
    }
}
