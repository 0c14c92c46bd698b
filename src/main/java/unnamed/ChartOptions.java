/*
 * Holds a named set of drawing parameters (offsets, radius, scales, angle, elevation) plus a list
 * of items. Default values are selected by a bitmask in i: each set bit replaces its argument
 * before the fields are assigned. Every instance also starts with its own empty cache list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ChartOptions {
    public final ArrayList cache;
    public final float angle;
    public final float elevation;
    public final List items;
    public final String name;
    public final float offsetX;
    public final float offsetY;
    public final float radius;
    public final float scaleX;
    public final float scaleY;

    public ChartOptions(String name, float offsetX, float offsetY, float radius,
            float scaleX, float scaleY, float angle, float elevation, List items, int i) {
        // Bit 0x1 empties the name, and bits 0x2 to 0x80 reset their values to 0, or to 1 for the
        // scales. For example, i = 0x30 keeps every argument except scaleX and scaleY, which
        // become 1.0.
        name = (i & 1) != 0 ? "" : name;
        offsetX = (i & 2) != 0 ? 0.0f : offsetX;
        offsetY = (i & 4) != 0 ? 0.0f : offsetY;
        radius = (i & 8) != 0 ? 0.0F : radius;
        scaleX = (i & 0x10) != 0 ? 1.0f : scaleX;
        scaleY = (i & 0x20) != 0 ? 1.0f : scaleY;
        angle = (i & 0x40) != 0 ? 0.0f : angle;
        elevation = (i & 0x80) != 0 ? 0.0F : elevation;
        // Bit 0x100 replaces items with EmptyPathList.INSTANCE.
        if ((i & 0x100) != 0) {
            int defaultFlags = PathDefaults.defaultFlags;
            items = EmptyPathList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList();
        this.name = name;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.radius = radius;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.angle = angle;
        this.elevation = elevation;
        this.items = items;
        this.cache = arrayList;
    }
}
