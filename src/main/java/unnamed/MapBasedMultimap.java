/*
 * Multimap backed by a map from each key to a collection of values, with totalSize holding the
 * value count. a() builds a map view once, matched to the backing map's kind, and clearEntries
 * empties the value collections and the map and resets the count.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.SortedMap;

public final class MapBasedMultimap extends com.google.common.collect.a implements Serializable {

    public transient Map map;
    public transient int totalSize;

    // Lazily builds and caches a map view that matches the backing map's type.
    @Override
    public final Map a() {
        Map map = c;
        if ( map == null )
        {
            Map map1 = this.map;
            // NavigableMap is tested before SortedMap because every NavigableMap is also a
            // SortedMap; in the other order navigable maps would get the sorted-only view.
            if ( map1 instanceof NavigableMap )
            {
                map = new NavigableMultimapAsMap(this, (NavigableMap)map1);
            } else
            if ( map1 instanceof SortedMap )
            {
                map = new SortedMultimapAsMap(this, (SortedMap)map1);
            } else
            {
                map = new MultimapAsMap(this, map1);
            }
            c = map;
        }
        return map;
    }

    public final void clearEntries() {
        // Each value collection is cleared before the map, so a collection still referenced
        // elsewhere is left empty too; totalSize is then set to 0 to match.
        for ( Iterator iterator = map.values().iterator(); iterator.hasNext(); ((Collection)iterator.next()).clear() ) { }
        map.clear();
        totalSize = 0;
    }

    public transient MultimapKeySet keySet;

    public MapBasedMultimap() {
        super(0);
    }
}
