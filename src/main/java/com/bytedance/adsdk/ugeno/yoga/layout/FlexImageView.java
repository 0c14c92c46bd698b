/*
 * A flex container component that owns a FlexLayout with its yoga node and can paint a background
 * image beneath its children. createView, reached through onCreateView, builds the FlexLayout and
 * caches its yoga node. applyStyle and applyPadding then push the parsed flex attributes and
 * paddings into that node, so they need the view to exist first. A background image, whether given
 * as a drawable or loaded (optionally blurred) from backgroundUrl, is wrapped in a RoundImageView
 * at child index 0 with absolute position, and observeLayout keeps that view's node sized to the
 * container. The nested LayoutParams parses per-child flex attributes and converts them into
 * FlexLayout.LayoutParams.
 */
package com.bytedance.adsdk.ugeno.yoga.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bytedance.adsdk.ugeno.ImageLoader;
import com.bytedance.adsdk.ugeno.UGenEngine;
import com.bytedance.adsdk.ugeno.component.Component;
import com.bytedance.adsdk.ugeno.component.GroupComponent;
import com.bytedance.adsdk.ugeno.util.ParseUtils;
import com.bytedance.adsdk.ugeno.util.UiUtils;
import com.bytedance.adsdk.ugeno.widget.image.RoundImageView;
import com.bytedance.adsdk.ugeno.yoga.FlexAlign;
import com.bytedance.adsdk.ugeno.yoga.FlexDirection;
import com.bytedance.adsdk.ugeno.yoga.FlexEdge;
import com.bytedance.adsdk.ugeno.yoga.FlexNode;
import com.bytedance.adsdk.ugeno.yoga.FlexPosition;
import com.bytedance.adsdk.ugeno.yoga.FlexWrap;
import com.bytedance.adsdk.ugeno.yoga.JustifyContent;

public class FlexImageView extends GroupComponent<FlexLayout> {
    /**
     * Container flex settings default to row, no wrap, start justification and stretch alignment
     * until setAttribute overrides them. They reach the node only in applyStyle.
     */
    private FlexDirection flexDirection = FlexDirection.ROW;
    private FlexWrap flexWrap = FlexWrap.NO_WRAP;
    private JustifyContent justifyContent = JustifyContent.FLEX_START;
    private FlexAlign alignItems = FlexAlign.STRETCH;
    private FlexAlign alignContent = FlexAlign.STRETCH;
    /**
     * Set by createView; applyStyle and applyPadding dereference it, so they must run after the
     * view is created.
     */
    private FlexNode yogaNode;

    public FlexImageView(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        return createView();
    }

    @Override
    public void applyBackground(Drawable drawable) {
        // Uses the component's scale type when one was set, and FIT_XY otherwise; both branches
        // end in FIT_XY when scaleType is FIT_XY.
        final RoundImageView imageView = new RoundImageView(context);
        imageView.setImageDrawable(drawable);
        if (hasScaleType && scaleType != ImageView.ScaleType.FIT_XY) {
            imageView.setScaleType(scaleType);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        imageView.setCornerRadius(cornerRadius);

        // Full-size, absolutely positioned at top 0 and left 0, so the image overlays the whole
        // container instead of taking space in the flex flow next to the children.
        FlexLayout.LayoutParams layoutParams = new FlexLayout.LayoutParams(FlexLayout.LayoutParams.MATCH_PARENT, FlexLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setPositionType(FlexPosition.ABSOLUTE.getValue());
        layoutParams.setPositionTop(0.0F);
        layoutParams.setPositionLeft(0.0F);

        // Index 0 puts it first in the child list, so it draws beneath children added later. The
        // view is added, and its size tracked, only when the container is a FlexLayout.
        if (componentView instanceof FlexLayout) {
            ((FlexLayout) componentView).addView(imageView, 0, layoutParams);
            observeLayout(imageView);
        }

    }

    /**
     * Copies the container's pixel size into the background's yoga node on every global layout
     * pass. The listener removes itself only once width and height are both positive; until then it keeps
     * firing and requesting layout.
     */
    private void observeLayout(final RoundImageView imageView) {
        componentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (componentView == null) {
                    return;
                }

                // With no node for the image view, the listener returns while still registered, so
                // it tries again on the next layout pass.
                FlexNode yogaNode = ((FlexLayout) componentView).getNodeForView(imageView);
                if (null == yogaNode) {
                    return;
                }

                int parentW = componentView.getWidth();
                yogaNode.setWidth(parentW);

                int parentH = componentView.getHeight();

                yogaNode.setHeight(parentH);
                imageView.setCornerRadius(cornerRadius);
                // Writing the size into the node does not lay anything out by itself;
                // requestLayout triggers another pass. While width or height is still 0, that pass
                // calls this listener again.
                componentView.requestLayout();
                if (parentW > 0 && parentH > 0) {
                    componentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }


    @Override
    public void addChild(Component child) {
        super.addChild(child);
    }

    @Override
    public void addChild(Component child, ViewGroup.LayoutParams layoutParams) {
        // Records a non-null child even when it has no view yet. Its view, if any, is appended
        // after the background image, so it draws on top of it.
        if (child != null) {
            children.add(child);
            View view = child.getView();
            if (view != null) {
                ((FlexLayout) componentView).addView(view, layoutParams);
            }
        }
    }

    @Override
    public void setAttribute(String attrKey, String attrValue) {
        // The parent handles shared attributes first; the flex keys are parsed here and other keys
        // are ignored. The parsed values reach the yoga node only later, in applyStyle.
        super.setAttribute(attrKey, attrValue);
        switch (attrKey) {
            case "flexDirection":
                flexDirection = FlexDirection.fromString(attrValue);
                break;
            case "flexWrap":
                flexWrap = FlexWrap.fromString(attrValue);
                break;
            case "justifyContent":
                justifyContent = JustifyContent.fromString(attrValue);
                break;
            case "alignItems":
                alignItems = FlexAlign.fromString(attrValue);
                break;
            case "alignContent":
                alignContent = FlexAlign.fromString(attrValue);
                break;
        }
    }

    @Override
    public void applyStyle() {
        super.applyStyle();
        yogaNode.setFlexDirection(flexDirection);
        yogaNode.setWrap(flexWrap);
        yogaNode.setJustifyContent(justifyContent);
        yogaNode.setAlignItems(alignItems);
        yogaNode.setAlignContent(alignContent);
        yogaNode.setEnabled(true);
    }

    @Override
    public void applyPadding() {
        // All-sides padding is set first, so a side value applied afterwards overrides that edge.
        // For example, padding 8 with paddingLeft 2 gives left 2 and 8 on the other edges.
        if (hasPadding) {
            yogaNode.setPadding(FlexEdge.ALL, padding);
        }
        if (hasPaddingLeft) {
            yogaNode.setPadding(FlexEdge.LEFT, paddingLeft);
        }
        if (hasPaddingRight) {
            yogaNode.setPadding(FlexEdge.RIGHT, paddingRight);
        }
        if (hasPaddingTop) {
            yogaNode.setPadding(FlexEdge.TOP, paddingTop);
        }
        if (hasPaddingBottom) {
            yogaNode.setPadding(FlexEdge.BOTTOM, paddingBottom);
        }
    }

    @Override
    public GroupComponent.BaseLayoutParams generateLayoutParams() {
        return createLayoutParams();
    }

    /**
     * Holds per-child flex parameters collected by parseAttribute and turned into
     * FlexLayout.LayoutParams by build. The has flags tell a set value from its default, so unset
     * positions, flex basis and ratio are never written.
     */
    public static class LayoutParams extends GroupComponent.BaseLayoutParams {
        public float flexGrow = 0f;
        public float flexShrink = 1f;
        public float flexBasis = -1f;
        public int alignSelf = FlexAlign.AUTO.getValue();
        public int order = 1;
        public int positionType = FlexPosition.RELATIVE.getValue();

        public int top;
        public int bottom;
        public int left;
        public int right;
        private boolean hasTop;
        private boolean hasBottom;
        private boolean hasLeft;
        private boolean hasRight;

        private boolean hasFlexBasis;
        private boolean hasRatio;

        public float ratio;

        public LayoutParams(GroupComponent source) {
            super(source);
        }

        @Override
        public ViewGroup.LayoutParams build() {
            return this.toLayoutParams();
        }

        /**
         * applyPercentDefaults runs first because it may rewrite width, height and the flex fields
         * read below.
         */
        public FlexLayout.LayoutParams toLayoutParams() {
            applyPercentDefaults();
            FlexLayout.LayoutParams lp = new FlexLayout.LayoutParams((int) width, (int) height);
            // A side-specific margin wins over the general one: margin 8 with marginLeft 4 gives
            // left 4 and 8 on the other three sides.
            lp.setMarginLeft((int) (hasMarginLeft ? marginLeft : margin));
            lp.setMarginTop((int) (hasMarginTop ? marginTop : margin));
            lp.setMarginRight((int) (hasMarginRight ? marginRight : margin));
            lp.setMarginBottom((int) (hasMarginBottom ? marginBottom : margin));
            lp.setOrder(order);
            lp.setAlignSelf(alignSelf);
            lp.setFlexGrow(flexGrow);
            lp.setFlexShrink(flexShrink);
            lp.setMinWidth(minWidth);
            lp.setMinHeight(minHeight);


            if (hasFlexBasis) {
                lp.setFlexBasis(flexBasis);
            }
            lp.setPositionType(positionType);
            if (hasTop) {
                lp.setPositionTop(top);
            }
            if (hasBottom) {
                lp.setPositionBottom(bottom);
            }
            if (hasLeft) {
                lp.setPositionLeft(left);
            }
            if (hasRight) {
                lp.setPositionRight(right);
            }

            // An aspect ratio applies only when ratio was given and is positive and isPercentSize
            // holds. It then forces flexShrink and flexGrow to 0, replacing the values set above.
            // A ratio that fails to parse defaults to 0 and is skipped here.
            if (hasRatio && isPercentSize() && ratio > 0) {
                lp.setAspectRatio(ratio);
                lp.setFlexShrink(0.0F);
                lp.setFlexGrow(0.0F);
            }
            return lp;
        }

        /**
         * Applies only to children of a FlexImageView whose parent does not scroll. In a row whose
         * parent width is -2, a child width of -1 becomes -2, with grow 1, shrink 1 and flexBasis
         * -1 marked as set; the column case does the same for height. Because the fields are
         * overwritten, a later call finds -2 instead of -1 and changes nothing more.
         */
        private void applyPercentDefaults() {
            if (parent instanceof FlexImageView) {
                if (((FlexImageView) parent).getFlexDirection() == FlexDirection.ROW && parent.getLayoutWidth() == -2) {
                    if (width == -1 && !parent.isScrollable()) {
                        width = -2;
                        flexShrink = 1;
                        flexGrow = 1;
                        hasFlexBasis = true;
                        flexBasis = -1;
                    }
                }
                if (((FlexImageView) parent).getFlexDirection() == FlexDirection.COLUMN && parent.getLayoutHeight() == -2) {
                    if (height == -1 && !parent.isScrollable()) {
                        height = -2;
                        flexShrink = 1;
                        flexGrow = 1;
                        hasFlexBasis = true;
                        flexBasis = -1;
                    }

                }
            }
        }

        /**
         * True when width or height is -2, false when both are -1. For example, (-2, 100) gives
         * true, while (-1, -1) and (100, 100) give false.
         */
        public boolean isPercentSize() {
            if (width == -1f && height == -1f) {
                return false;
            }

            if (width == -2f || height == -2f) {
                return true;
            }
            return false;
        }

        @Override
        public void parseAttribute(Context context, String key, String value) {
            // Empty keys are dropped before the parent sees them. Every other key goes to the
            // parent first, and only the flex keys below are handled here.
            if (TextUtils.isEmpty(key)) {
                return;
            }
            super.parseAttribute(context, key, value);
            switch (key) {
                case "order":
                    order = ParseUtils.parseInt(value, 1);
                    break;
                case "flexGrow":
                    flexGrow = ParseUtils.parseFloat(value, 0f);
                    break;
                case "flexShrink":
                    flexShrink = ParseUtils.parseFloat(value, 1f);
                    break;
                case "alignSelf":
                    alignSelf = FlexAlign.fromString(value).getValue();
                    break;
                case "flexBasis":
                    // hasFlexBasis is set even when parsing fails, so the fallback -1 is also
                    // converted by dp2px and later written to the layout params.
                    hasFlexBasis = true;
                    flexBasis = ParseUtils.parseFloat(value, -1f);
                    flexBasis = UiUtils.dp2px(context, flexBasis);
                    break;
                case "position":
                    positionType = FlexPosition.fromString(value).getValue();
                    break;
                case "top":
                    // Offsets are parsed as integer dp, converted to pixels and truncated to int.
                    // The has flag makes toLayoutParams write this edge even when the value is 0.
                    hasTop = true;
                    top = (int) UiUtils.dp2px(context, ParseUtils.parseInt(value, 0));
                    break;
                case "bottom":
                    hasBottom = true;
                    bottom = (int) UiUtils.dp2px(context, ParseUtils.parseInt(value, 0));
                    break;
                case "left":
                    hasLeft = true;
                    left = (int) UiUtils.dp2px(context, ParseUtils.parseInt(value, 0));
                    break;
                case "right":
                    hasRight = true;
                    right = (int) UiUtils.dp2px(context, ParseUtils.parseInt(value, 0));
                    break;
                case "ratio":
                    hasRatio = true;
                    ratio = ParseUtils.parseFloat(value, 0f);
                    break;
            }
        }

        @Override
        public String toString() {
            // Lists only the flex and position fields; size, margins and ratio are left out.
            return "LayoutParams{" +
                    "mOrder=" + order +
                    ", mFlexGrow=" + flexGrow +
                    ", mFlexShrink=" + flexShrink +
                    ", mAlignSelf=" + alignSelf +
                    ", mFlexBasis=" + flexBasis +
                    ", mPosition=" + positionType +
                    ", mTop=" + top +
                    ", mBottom=" + bottom +
                    ", mLeft=" + left +
                    ", mRight=" + right +
                    '}';
        }
    }


    public FlexDirection getFlexDirection() {
        return flexDirection;
    }

    public LayoutParams createLayoutParams() {
        return new LayoutParams(this);
    }

    /**
     * Binds the component, then caches the layout's own yoga node, which applyStyle and
     * applyPadding later write the container settings into.
     */
    public FlexLayout createView() {
        FlexLayout flexView = new FlexLayout(context);
        flexView.bindComponent(this);
        yogaNode = flexView.getYogaNode();
        return flexView;
    }

    @Override
    public void loadBackgroundImage() {
        // With blur on, the bitmap is fetched, blurred with blurRadius cast to int, and passed to
        // applyBackground on the UI thread. A null bitmap from the loader or from the blur leaves
        // no background.
        if (blurBackground) {
            UGenEngine.getInstance().getImageLoader().loadBitmap(imageContext, backgroundUrl, new ImageLoader.Callback() {
                @Override
                public void onResult(Bitmap bitmap) {
                    if (bitmap == null) {
                        return;
                    }

                    bitmap = UiUtils.blur(context, bitmap, (int) blurRadius);
                    if (bitmap != null) {
                        final Bitmap finalBitmap = bitmap;
                        UiUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                applyBackground(new BitmapDrawable(finalBitmap));
                            }
                        });
                    }

                }
            });
        } else {
            final RoundImageView imageView = new RoundImageView(context);
            // Without blur, the loader is given the image view itself as the target, sized by the
            // container's current width and height. Those can still be 0 if the container has not
            // been laid out yet.
            UGenEngine.getInstance().getImageLoader().loadInto(imageContext, backgroundUrl, imageView, componentView.getWidth(), componentView.getHeight(), new ImageLoader.Callback() {

                @Override
                public void onResult(Bitmap bitmap) {
                    // The loaded bitmap is not used here.
                }
            });

            // From here on this mirrors applyBackground: the same scale type rule, corner radius,
            // absolute full-size params at index 0, and the same size tracking.
            if (hasScaleType && scaleType != ImageView.ScaleType.FIT_XY) {
                imageView.setScaleType(scaleType);
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            imageView.setCornerRadius(cornerRadius);
            FlexLayout.LayoutParams layoutParams = new FlexLayout.LayoutParams(FlexLayout.LayoutParams.MATCH_PARENT, FlexLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setPositionType(FlexPosition.ABSOLUTE.getValue());
            layoutParams.setPositionTop(0.0F);
            layoutParams.setPositionLeft(0.0F);
            if (componentView instanceof FlexLayout) {
                ((FlexLayout) componentView).addView(imageView, 0, layoutParams);
                observeLayout(imageView);
            }
        }
    }

}
