/*
 * Factory contract that produces a y52 from an input object and ih4 options.
 */
package unnamed;

public interface Creator {
    public y52 create(Object input, ih4 options);
}
