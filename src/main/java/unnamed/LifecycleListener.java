/*
 * Declares callbacks for lifecycle stages, from init through destroy, on top of FeatureGate.
 */
package unnamed;

public interface LifecycleListener extends FeatureGate {

  void onInit();

  void onCreate();

  void onStart();

  void onRestart();

  void onDestroy();

  void onPause();

  void onResume();

  void onStop();
}
