/*
 * Adapts a typed Object array for the xr0 base. Reading iterates over the array or measures it.
 * Building collects elements into an ArrayList and finally copies them into a new array whose
 * component type d71.Y derives from elementType.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ArrayDescriptorAdapter extends xr0 {
    public final tp0 elementType;
    public final dw descriptor;

    public ArrayDescriptorAdapter(tp0 elementType, x63 elementSerializer) {
        super(elementSerializer);
        this.elementType = elementType;
        // The element serializer's descriptor must be non-null, or construction fails with
        // NullPointerException before the dw wrapper is built.
        this.descriptor = new dw(Objects.requireNonNull(elementSerializer.getDescriptor()), 0);
    }

    @Override
    public final qk5 getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Iterator c(Object array) {
        return new g1((Object[])array);
    }

    @Override
    public final int d(Object array) {
        return ((Object[])array).length;
    }

    @Override
    public final Object a() {
        return new ArrayList();
    }

    @Override
    public final int b(Object builder) {
        return ((ArrayList)builder).size();
    }

    @Override
    public final Object g(Object array) {
        throw null;
    }

    @Override
    public final Object h(Object builder) {
        ArrayList list = (ArrayList)builder;
        // Allocating the target array at exactly list.size() with the derived component type makes
        // toArray fill it in place, so the result is typed rather than a plain Object[].
        return list.toArray((Object[])Array.newInstance(d71.Y(this.elementType), list.size()));
    }

    @Override
    public final void i(int index, Object builder, Object element) {
        ((ArrayList)builder).add(index, element);
    }
}
