/*
 * Abstract base whose subclasses handle an input object with uk2 options.
 */
package unnamed;

public abstract class ActionHandler {
    public abstract void dispatch(Object input, uk2 options);
}
