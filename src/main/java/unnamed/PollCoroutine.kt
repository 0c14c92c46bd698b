/*
 * Passes its arguments to host.a, grouping the styling values into one vk0, with bounds sent
 * through hu, wk0 and xk0 and clipPath through hu.
 */
package unnamed

public suspend fun pollCoroutine(
    host: ll0,
    canvas: rv6,
    cx: qk0,
    paint: tk0,
    paragraphCache: u34,
    highlights: v45,
    styles: v45,
    foregroundColor: v45,
    textAlign: BooleanHolder,
    sizeAdjust: BooleanHolder,
    bounds: dw6,
    origin: n34,
    clipPath: fk0,
) {
    // The null and the numbers 3, 0 and 4 are passed to the wrappers as given.
    host.a(
        canvas,
        cx,
        vk0(highlights, styles, foregroundColor, textAlign, sizeAdjust, null),
        paint,
        hu(bounds, 3),
        wk0(bounds, null),
        paragraphCache,
        xk0(origin, bounds, 0),
        hu(clipPath, 4),
    )
}
