package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.synodor.app.trafficmonitor.R;

/** View binding of res/layout/config.xml (widget configure screen), written by hand in the shape the ViewBinding generator gives. */
public final class ConfigBinding {
    private final LinearLayout rootView;
    public final Spinner periodSpinner;
    public final Spinner networkSpinner;
    public final CheckBox unitCheckBox;
    public final View textColorView;
    public final View backgroundColorView;
    public final CheckBox showButtonsCheckBox;
    public final Button saveButton;

    private ConfigBinding(LinearLayout rootView, Spinner periodSpinner, Spinner networkSpinner, CheckBox unitCheckBox,
                          View textColorView, View backgroundColorView, CheckBox showButtonsCheckBox, Button saveButton) {
        this.rootView = rootView;
        this.periodSpinner = periodSpinner;
        this.networkSpinner = networkSpinner;
        this.unitCheckBox = unitCheckBox;
        this.textColorView = textColorView;
        this.backgroundColorView = backgroundColorView;
        this.showButtonsCheckBox = showButtonsCheckBox;
        this.saveButton = saveButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ConfigBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.config, null, false));
    }

    public static ConfigBinding bind(View root) {
        return new ConfigBinding((LinearLayout) root,
                root.findViewById(R.id.period_spinner),
                root.findViewById(R.id.network_spinner),
                root.findViewById(R.id.unit_check_box),
                root.findViewById(R.id.text_color_view),
                root.findViewById(R.id.background_color_view),
                root.findViewById(R.id.show_buttons_check_box),
                root.findViewById(R.id.save_button));
    }
}
