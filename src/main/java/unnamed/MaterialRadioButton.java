/*
 * Radio button that takes Material theme styling. Its constructor wraps the context in a theme
 * overlay, checks the theme and text appearance, then reads a tint list, a ripple color and a
 * use-theme-colors flag from its styled attributes. onAttachedToWindow acts on that flag and
 * applies a tint built from theme colors only when no tint has been set. That tint list is built
 * once per button and cached in materialTintList.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import com.synodor.app.trafficmonitor.R;

public final class MaterialRadioButton extends CompatRadioButton {
  /**
   * Each state set pairs by index with a color in getMaterialThemeColorsTintList. ColorStateList
   * uses the first set that matches, so reordering these rows changes which color shows.
   */
  public static final int[][] CHECKED_STATE_SETS = new int[][] {
    new int[] { 16842910, 16842912 }, new int[] { 16842910, -16842912 }, new int[] { -16842910, 16842912 }, new int[] { -16842910, -16842912 }
  };
  public ColorStateList materialTintList;
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    super(
      MaterialUtils.wrapThemeOverlay(
              context,
              attrs,
              R.attr.radioButtonStyle,
              R.style.Widget_MaterialComponents_CompoundButton_RadioButton,
              new int[0]),
      attrs);
    int defStyleAttr = R.attr.radioButtonStyle;
    int defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
    // super() must come first, so the overlay context is built inline; getContext() returns that
    // wrapped context, which the reads below use.
    Context context2 = getContext();
    int[] textAppearanceIndices = new int[0];
    ThemeChecks.checkCompatibleTheme(context2, attrs, defStyleAttr, defStyleRes);
    int[] styleable = Styleables.materialRadioButton;
    ThemeChecks.checkTextAppearance(context2, attrs, styleable, defStyleAttr, defStyleRes, textAppearanceIndices);
    // Indices 0, 1 and 2 below follow the order of Styleables.materialRadioButton, and the
    // TypedArray is recycled once the last value is read.
    TypedArray a = context2.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);

    if (a.hasValue(0)) {
      setButtonTintList(
        MaterialResourceUtils.getColorStateList(
                context2,
                a,
                0));
    }

    if (a.hasValue(1)) {
      setRippleColor(MaterialResourceUtils.getColorStateList(
              context2,
              a,
              1));
    }
    useMaterialThemeColors = a.getBoolean(2, false);
    a.recycle();
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // An explicit tint, from attribute 0 or a setter, stays in place.
    if (useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  private void setRippleColor(ColorStateList rippleColor) {
    if (rippleColor != null) {
      Drawable background = getBackground();
      // One wrapper layer is removed. A null color, or a background that is not a ripple, leaves
      // the background unchanged.
      if (background instanceof DrawableWrapper) {
        background = ((DrawableWrapper) background).getDrawable();
      }

      if (background instanceof RippleDrawable) {
        ((RippleDrawable) background).setColor(rippleColor);
      }
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      setButtonTintList(getMaterialThemeColorsTintList());
    } else {
      setButtonTintList(null);
    }
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Theme colors are read only once, so a later theme change does not rebuild this list.
    if (materialTintList == null) {
      int[][] states = CHECKED_STATE_SETS;
      int[] colors = new int[states.length];
      int colorControlActivated =
        MaterialUtils.getColor(R.attr.colorControlActivated, this);
      int colorOnSurface = MaterialUtils.getColor(R.attr.colorOnSurface, this);
      int colorSurface = MaterialUtils.getColor(R.attr.colorSurface, this);

      colors[0] = MaterialUtils.layer(1.0f, colorSurface, colorControlActivated);
      colors[1] = MaterialUtils.layer(0.54f, colorSurface, colorOnSurface);
      // Entries 2 and 3 get the same color, so the last two state sets look alike.
      colors[2] = MaterialUtils.layer(0.38f, colorSurface, colorOnSurface);
      colors[3] = MaterialUtils.layer(0.38f, colorSurface, colorOnSurface);
      materialTintList = new ColorStateList(states, colors);
    }
    return materialTintList;
  }
}
