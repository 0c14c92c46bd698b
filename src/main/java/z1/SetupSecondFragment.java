package z1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.synodor.app.trafficmonitor.R;

import utils.SettingsRepository;

/**
 * Second setup page: the traffic already used this month (MB), so that the count starts right.
 * Saved on pause through the settings store, dated today.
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
        usedTrafficEditText.setText(String.valueOf(SettingsRepository.INSTANCE.loadUsedTraffics(requireContext())));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        String value = usedTrafficEditText.getText().toString();
        // Empty text, or a number outside the int range, counts as 0, which clears the amount and its date.
        int amount;
        try { amount = Integer.parseInt(value); } catch (NumberFormatException err) { amount = 0; }
        if (amount != SettingsRepository.INSTANCE.loadUsedTraffics(requireContext())) {
            SettingsRepository.INSTANCE.saveUsedTraffics(requireContext(), String.valueOf(amount));
        }
    }
}
