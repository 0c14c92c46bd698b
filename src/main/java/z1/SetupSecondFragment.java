package z1;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.synodor.app.trafficmonitor.R;

import java.util.Calendar;

import util.PrefsProvider;

/**
 * Second setup page: the traffic already used this month (MB), so that the count starts right.
 * Saved on pause, with today's date as the time it was entered.
 */
public class SetupSecondFragment extends Fragment {
    private EditText usedTrafficEditText;

    public static SetupSecondFragment newInstance() {
        return new SetupSecondFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_used_traffic, container, false);
        usedTrafficEditText = view.findViewById(R.id.edittext_used_traffic_value);
        usedTrafficEditText.setText(
                PrefsProvider.getPreferences(requireContext()).getString("pref_key_used_traffics", "0"));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        String value = usedTrafficEditText.getText().toString();
        SharedPreferences pref = PrefsProvider.getPreferences(requireContext());
        if (value.equals(pref.getString("pref_key_used_traffics", "0"))) {
            return;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        pref.edit()
                .putString("pref_key_used_traffics", value)
                .putLong("pref_key_used_traffics_timestamp", today.getTimeInMillis())
                .apply();
    }
}
