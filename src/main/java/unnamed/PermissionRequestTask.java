/*
 * Actions for the permission-request screen, chosen by index. Case 0 returns a
 * TrafficPermissionChecker built from four TrafficHelper instances on the application context.
 * Cases 1 and 3 ask for fine location and phone state through requestPermissionLauncher, and the
 * default asks for notification permission through requestNotificationPermissionLauncher. Case 2
 * opens the battery-optimization settings. The launcher branches need their launcher set first, or
 * they end in an exception.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.compose.ui.setting.PermissionRequestActivityCompose;

import java.util.Objects;
import kotlin.jvm.functions.Function0;

public final class PermissionRequestTask implements Function0 {
   public final int index;
   public final PermissionRequestActivityCompose activity;

   public PermissionRequestTask(PermissionRequestActivityCompose activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      int index = this.index;
      Unit unit = Unit.VALUE;
      PermissionRequestActivityCompose activity = this.activity;
      switch(index) {
         case 0:
            Context context = activity.getApplicationContext();
            // Only the first helper goes through requireNonNull, so a null application context
            // fails there before any helper is built.
            TrafficPermissionChecker checker = new TrafficPermissionChecker(new TrafficHelper(Objects.requireNonNull(context), 6, false), new TrafficHelper(context, 0, false), new TrafficHelper(context, 3, false), new TrafficHelper(context, 4, false));
            return checker;
         case 1:
            PermissionLauncher permissionLauncher = activity.requestPermissionLauncher;
            if (permissionLauncher != null) {
               permissionLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, null);
               return unit;
            }
            // A null launcher ends in an exception either way, because a throw follows the helper
            // even if the helper returns.
            Equality.throwUninitialized("requestPermissionLauncher");
            throw null;
         case 2:
            Intent intent = new Intent();
            intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
            // If no activity handles the settings action, the exception is logged and a short
            // toast is shown instead of the screen crashing.
            try {
               activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
               AdSizeProvider.logException(e);
               Toast.makeText(activity, R.string.permission_management_toast_message_battery_optimization_not_found, 0).show();
            }
            return unit;
         case 3:
            PermissionLauncher permissionLauncher2 = activity.requestPermissionLauncher;
            if (permissionLauncher2 != null) {
               permissionLauncher2.launch(new String[]{"android.permission.READ_PHONE_STATE"}, null);
               return unit;
            }
            Equality.throwUninitialized("requestPermissionLauncher");
            throw null;
         default:
            PermissionLauncher permissionLauncher3 = activity.requestNotificationPermissionLauncher;
            if (permissionLauncher3 != null) {
               // This launcher takes a single permission string, where the other launcher takes an
               // array.
               permissionLauncher3.launch("android.permission.POST_NOTIFICATIONS", null);
               return unit;
            }
            Equality.throwUninitialized("requestNotificationPermissionLauncher");
            throw null;
      }
   }
}
