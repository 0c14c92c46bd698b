/*
 * Interface that extends sm1 without adding any members.
 */
package unnamed;

public interface LayoutDensity extends sm1 {}
