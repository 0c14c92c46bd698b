/*
 * Base class for context elements; it passes null for both ElementBase constructor arguments.
 */
package unnamed;

public abstract class AbstractContextElement extends ElementBase implements ContextElement {
    protected AbstractContextElement() {
        super(null, null);
    }
}
