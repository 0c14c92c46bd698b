/*
 * Places up to three children in a layout scope. An optional background is centered in the width
 * by height box, then the foreground and the overlay are placed, in that order, at offsets fixed
 * at construction; the call returns Unit.
 */
package unnamed;

public final class OverlayPlacer implements UnaryFunction {
    public final PlacedItem background;
    public final PlacedItem foreground;
    public final int foregroundX;
    public final int foregroundY;
    public final PlacedItem overlay;
    public final int overlayX;
    public final int overlayY;
    public final int width;
    public final int height;

    public OverlayPlacer(
            PlacedItem background,
            PlacedItem foreground,
            int foregroundX,
            int foregroundY,
            PlacedItem overlay,
            int overlayX,
            int overlayY,
            int width,
            int height
    ) {
        this.background = background;
        this.foreground = foreground;
        this.foregroundX = foregroundX;
        this.foregroundY = foregroundY;
        this.overlay = overlay;
        this.overlayX = overlayX;
        this.overlayY = overlayY;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object receiver) {
        LayoutPlacer scope = (LayoutPlacer) receiver;

        PlacedItem bg = this.background;
        // With no background, nothing is centered. Integer division truncates the gap: a width of
        // 101 and a background width of 60 give x 20, and a background wider than the box gets a
        // negative offset, e.g. widths 50 and 60 give -5.
        if (bg != null) {
            // centers the background within the given bounds
            LayoutPlacer.place(
                    scope,
                    bg,
                    (this.width - bg.width) / 2,
                    (this.height - bg.height) / 2
            );
        }

        LayoutPlacer.place(scope, this.foreground, this.foregroundX, this.foregroundY);

        LayoutPlacer.place(scope, this.overlay, this.overlayX, this.overlayY);

        return UnitValue.INSTANCE;
    }
}
