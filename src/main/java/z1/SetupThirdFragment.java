/*
 * Setup page holding one switch for the on-screen transfer rate. onCreateView sets the switch from
 * the pref_key_switch_show_traffic_rate preference, which is true when unset. onPause writes the
 * switch state back with apply, so the write finishes in the background.
 */
package z1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.synodor.app.trafficmonitor.R;

import util.PrefsProvider;

/** Third setup page: whether the transfer rate is shown on screen. Saved on pause. */
public class SetupThirdFragment extends Fragment {
    private CompoundButton trafficRateSwitch;

    public static SetupThirdFragment newInstance() {
        return new SetupThirdFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_traffic_rate, container, false);
        trafficRateSwitch = view.findViewById(R.id.switch_baud_rate);
        trafficRateSwitch.setChecked(PrefsProvider.getPreferences(requireContext())
                .getBoolean("pref_key_switch_show_traffic_rate", true));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Written on every pause, even when unchanged; the switch field is set in onCreateView, so
        // this needs the view to have been created.
        PrefsProvider.getPreferences(requireContext()).edit()
                .putBoolean("pref_key_switch_show_traffic_rate", trafficRateSwitch.isChecked())
                .apply();
    }
}
