/*
 * Robolectric test that the permission screen shows, for each permission, either a request button
 * or a granted marker, and refreshes them on resume. It starts with usage access ignored and no
 * runtime permissions granted. It then grants phone state and usage access and pauses and resumes
 * the activity; location is never granted.
 */
package com.synodor.app.trafficmonitor.activity;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

import r1.PermissionRequestBinding;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestActivityTest {

    @Test
    public void rowsShowMissingThenGrantedPermissionsOnResume() {
        Context context = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        // MODE_IGNORED makes usage access read as not granted before the screen is built.
        setUsageAccess(appOps, context, AppOpsManager.MODE_IGNORED);
        ActivityController<PermissionRequestActivity> controller =
                Robolectric.buildActivity(PermissionRequestActivity.class).setup();
        PermissionRequestBinding b = ReflectionHelpers.getField(controller.get(), "binding");
        // Nothing granted: every row offers its request button.
        assertEquals(View.VISIBLE, b.locationPermissionButton.getVisibility());
        assertEquals(View.VISIBLE, b.phoneStatePermissionButton.getVisibility());
        assertEquals(View.VISIBLE, b.usageAccessPermissionButton.getVisibility());
        assertEquals(View.VISIBLE, b.appSettingsButton.getVisibility());
        assertEquals(View.GONE, b.phoneStatePermissionGranted.getVisibility());

        // Phone state and usage access granted in the system, then the screen is resumed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        setUsageAccess(appOps, context, AppOpsManager.MODE_ALLOWED);
        // Pause then resume makes the screen check the grants again; the binding read earlier
        // belongs to the same activity, so it shows the updated rows.
        controller.pause().resume();

        assertEquals(View.GONE, b.phoneStatePermissionButton.getVisibility());
        assertEquals(View.VISIBLE, b.phoneStatePermissionGranted.getVisibility());
        assertEquals(View.GONE, b.usageAccessPermissionButton.getVisibility());
        assertEquals(View.VISIBLE, b.usageAccessPermissionGranted.getVisibility());
        // Location was never granted, so its row still offers the request button.
        assertEquals(View.VISIBLE, b.locationPermissionButton.getVisibility());
        assertEquals(View.GONE, b.locationPermissionGranted.getVisibility());
    }

    private static void setUsageAccess(AppOpsManager appOps, Context context, int mode) {
        // Sets GET_USAGE_STATS for this process's uid and the app's package name.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), mode);
    }
}
