/*
 * Stand-in for the colour-picker library com.flask.colorpicker (QuadFlask colorpicker, not served by
 * Maven Central): only the members the app calls. The real view draws a colour wheel; here the
 * wheel type only names the dialog's look.
 */
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}
