/*
 * Lays out a value axis along the start edge of a chart, reserving insets and drawing horizontal
 * guidelines, a vertical axis line, value labels and a rotated title. measureInsets formats the
 * range minimum, midpoint and maximum, keeps the tallest label in maxLabelWidth and reserves space
 * above and below the axis. measureContent reserves start-side width for the line and title.
 * drawGuidelines and drawLabels pass the stored maxLabelWidth to the AxisItemPlacer, so
 * measurement has to run before drawing. Every value is mapped to y by interpolating between
 * bounds.bottom and bounds.top over the StartPosition value range.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class DataLabelLayer extends BaseAxis {

    /**
     * Supplies the values that get guidelines and labels, and through shiftsTopLine decides
     * whether the range maximum is offset the other way. It also takes part in equals and
     * hashCode.
     */
    public final AxisItemPlacer itemPlacer;
    /**
     * Despite its name, holds the largest label height measured by measureInsets. Only
     * measureInsets writes it, and drawing reads it back as the size hint for the item placer.
     */
    public float maxLabelWidth;

    public DataLabelLayer(TextComponent label, NumberFormatter valueFormatter, Column guideline, AxisItemPlacer itemPlacer, LabelPlacement labelPlacement, TextComponent title, SelectState titleProvider, AxisSize size) {
        super(null, label, valueFormatter, guideline, labelPlacement, title, titleProvider, size);
        // These getClass() calls throw NullPointerException at construction on a null formatter,
        // placer or title provider.
        valueFormatter.getClass();
        itemPlacer.getClass();
        titleProvider.getClass();
        this.itemPlacer = itemPlacer;
    }

    @Override
    public final void updateBounds(DelegatingImageModel context, LayerState layer) {
        layer.getClass();
        itemPlacer.shiftsTopLine(context);
        // Sets the clip to a strip one line-thickness wide at the start edge (the right edge in
        // RTL, the left otherwise) spanning the full axis height; e.g. left 10 and thickness 2 in
        // LTR give start 10 and end 12.
        MutableInsets clip = layer.insets;
        float start = CommonUtils.isRtl(context) ? this.bounds.right - getLineThickness(context) : this.bounds.left;
        float top = this.bounds.top - 0.0f;
        float end = CommonUtils.isRtl(context) ? this.bounds.right : this.bounds.left + getLineThickness(context);
        float bottom = this.bounds.bottom + 0.0f;
        clip.start = start;
        clip.top = top;
        clip.end = end;
        clip.bottom = bottom;
    }

    @Override
    public final AxisPosition getDefaultSpec() {
        return StartPosition.INSTANCE;
    }

    /**
     * Compares the two position singletons; drawLabels uses the result to pick the label anchor
     * and alignment, and to decide whether to subtract the text width.
     */
    public final boolean isReversed() {
        return StartPosition.INSTANCE.equals(EndPosition.INSTANCE);
    }

    @Override
    public final boolean equals(Object other) {
        // Two layers are equal when the base axis parts match and their item placers are equal.
        if (super.equals(other)) {
            if (other instanceof DataLabelLayer) {
                DataLabelLayer layer = (DataLabelLayer) other;
                if (Equality.areEqual(itemPlacer, layer.itemPlacer)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the base hash, three fixed enum hashes and the placer's hash with multiply-by-31
        // chaining; the enum terms are constant, so only the base and placer hashes vary.
        int result = super.hashCode()*31;
        return itemPlacer.hashCode()+(SizeMode.Side.hashCode()+(VerticalPosition.Center.hashCode()+(result+ LabelSide.Inside.hashCode())*31)*31)*31;
    }

    @Override
    public final void drawGuidelines(DelegatingImageModel context, Map outInsets) {
        Insets canvasBounds = context.scope;
        ChartRanges ranges = context.delegate.getRanges();
        StartPosition position = StartPosition.INSTANCE;
        ValueRange valueRange = ranges.getRange(position);
        float maxLabelWidth = this.maxLabelWidth;
        float bottom = this.bounds.bottom;
        AxisItemPlacer itemPlacer = this.itemPlacer;
        itemPlacer.getClass();
        Insets bounds = this.bounds;
        // Asks the placer for guideline values, using the axis height and the label size stored by
        // measureInsets.
        ArrayList guidelineValues = itemPlacer.getLabelValues(context, bounds.bottom - bounds.top, maxLabelWidth);
        int size = guidelineValues.size();
        int i = 0;
        while (i < size) {
            Object value = guidelineValues.get(i);
            i++;
            double guidelineValue = ((Number) value).doubleValue();
            Insets bounds1 = this.bounds;
            float bottom1 = bounds1.bottom;
            // Linear value-to-pixel map: with bounds top 0 and bottom 100, range min 0 and length
            // 50, value 25 gives 100 - 100 * 0.5 = 50. The minimum sits on the bottom edge and the
            // maximum on the top.
            float lineY = bottom1 - (bottom1 - bounds1.top) * (float) ((guidelineValue - valueRange.min) / valueRange.getLength());
            // getLabelOffset adds +thickness/2 normally, or -thickness/2 for the range maximum
            // when the placer shifts the top line.
            float y = getLabelOffset(context, getGuidelineThickness(context), guidelineValue) + lineY;
            Column guideline = this.guideline;
            if (guideline != null) {
                float left = canvasBounds.left;
                float right = canvasBounds.right;
                // A guideline whose band from y - thickness/2 to y + thickness/2 across the canvas
                // width fails isInBounds is skipped.
                if (!isInBounds(left, y - getGuidelineThickness(context) / 2.0f, right, getGuidelineThickness(context) / 2.0f + y)) {
                    guideline = null;
                }
                if (guideline != null) {
                    Column.drawHorizontal(guideline, context, canvasBounds.left, right, y);
                }
            }
        }
        itemPlacer.getClass();
        Column line = this.line;
        if (line != null) {
            boolean rtl = CommonUtils.isRtl(context);
            Insets bounds1 = this.bounds;
            // The axis line runs down the centre of the line-thickness strip at the start edge,
            // matching the clip set in updateBounds.
            float x = rtl ? bounds1.right - getLineThickness(context) / 2.0f : bounds1.left + getLineThickness(context) / 2.0f;
            Insets bounds2 = this.bounds;
            Column.drawVertical(line, context, x, bounds2.top - 0.0f, bounds2.bottom + 0.0f);
        }
        Insets bounds3 = this.bounds;
        ArrayList tickValues = itemPlacer.getLabelValues(context, bounds3.bottom - bounds3.top, this.maxLabelWidth);
        getLabelX(context);
        getLineThickness(context);
        ValueRange valueRange2 = context.delegate.getRanges().getRange(position);
        int size1 = tickValues.size();
        int i1 = 0;
        while (i1 < size1) {
            Object value = tickValues.get(i1);
            i1++;
            double tickValue = ((Number) value).doubleValue();
            float tickBottom = this.bounds.bottom;
            double rangeMin = valueRange2.min;
            getLabelOffset(context, 0.0f, tickValue);
        }
    }

    @Override
    public final void drawLabels(DelegatingImageModel context, Map outInsets) {
        MeasureContext chart = context.delegate;
        Insets bounds = this.bounds;
        float labelSpacing = bounds.bottom - bounds.top;
        float maxLabelWidth = this.maxLabelWidth;
        // Requests label values with the same arguments that drawGuidelines uses for its
        // guidelines.
        ArrayList labelValues = itemPlacer.getLabelValues(context, labelSpacing, maxLabelWidth);
        float labelX = getLabelX(context);
        float labelXAfterLine = getLineThickness(context) + labelX + 0.0f;
        // When isReversed differs from the chart's LTR flag, labels start after the axis line;
        // e.g. labelX 10 with thickness 2 becomes 12.
        if (isReversed() != chart.isLtr()) {
            labelX = labelXAfterLine;
        }
        ChartRanges ranges = chart.getRanges();
        StartPosition position = StartPosition.INSTANCE;
        ValueRange valueRange = ranges.getRange(position);
        int size = labelValues.size();
        int i = 0;
        HorizontalPosition end;
        HorizontalPosition start;
        VerticalPosition center;
        while (true) {
            center = VerticalPosition.Center;
            end = HorizontalPosition.End;
            start = HorizontalPosition.Start;
            if (i >= size) {
                break;
            }
            Object value = labelValues.get(i);
            i++;
            double labelValue = ((Number) value).doubleValue();
            Insets bounds1 = this.bounds;
            float bottom = bounds1.bottom;
            float y = bottom - (bottom - bounds1.top) * (float) ((labelValue - valueRange.min) / valueRange.getLength());
            // With height 0, getLabelOffset returns plus or minus zero, so labelY equals the
            // interpolated y.
            float labelY = getLabelOffset(context, 0.0f, labelValue) + y;
            TextComponent label = this.label;
            if (label != null) {
                CharSequence text = FormatterUtils.formatValue(this.valueFormatter, context, labelValue, position);
                Insets textBounds = TextComponent.getBounds(label, context, text, 0, 0, 0.0f, 44);
                float textTop = textBounds.top;
                float textBottom = textBounds.bottom;
                // Places the measured text vertically centred on labelY, with its left edge at
                // labelX or, when reversed, its right edge there. The label is drawn only if this
                // box passes isInBounds.
                Insets placedBounds = textBounds.moveTo(labelX - (isReversed() ? textBounds.right - textBounds.left : 0.0f), labelY + 0.0f - (textBottom - textTop) / 2.0f);
                if (isInBounds(placedBounds.left, placedBounds.top, placedBounds.right, placedBounds.bottom)) {
                    float textY = labelY + 0.0f;
                    HorizontalPosition horizontalPosition = isReversed() ? start : end;
                    Insets canvasBounds = context.scope;
                    TextComponent.draw(label, context, text, labelX, textY, horizontalPosition, center, (int) ((canvasBounds.right - canvasBounds.left) / 2.0f - 0.0f), 0, 0.0f, 128);
                }
            }
        }
        ExtraStore extras = chart.getModel().extraStore;
        // The title is drawn only when the provider returns text for the model's extras and a
        // title component is set.
        CharSequence titleText = (CharSequence) titleProvider.invoke(extras);
        if (titleText != null) {
            TextComponent titleComponent = this.title;
            if (titleComponent != null) {
                boolean rtl = CommonUtils.isRtl(context);
                Insets bounds1 = this.bounds;
                // The title sits at the edge opposite the axis line: right in LTR, left in RTL.
                float titleX = rtl ? bounds1.left : bounds1.right;
                if (position.equals(position)) {
                    end = start;
                }
                // equals is reflexive, so the title is rotated -90 degrees and takes Start
                // alignment.
                float rotation = position.equals(position) ? -90.0f : 90.0f;
                // Vertical center of the axis, unpacked from the low 32 bits.
                float centerY = Float.intBitsToFloat((int) (this.bounds.getCenter() & 0xffffffffL));
                // The title's size limits are the high 32 bits of getCanvasSize read as a float,
                // and the axis height.
                int maxWidth = (int) Float.intBitsToFloat((int) (chart.getCanvasSize() >> 32));
                Insets bounds2 = this.bounds;
                int maxHeight = (int) (bounds2.bottom - bounds2.top);
                CartesianLayoutDirection direction = context.delegate;
                Insets titleBounds = TextComponent.getBounds(titleComponent, context, titleText, maxWidth, maxHeight, rotation, 32);
                float titleTop = titleBounds.top;
                float titleBottom = titleBounds.bottom;
                float titleLeft = titleBounds.left;
                float titleRight = titleBounds.right;
                // Horizontal placement by alignment ordinal: 0 puts the box's right edge on titleX
                // in LTR and its left edge there in RTL, 1 centres it on titleX, and 2 mirrors 0.
                // Any other ordinal leaves placedBounds null.
                int ordinal = end.ordinal();
                Insets placedBounds = null;
                placement: {
                    float shift;
                    float x;
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            shift = (titleRight - titleLeft) / 2.0f;
                            x = titleX - shift;
                        } else {
                            if (ordinal != 2) {
                                Assertions.noWhenBranchMatched();
                                break placement;
                            }
                            if (direction.isLtr()) {
                                x = titleX;
                            } else {
                                shift = titleRight - titleLeft;
                                x = titleX - shift;
                            }
                        }
                    } else if (!direction.isLtr()) {
                        x = titleX;
                    } else {
                        shift = titleRight - titleLeft;
                        x = titleX - shift;
                    }
                    // Vertical placement: ordinal 0 lifts the box its full height above centerY, 1
                    // centres it on centerY, and 2 puts its top at centerY; e.g. height 40 and
                    // centerY 100 give tops 60, 80 and 100.
                    int verticalOrdinal = center.ordinal();
                    float verticalShift;
                    if (verticalOrdinal != 0) {
                        if (verticalOrdinal != 1) {
                            if (verticalOrdinal == 2) {
                                placedBounds = titleBounds.moveTo(x, centerY);
                            } else {
                                Assertions.noWhenBranchMatched();
                            }
                        } else {
                            verticalShift = (titleBottom - titleTop) / 2.0f;
                            centerY -= verticalShift;
                            placedBounds = titleBounds.moveTo(x, centerY);
                        }
                    } else {
                        verticalShift = titleBottom - titleTop;
                        centerY -= verticalShift;
                        placedBounds = titleBounds.moveTo(x, centerY);
                    }
                }
                // Only this fit test uses placedBounds; the draw call itself receives titleX, the
                // axis centre, the alignment and the rotation.
                if (fitsInBounds(placedBounds)) {
                    float titleY = Float.intBitsToFloat((int) (this.bounds.getCenter() & 0xffffffffL));
                    Insets bounds3 = this.bounds;
                    TextComponent.draw(titleComponent, context, titleText, titleX, titleY, end, center, 0, (int) (bounds3.bottom - bounds3.top), rotation, 64);
                }
            }
        }
    }

    @Override
    public final void measureInsets(MeasureContext context, MutableInsets insets, HorizontalDimensions horizontalDimensions, Object model) {
        // Throws ClassCastException unless the model is a ChartModel.
        ChartModel measureContext = (ChartModel) model;
        horizontalDimensions.getClass();
        measureContext.getClass();
        AxisItemPlacer itemPlacer = this.itemPlacer;
        Float valueLabelHalf = null;
        TextComponent label = this.label;
        if (label != null) {
            itemPlacer.getClass();
            // Samples only the range minimum, midpoint and maximum (range 0..100 gives 0, 50 and
            // 100) and keeps the tallest formatted label among them.
            Double[] values = new Double[3];
            StartPosition position = StartPosition.INSTANCE;
            ValueRange range = context.getRanges().getRange(position);
            values[0] = range.min;
            values[1] = (range.min + range.max) / 2.0;
            values[2] = range.max;
            Iterator it = ((Iterable) CollectionUtils.listOf(values)).iterator();
            if (it.hasNext()) {
                double first = ((Number) it.next()).doubleValue();
                NumberFormatter formatter = this.valueFormatter;
                formatter.getClass();
                String maxLabel = formatter.format(context, first);
                // A blank formatted value is reported through ErrorReporter.fail, and the method
                // returns before maxLabelWidth or the insets are updated.
                if (StringUtils.isBlank(maxLabel)) {
                    ErrorReporter.fail("`CartesianValueFormatter.format` returned a blank string. Use `HorizontalAxis.ItemPlacer` and `VerticalAxis.ItemPlacer`, not blank strings, to control which x- and y-values are labeled.");
                    return;
                }
                float maxLabelWidth = TextComponent.getHeight(label, context, maxLabel, 0, 0.0f, 44);
                while (it.hasNext()) {
                    String label2 = formatter.format(context, ((Number) it.next()).doubleValue());
                    if (StringUtils.isBlank(label2)) {
                        ErrorReporter.fail("`CartesianValueFormatter.format` returned a blank string. Use `HorizontalAxis.ItemPlacer` and `VerticalAxis.ItemPlacer`, not blank strings, to control which x- and y-values are labeled.");
                        return;
                    }
                    maxLabelWidth = Math.max(maxLabelWidth, TextComponent.getHeight(label, context, label2, 0, 0.0f, 44));
                }
                valueLabelHalf = maxLabelWidth;
            }
        }
        float halfItemPlacerWidth = 0.0f;
        float maxLabelWidth2 = valueLabelHalf != null ? valueLabelHalf.floatValue() : 0.0f;
        this.maxLabelWidth = maxLabelWidth2;
        float lineThickness = Math.max(getLineThickness(context), 0.0f);
        CharSequence titleText = (CharSequence) titleProvider.invoke(measureContext.extraStore);
        Integer itemCount = itemPlacer.getItemCount(context);
        // Top and bottom each get half of the sum of the larger of label size and line thickness
        // plus the thickness; e.g. label 20 and thickness 2 give (20 + 2) / 2 = 11. An item count
        // of exactly 0 reserves nothing, while a null count still reserves space.
        float topInset = (itemCount == null || itemCount.intValue() != 0 ? (Math.max(maxLabelWidth2, lineThickness) + lineThickness) / 2.0f : 0.0f) + 0.0f;
        Integer itemCount2 = itemPlacer.getItemCount(context);
        MutableInsets.ensureVertical(insets, topInset, itemCount2 == null || itemCount2.intValue() != 0 ? (Math.max(maxLabelWidth2, lineThickness) + lineThickness) / 2.0f : halfItemPlacerWidth, 5);
    }

    @Override
    public final void measureWidth(MeasureContext context, MutableInsets insets, float maxWidth, Object model) {
        measureContent(context, insets, maxWidth, (ChartModel) model);
    }

    @Override
    public final void measureContent(MeasureContext context, MutableInsets insets, float maxWidth, ChartModel measureContext) {
        measureContext.getClass();
        ExtraStore extras = measureContext.extraStore;
        SelectState titleProvider = this.titleProvider;
        CharSequence titleText = (CharSequence) titleProvider.invoke(extras);
        int ordinal = labelPlacement.ordinal();
        // Only label placements with ordinals 0 to 2 are handled; any other reaches
        // noWhenBranchMatched and reserves no width.
        if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
            Assertions.noWhenBranchMatched();
            return;
        }
        CharSequence modelTitle = (CharSequence) titleProvider.invoke(context.getModel().extraStore);
        Float titleWidth = null;
        if (modelTitle != null) {
            TextComponent textComponent = this.title;
            if (textComponent != null) {
                Insets bounds = this.bounds;
                // Measures the title rotated by 90 degrees; with no title text or no component,
                // the title width counts as 0.
                titleWidth = TextComponent.getWidth(textComponent, context, modelTitle, 0, (int) (bounds.bottom - bounds.top), 90.0f, 36);
            }
        }
        float titleSize = (titleWidth != null ? titleWidth.floatValue() : 0.0f) + 0.0f;
        // The reserved width is line thickness plus title width, clamped between the pixel values
        // of 0 and infinity and never negative; e.g. thickness 2 and title 14 give 16.
        float width = Math.max(MathUtils.coerceIn(getLineThickness(context) + titleSize, context.toPixels(0.0f), context.toPixels(Float.POSITIVE_INFINITY)), 0.0f);
        StartPosition position = StartPosition.INSTANCE;
        // The width is added on the start side through ensureHorizontal.
        if (position.equals(position)) {
            MutableInsets.ensureHorizontal(insets, width, 0.0f, 2);
            return;
        }
        if (position.equals(EndPosition.INSTANCE)) {
            MutableInsets.ensureHorizontal(insets, 0.0f, width, 1);
            return;
        }
        Assertions.noWhenBranchMatched();
    }

    @Override
    public final void updateHorizontalDimensions(MeasureContext context, HorizontalDimensions horizontalDimensions) {
        // Only null-checks the dimensions; this axis adds no horizontal dimensions.
        horizontalDimensions.getClass();
    }

    /**
     * Returns half the given height, negated when the value equals the range maximum and the
     * placer shifts the top line; e.g. height 4 gives 2, or -2 for the top value.
     */
    public final float getLabelOffset(DelegatingImageModel context, float height, double value) {
        if (value == context.delegate.getRanges().getRange(StartPosition.INSTANCE).max && itemPlacer.shiftsTopLine(context)) {
            return -(height / 2.0f);
        } else {
            return height / 2.0f;
        }
    }

    /**
     * Starts from the start edge (right in RTL, left otherwise). Every placement leaves the LTR
     * edge unchanged and moves the RTL edge inward by the line thickness; e.g. right 300 and
     * thickness 2 give 298.
     */
    public final float getLabelX(MeasureContext context) {
        boolean rtl = CommonUtils.isRtl(context);
        float f = rtl ? this.bounds.right : this.bounds.left;
        switch (labelPlacement.ordinal()) {
            case 0:
                return rtl ? f - getLineThickness(context) - 0.0f : f;
            case 1:
                return rtl ? f - getLineThickness(context) : f - 0.0f;
            case 2:
                return rtl ? f - getLineThickness(context) - 0.0f : f - 0.0f;
            default:
                Assertions.noWhenBranchMatched();
                return 0.0f;
        }
    }
}
