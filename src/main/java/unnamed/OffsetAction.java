/*
 * Placement callback that places the stored MeasuredNode shifted by the negated offset along one
 * axis chosen by kind, and then returns VoidResult.INSTANCE.
 */
package unnamed;

public final class OffsetAction implements UnaryFunction {
    public final int kind;
    public final MeasuredNode root;
    public final int offset;

    /**
     * Arguments come in the order offset, kind, root, which differs from the field order.
     */
    public OffsetAction(int i, int kind, MeasuredNode root) {
        this.kind = kind;
        this.root = root;
        offset = i;
    }

    // Kind 0 moves the node by -offset vertically, any other kind by -offset horizontally.
    @Override
    public final Object invoke(Object obj) {
        int actionKind = kind;
        VoidResult unit = VoidResult.INSTANCE;
        int i = offset;
        MeasuredNode node = root;
        PlacementContext context = (PlacementContext) obj;
        switch (actionKind) {
            case 0:
                // With offset 12, kind 0 places the node at (0, -12), and any other kind places it
                // at (-12, 0).
                PlacementContext.place(context, node, 0, -i);
                return unit;
            default:
                PlacementContext.place(context, node, -i, 0);
                return unit;
        }
    }
}
