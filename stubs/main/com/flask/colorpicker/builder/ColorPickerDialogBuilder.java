/*
 * Stand-in for com.flask.colorpicker (see ColorPickerView): the picker dialog builder, with the
 * members the app calls. Instead of a colour wheel it offers a list of colours: the initial one and
 * `density` hues around the wheel (keeping the initial colour's alpha); OK hands the chosen one on.
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import com.flask.colorpicker.ColorPickerView;

import java.util.Locale;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private int initialColor = Color.WHITE;
    private int density = 8;
    private int selected;
    private ColorPickerClickListener positiveListener;
    private int positiveText;

    private ColorPickerDialogBuilder(Context context, int theme) {
        builder = new AlertDialog.Builder(context, theme);
    }

    public static ColorPickerDialogBuilder with(Context context, int theme) {
        return new ColorPickerDialogBuilder(context, theme);
    }

    public ColorPickerDialogBuilder setTitle(int title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        initialColor = color;
        return this;
    }

    /**
     * The type is dropped here, and the dialog lists colours. In the library, the type picks the
     * renderer that draws the wheel.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(int text, ColorPickerClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        final int[] colors = new int[density + 1];
        String[] names = new String[colors.length];
        colors[0] = initialColor;
        for (int i = 1; i < colors.length; i++) {
            colors[i] = Color.HSVToColor(Color.alpha(initialColor), new float[]{360f * (i - 1) / density, 1f, 1f});
        }
        for (int i = 0; i < colors.length; i++) {
            names[i] = String.format(Locale.US, "#%08X", colors[i]);
        }
        selected = 0;
        builder.setSingleChoiceItems(names, 0, (dialog, which) -> selected = which);
        if (positiveListener != null) {
            builder.setPositiveButton(positiveText, (dialog, which) ->
                    positiveListener.onClick(dialog, colors[selected], new Integer[]{colors[selected]}));
        }
        return builder.create();
    }
}
