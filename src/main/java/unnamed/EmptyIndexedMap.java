/*
 * Shared empty instance over CompactMap.EMPTY with size 0; both map views return that same wrapped
 * map.
 */
package unnamed;

import java.util.Map;

public final class EmptyIndexedMap extends BaseIndexedMap {
    public static final EmptyIndexedMap EMPTY = new EmptyIndexedMap(CompactMap.EMPTY, 0);

    public EmptyIndexedMap(CompactMap map, int size) {
        super(map, size);
    }

    @Override
    public final Map asMap() {
        return map;
    }

    @Override
    public final FrozenMap asFrozenMap() {
        return map;
    }

}
