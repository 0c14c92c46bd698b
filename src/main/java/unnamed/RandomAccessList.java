/*
 * A delegating list wrapper that adds the RandomAccess marker, so generic algorithms may use
 * indexed access.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessList extends DelegatingList implements RandomAccess
{
    public RandomAccessList(final List list) {
        super(list);
    }
}
