/*
 * Stand-in for com.flask.colorpicker (see ColorPickerView): the OK callback of the picker dialog.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
