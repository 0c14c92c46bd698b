/*
 * Node subclass whose getParent returns the Node given at construction, unchanged.
 */
package unnamed;

public final class ParentWrapper extends Node {
    public final Node parent;

    public ParentWrapper(Object obj, int i, Node node) {
        super(obj, i);
        this.parent = node;
    }

    @Override
    public final Parent getParent() {
        return parent;
    }
}
