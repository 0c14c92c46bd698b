/*
 * Marker type that extends ViewEffectBase and declares no members of its own.
 */
package unnamed;

public interface ViewEffect extends ViewEffectBase {}
