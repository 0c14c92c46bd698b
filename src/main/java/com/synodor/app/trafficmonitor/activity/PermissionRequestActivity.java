/*
 * Shows one row per permission area (location, phone state, usage access, app settings), each with
 * either an action button or a granted indicator, and sends each button to a runtime permission
 * request or a system settings screen. refreshPermissionViews rebuilds every row from the current
 * grants. It runs on each onResume and after each runtime permission result, so the screen follows
 * changes made in dialogs or in system settings. Location is handled in stages: fine location is
 * requested first, and only after it is granted does the same button open the background-location
 * explanation dialog. Companion launches the screen with or without a result request code.
 */
package com.synodor.app.trafficmonitor.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import util.PermissionGate;
import util.PermissionHelper;
import util.ThemeHelper;

import com.synodor.app.trafficmonitor.R;

import r1.PermissionRequestBinding;

public final class PermissionRequestActivity extends AppCompatActivity {

    /**
     * Only instance of the launcher helpers; Companion's constructor is private.
     */
    public static final Companion Companion = new Companion();

    /**
     * onRequestPermissionsResult matches this code to go on to the background-location dialog
     * after a fine-location grant.
     */
    private static final int REQUEST_CODE_FINE_LOCATION_PERMISSION = 30000;

    /**
     * onRequestPermissionsResult has no branch for this code, so a background result only leads to
     * the common view refresh.
     */
    private static final int REQUEST_CODE_BACKGROUND_LOCATION_PERMISSION = 31000;

    /**
     * Assigned in onCreate and read by every view method, so none of them may run before onCreate.
     */
    private PermissionRequestBinding binding;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow is reported to onOptionsItemSelected as android.R.id.home, which
            // finishes the activity.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Listeners are set again on every call, so a button's action follows the grant state. For
     * example, once fine location is granted, the same location button opens the background dialog
     * instead of requesting fine location.
     */
    private void refreshPermissionViews() {
        // Background location needed gives three states: no fine location means request fine; fine
        // but no background means show the explanation dialog; both granted shows the granted
        // mark.
        if (PermissionGate.isBackgroundLocationRequired()) {
            if (!PermissionHelper.INSTANCE.hasFineLocation(this)) {
                binding.locationPermissionButton.setVisibility(View.VISIBLE);
                binding.locationPermissionButton.setOnClickListener(view -> onFineLocationClick(this, view));
                binding.locationPermissionGranted.setVisibility(View.GONE);
            } else if (!PermissionHelper.INSTANCE.hasBackgroundLocation(this)) {
                binding.locationPermissionButton.setVisibility(View.VISIBLE);
                binding.locationPermissionButton.setOnClickListener(view -> onBackgroundLocationClick(this, view));
                binding.locationPermissionGranted.setVisibility(View.GONE);
            } else {
                binding.locationPermissionButton.setVisibility(View.GONE);
                binding.locationPermissionGranted.setVisibility(View.VISIBLE);
            }
        } else {
            // If only foreground location is needed, there is one step: request fine location, or
            // show it as granted.
            if (PermissionGate.isLocationRequired()) {
                if (!PermissionHelper.INSTANCE.hasFineLocation(this)) {
                    binding.locationPermissionButton.setVisibility(View.VISIBLE);
                    binding.locationPermissionButton.setOnClickListener(view -> onFineLocationRetryClick(this, view));
                    binding.locationPermissionGranted.setVisibility(View.GONE);
                } else {
                    binding.locationPermissionButton.setVisibility(View.GONE);
                    binding.locationPermissionGranted.setVisibility(View.VISIBLE);
                }
            } else {
                // No location kind is needed, so the whole location row is hidden, including its
                // title and description.
                binding.locationPermissionTitle.setVisibility(View.GONE);
                binding.locationPermissionButton.setVisibility(View.GONE);
                binding.locationPermissionGranted.setVisibility(View.GONE);
                binding.locationPermissionDescription.setVisibility(View.GONE);
            }
        }

        // The button requests READ_PHONE_STATE at runtime. The row counts as granted when
        // hasAppSettingsAccess returns true.
        if (!PermissionHelper.INSTANCE.hasAppSettingsAccess(this)) {
            binding.phoneStatePermissionButton.setVisibility(View.VISIBLE);
            binding.phoneStatePermissionButton.setOnClickListener(view -> onPhoneStateClick(this, view));
            binding.phoneStatePermissionGranted.setVisibility(View.GONE);
        } else {
            binding.phoneStatePermissionButton.setVisibility(View.GONE);
            binding.phoneStatePermissionGranted.setVisibility(View.VISIBLE);
        }

        // The button opens the system usage-access screen instead of a runtime dialog. onResume
        // picks up the new state when the user comes back.
        if (!PermissionHelper.INSTANCE.hasUsageAccess(this)) {
            binding.usageAccessPermissionButton.setVisibility(View.VISIBLE);
            binding.usageAccessPermissionButton.setOnClickListener(view -> onUsageAccessClick(this, view));
            binding.usageAccessPermissionGranted.setVisibility(View.GONE);
        } else {
            binding.usageAccessPermissionButton.setVisibility(View.GONE);
            binding.usageAccessPermissionGranted.setVisibility(View.VISIBLE);
        }

        // The button opens this app's settings through PermissionHelper; onResume checks again on
        // return.
        if (!PermissionHelper.INSTANCE.hasAppSettingsAccess(this)) {
            binding.appSettingsButton.setVisibility(View.VISIBLE);
            binding.appSettingsButton.setOnClickListener(view -> onAppSettingsClick(this, view));
            binding.appSettingsGranted.setVisibility(View.GONE);
        } else {
            binding.appSettingsButton.setVisibility(View.GONE);
            binding.appSettingsGranted.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each click helper takes the activity explicitly, ignores the clicked View and forwards to
     * one instance action.
     */
    private static void onFineLocationClick(final PermissionRequestActivity activity, View view) {
        activity.requestFineLocationPermission();
    }

    private static void onBackgroundLocationClick(final PermissionRequestActivity activity, View view) {
        activity.showBackgroundLocationDialog();
    }

    /**
     * Same action as onFineLocationClick, attached from the foreground-only branch.
     */
    private static void onFineLocationRetryClick(final PermissionRequestActivity activity, View view) {
        activity.requestFineLocationPermission();
    }

    private static void onPhoneStateClick(final PermissionRequestActivity activity, View view) {
        activity.requestPhoneStatePermission();
    }

    private static void onUsageAccessClick(final PermissionRequestActivity activity, View view) {
        activity.openUsageAccessSettings();
    }

    private static void onAppSettingsClick(final PermissionRequestActivity activity, View view) {
        PermissionHelper.INSTANCE.openAppSettings(activity);
    }

    /**
     * Only the OK button leads to the background request. A dialog closed any other way leaves the
     * row unchanged until the next refresh.
     */
    private void showBackgroundLocationDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_management_dialog_title_background_location_permission)
                .setMessage(R.string.permission_management_dialog_message_background_location_permission)
                .setPositiveButton(android.R.string.ok,
                        (dialogInterface, index) -> onBackgroundDialogConfirmed(this, dialogInterface, index))
                .show();
    }

    /**
     * Requests ACCESS_BACKGROUND_LOCATION alone; the dialog and index arguments are not used.
     */
    private static void onBackgroundDialogConfirmed(final PermissionRequestActivity activity, final DialogInterface dialogInterface, final int index) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                REQUEST_CODE_BACKGROUND_LOCATION_PERMISSION);
    }

    /**
     * The result comes back to onRequestPermissionsResult under
     * REQUEST_CODE_FINE_LOCATION_PERMISSION.
     */
    private void requestFineLocationPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_CODE_FINE_LOCATION_PERMISSION);
    }

    /**
     * Request code 0 matches no branch in onRequestPermissionsResult, so this result only
     * refreshes the views.
     */
    private void requestPhoneStatePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_PHONE_STATE},
                0);
    }

    private void openUsageAccessSettings() {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        startActivity(intent);
    }

    private void updateActionBarTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_activity_permission_management);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created before setupToolbar because setupToolbar reads binding.toolbar.
        // The permission rows are filled first in onResume, which follows onCreate.
        setTheme(ThemeHelper.getThemeResId(this));
        binding = PermissionRequestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Items from R.menu.permission_request are handled in onOptionsItemSelected.
        inflater.inflate(R.menu.permission_request, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        // Both handled cases still pass to the superclass and return its result.
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_app_setting:
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Builds a "package:<this app's package>" URI so the details screen opens for this
                // app.
                Uri packageUri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(packageUri);
                startActivity(intent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only a fine-location grant gets extra handling; every result ends with a view refresh
        // and a title reset.
        if (requestCode == REQUEST_CODE_FINE_LOCATION_PERMISSION) {
            // An empty grantResults, as when the request is interrupted, counts as not granted.
            // Index 0 is the single fine-location permission that was requested.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 細かい位置情報取得が許可された
                if (PermissionGate.isBackgroundLocationRequired()
                        && !PermissionHelper.INSTANCE.hasBackgroundLocation(this)) {
                    // バックグランドの位置情報取得がまだ許可されていない
                    showBackgroundLocationDialog();
                }
            }
        }

        // Runs after the optional dialog is shown, so the rows already reflect the new
        // fine-location grant.
        refreshPermissionViews();
        updateActionBarTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume picks up grants changed in the settings screens this activity
        // opens.
        refreshPermissionViews();
        updateActionBarTitle();
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * 権限要求画面を表示する
         *
         * @param context Context
         */
        public void start(@NonNull final Context context) {
            Intent intent = new Intent(context, PermissionRequestActivity.class);
            context.startActivity(intent);
        }

        public void startForResult(@NonNull final Activity activity, final int requestCode) {
            Intent intent = new Intent(activity, PermissionRequestActivity.class);
            // This class never calls setResult, so the caller's onActivityResult receives
            // requestCode with RESULT_CANCELED.
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
