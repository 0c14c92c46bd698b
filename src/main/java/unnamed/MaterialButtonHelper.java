/*
 * Builds and maintains the background drawable of a MaterialButton. updateBackground assembles a
 * RippleDrawable and installs it on the button. Its content is an InsetDrawable around a two-layer
 * LayerDrawable, with a surface layer under the fill layer; it has a ShapeAppearanceDrawable mask
 * and, when the theme enables it, a focus ring layer. getLayer reaches back into this structure,
 * so updateShapeAppearance and updateColors leave the layers untouched until updateBackground has
 * run. setInsets stores new inset values, rebuilds the background unless backgroundApplied is set,
 * and shifts the button padding by the inset change. The shape, color, radius and width fields are
 * inputs that are read on each rebuild or update.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.synodor.app.trafficmonitor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.focus.FocusRingDrawable;

import java.lang.ref.WeakReference;

public final class MaterialButtonHelper {
    /**
     * Fill of the upper background layer; the surface layer's color comes from useSurfaceColor
     * instead.
     */
    public ColorStateList fillColor;
    /**
     * Converted by RippleColors.forRipple into the ripple's colors.
     */
    public ColorStateList rippleColor;
    /**
     * tintList and tintMode apply only to the background layer; a null tintMode leaves that
     * layer's mode unchanged.
     */
    public ColorStateList tintList;
    public boolean isDirty;
    public ShapeAppearance shapeAppearance;
    public ShapeOverlay shapeAppearanceOverlay;
    public ShapeModel shapeAppearanceModel;

    public PorterDuff.Mode tintMode;
    public int strokeWidth;
    public boolean shouldDrawStroke = false;
    public boolean visible = true;
    public final MaterialButton materialButton;

    /**
     * Mask drawable given to the ripple; replaced on each updateBackground.
     */
    public ShapeAppearanceDrawable rippleMask;
    public RippleDrawable rippleDrawable;
    /**
     * Border width, pushed to the background layer only during updateBackground.
     */
    public int borderWidth;
    /**
     * Corner radius, applied to both the surface and the background layer.
     */
    public int cornerRadius;

    /**
     * Offsets for the InsetDrawable; setInsets updates them and adjusts padding to match.
     */
    public int insetStart;
    public int insetTop;
    public int insetEnd;
    public int insetBottom;

    /**
     * When true, the surface layer is filled with the theme's colorSurface; when false, it gets
     * color 0.
     */
    public boolean useSurfaceColor = false;
    /**
     * When true, setInsets stores new insets and adjusts padding without rebuilding the
     * background.
     */
    public boolean backgroundApplied = false;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeModel shapeAppearanceModel) {
        this.materialButton = materialButton;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    // Layer 1 of the inset layer stack is the background, layer 0 the surface underlay
    public final ShapeAppearanceDrawable getLayer(boolean surface) {
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        InsetDrawable insetDrawable = (InsetDrawable) this.rippleDrawable.getDrawable(0);
        LayerDrawable layerDrawable2 = (LayerDrawable) insetDrawable.getDrawable();
        return (ShapeAppearanceDrawable) layerDrawable2.getDrawable(!surface ? 1 : 0);
    }

    /**
     * Padding moves by the difference between the new and old insets. Example: paddingTop 14 with
     * insetTop going from 6 to 10 becomes 18, so the content keeps the same gap to the
     * background's inset edge.
     */
    public final void setInsets(int start, int top, int end, int bottom) {
        MaterialButton button = this.materialButton;
        int paddingStart = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();
        int oldStart = this.insetStart;
        int oldTop = this.insetTop;
        int oldEnd = this.insetEnd;
        int oldBottom = this.insetBottom;
        // The fields are set before updateBackground because it reads them to build the
        // InsetDrawable.
        this.insetStart = start;
        this.insetTop = top;
        this.insetEnd = end;
        this.insetBottom = bottom;
        if (!this.backgroundApplied) {
            updateBackground();
        }
        button.setPaddingRelative(paddingStart + start - oldStart, paddingTop + top - oldTop, paddingEnd + end - oldEnd, paddingBottom + bottom - oldBottom);
    }

    public final void updateBackground() {
        ShapeAppearanceDrawable backgroundLayer = new ShapeAppearanceDrawable(this.shapeAppearanceModel);
        ShapeAppearance appearance = this.shapeAppearance;
        if (appearance != null) {
            backgroundLayer.applyShape(appearance);
        }
        ShapeOverlay overlay = this.shapeAppearanceOverlay;
        if (overlay != null) {
            backgroundLayer.shapeOverlay = overlay;
        }
        MaterialButton button = this.materialButton;
        Context context = button.getContext();
        // A new OverlayProvider is made on each call; the layer refreshes when its stored provider
        // is a different instance.
        OverlayProvider overlayProvider = new OverlayProvider(context);
        ShapeDrawableState state = backgroundLayer.state;
        if (state.overlayProvider != overlayProvider) {
            state.overlayProvider = overlayProvider;
            backgroundLayer.refresh();
        }
        backgroundLayer.setTintList(this.tintList);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            backgroundLayer.setTintMode(mode);
        }
        // The radius is written and the layer invalidated; onStateChange runs only when the fill
        // list reference differs.
        float radius = this.cornerRadius;
        ColorStateList colorStateList = this.fillColor;
        ShapeDrawableState state2 = backgroundLayer.state;
        state2.cornerRadius = radius;
        backgroundLayer.invalidateSelf();
        if (state2.fillColor != colorStateList) {
            state2.fillColor = colorStateList;
            backgroundLayer.onStateChange(backgroundLayer.getState());
        }
        ShapeAppearanceDrawable surfaceLayer = new ShapeAppearanceDrawable(this.shapeAppearanceModel);
        ShapeAppearance appearance2 = this.shapeAppearance;
        if (appearance2 != null) {
            surfaceLayer.applyShape(appearance2);
        }
        // The surface layer gets tint 0 and takes its color from the fill list set below.
        surfaceLayer.setTint(0);
        float radius2 = this.cornerRadius;
        int surfaceColor = this.useSurfaceColor ? ThemeColors.resolve(R.attr.colorSurface, button) : 0;
        ShapeDrawableState state3 = surfaceLayer.state;
        state3.cornerRadius = radius2;
        surfaceLayer.invalidateSelf();
        ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
        if (state3.fillColor != valueOf) {
            state3.fillColor = valueOf;
            surfaceLayer.onStateChange(surfaceLayer.getState());
        }
        // The mask shares the shape model and appearance, so the ripple takes the same outline as
        // the layers.
        ShapeAppearanceDrawable mask = new ShapeAppearanceDrawable(this.shapeAppearanceModel);
        this.rippleMask = mask;
        ShapeAppearance appearance3 = this.shapeAppearance;
        if (appearance3 != null) {
            mask.applyShape(appearance3);
        }
        this.rippleMask.setTint(-1);
        ColorStateList rippleColors = RippleColors.forRipple(this.rippleColor);
        // LayerDrawable draws index 0 first, so the surface sits under the background; getLayer
        // depends on this order.
        Drawable[] drawableArr = {surfaceLayer, backgroundLayer};
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        int start = this.insetStart;
        int top = this.insetTop;
        int end = this.insetEnd;
        int bottom = this.insetBottom;
        RippleDrawable rippleDrawable = new RippleDrawable(rippleColors, new InsetDrawable(layerDrawable, start, top, end, bottom), this.rippleMask);
        this.rippleDrawable = rippleDrawable;
        ColorDrawable focusRingColor = FocusRingDrawable.p;
        // The theme attribute focusRingsEnabled, which defaults to false, decides whether a focus
        // ring layer is appended; setCallback routes the ring's invalidations to the ripple.
        boolean focusRingsEnabled = ThemeAttributes.getBoolean(context.getTheme(), R.attr.focusRingsEnabled, false);
        if (focusRingsEnabled) {
            ColorDrawable ringColor = FocusRingDrawable.p;
            FocusRingDrawable focusRingDrawable = new FocusRingDrawable(context, ringColor);
            rippleDrawable.addLayer(focusRingDrawable);
            focusRingDrawable.setCallback(rippleDrawable);
        }
        button.setInternalBackground(this.rippleDrawable);
        ShapeAppearanceDrawable layer = getLayer(false);
        if (layer != null) {
            // Border width goes only to the background layer, and refresh runs only when the width
            // actually changed.
            float width = this.borderWidth;
            ShapeDrawableState state4 = layer.state;
            if (state4.borderWidth != width) {
                state4.borderWidth = width;
                layer.refresh();
            }
            // Copies the button's current drawable state into the new layer so it starts in step
            // with the button.
            layer.setState(button.getDrawableState());
        }
        // Find a focus ring in the installed background, directly, wrapped or as a layer
        Drawable background = button.getBackground();
        FocusRingDrawable focusRingDrawable2 = null;
        if (background instanceof FocusRingDrawable) {
            focusRingDrawable2 = (FocusRingDrawable) background;
        } else if (background instanceof DrawableWrapper) {
            Drawable wrapped = ((DrawableWrapper) background).getDrawable();
            if (wrapped instanceof FocusRingDrawable) {
                focusRingDrawable2 = (FocusRingDrawable) wrapped;
            }
        } else if (background instanceof LayerDrawable) {
            LayerDrawable layerDrawable2 = (LayerDrawable) background;
            int index = 0;
            while (true) {
                if (index < layerDrawable2.getNumberOfLayers()) {
                    Drawable child = layerDrawable2.getDrawable(index);
                    if (child instanceof FocusRingDrawable) {
                        focusRingDrawable2 = (FocusRingDrawable) child;
                        break;
                    }
                    index++;
                } else {
                    break;
                }
            }
        }
        if (focusRingDrawable2 != null) {
            // The found ring receives a WeakReference to the background layer, which may be null.
            focusRingDrawable2.h = new WeakReference(layer);
        }
    }

    public final void updateShapeAppearance() {
        // Pushes the current shape model, and the appearance when present, into both layers; a
        // missing layer is skipped.
        ShapeAppearanceDrawable layer = getLayer(false);
        if (layer != null) {
            layer.setShapeModel(this.shapeAppearanceModel);
            ShapeAppearance appearance = this.shapeAppearance;
            if (appearance != null) {
                layer.applyShape(appearance);
            }
        }
        ShapeAppearanceDrawable layer2 = getLayer(true);
        if (layer2 != null) {
            layer2.setShapeModel(this.shapeAppearanceModel);
            ShapeAppearance appearance2 = this.shapeAppearance;
            if (appearance2 != null) {
                layer2.applyShape(appearance2);
            }
        }
        LayerDrawable layerDrawable = this.rippleDrawable;
        ShapeHolder maskHolder = null;
        // The mask passed to the RippleDrawable constructor is found under android.R.id.mask.
        Drawable findDrawableByLayerId = layerDrawable == null ? null : layerDrawable.findDrawableByLayerId(android.R.id.mask);
        if (findDrawableByLayerId instanceof ShapeHolder) {
            maskHolder = (ShapeHolder) findDrawableByLayerId;
        }
        if (maskHolder != null) {
            boolean isShapeDrawable = maskHolder instanceof ShapeAppearanceDrawable;
            ShapeModel model = this.shapeAppearanceModel;
            if (isShapeDrawable) {
                ShapeAppearanceDrawable maskDrawable = (ShapeAppearanceDrawable) maskHolder;
                maskDrawable.setShapeModel(model);
                ShapeAppearance appearance3 = this.shapeAppearance;
                if (appearance3 != null) {
                    maskDrawable.applyShape(appearance3);
                }
            } else {
                // Holders that are not a ShapeAppearanceDrawable receive a built model instead of
                // the appearance.
                maskHolder.setShapeAppearanceModel(model.build());
            }
        }
    }

    /**
     * Reapplies radius and fill to the background layer, and radius and surface color to the
     * surface layer. The surface layer is updated only when the background layer exists, and the
     * border width is left as updateBackground set it.
     */
    public final void updateColors() {
        float radius;
        int surfaceColor;
        ShapeAppearanceDrawable layer = getLayer(false);
        ShapeAppearanceDrawable layer2 = getLayer(true);
        if (layer != null) {
            float radius2 = this.cornerRadius;
            ColorStateList colorStateList = this.fillColor;
            ShapeDrawableState state = layer.state;
            state.cornerRadius = radius2;
            layer.invalidateSelf();
            if (state.fillColor != colorStateList) {
                state.fillColor = colorStateList;
                layer.onStateChange(layer.getState());
            }
            if (layer2 != null) {
                float radius3 = this.cornerRadius;
                if (this.useSurfaceColor) {
                    radius = radius3;
                    surfaceColor = ThemeColors.resolve(R.attr.colorSurface, this.materialButton);
                } else {
                    radius = radius3;
                    surfaceColor = 0;
                }
                ShapeDrawableState state2 = layer2.state;
                state2.cornerRadius = radius;
                layer2.invalidateSelf();
                // ColorStateList.valueOf wraps the resolved color; onStateChange runs only when
                // the result differs by reference from the stored list.
                ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
                if (state2.fillColor != valueOf) {
                    state2.fillColor = valueOf;
                    layer2.onStateChange(layer2.getState());
                }
            }
        }
    }
}
