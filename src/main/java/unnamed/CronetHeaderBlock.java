/*
 * Serves response headers from a list of name-value entries. getAsList returns that list
 * unchanged, and getAsMap returns a grouped, read-only map that is computed on the first call and
 * reused after that.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.chromium.net.UrlResponseInfo;

public final class CronetHeaderBlock extends UrlResponseInfo.HeaderBlock {
    public final List headerList;
    public Map cachedMap;

    public CronetHeaderBlock(List list) {
        this.headerList = list;
    }

    @Override
    public final List getAsList() {
        return this.headerList;
    }

    // Groups header values by case-insensitive name; built once and cached
    @Override
    public final Map getAsMap() {
        if (this.cachedMap != null) {
            return this.cachedMap;
        }
        Map treeMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry entry : (List<Map.Entry>) this.headerList) {
            List arrayList = new ArrayList();
            // Each pass copies the existing values and appends one, so values keep arrival order.
            // Names that differ only in case keep the spelling seen first, e.g. Set-Cookie: a then
            // set-cookie: b gives Set-Cookie -> [a, b].
            if (treeMap.containsKey(entry.getKey())) {
                arrayList.addAll((Collection) treeMap.get(entry.getKey()));
            }
            arrayList.add((String) entry.getValue());
            treeMap.put((String) entry.getKey(), Collections.unmodifiableList(arrayList));
        }
        this.cachedMap = Collections.unmodifiableMap(treeMap);
        return this.cachedMap;
    }
}
