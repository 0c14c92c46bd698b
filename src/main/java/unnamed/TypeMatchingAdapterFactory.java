/*
 * A Gson factory that returns the stored adapter, or in hierarchy mode a new yr0 built from itself
 * and the raw type, only for types matching matchTarget. For any other type it returns null, so
 * Gson tries its other factories.
 */
package unnamed;

public final class TypeMatchingAdapterFactory implements TypeAdapterFactory {
    public final Object matchTarget;
    public final TypeAdapter adapter;
    // 0: exact raw type, 1: type hierarchy, otherwise: exact type token
    public final int switching_field;

    public TypeMatchingAdapterFactory(Object obj, TypeAdapter typeAdapter, int i) {
        this.switching_field = i;
        this.matchTarget = obj;
        this.adapter = typeAdapter;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
        switch (this.switching_field) {
            case 0:
                // This is an identity comparison of Class objects: with matchTarget Number.class,
                // a request for Integer yields null here.
                return type.rawType == this.matchTarget ? this.adapter : null;
            case 1:
                Class rawType = type.rawType;
                // Hierarchy mode: with matchTarget Number.class, Integer is accepted, since Number
                // is assignable from Integer.
                if (((Class) this.matchTarget).isAssignableFrom(rawType)) {
                    return new yr0(this, rawType);
                }
                return null;
            default:
                // Here matchTarget is compared with equals against the whole requested token.
                return !type.equals(this.matchTarget) ? null : this.adapter;
        }
    }

    @Override
    public String toString() {
        switch (this.switching_field) {
            case 0:
                return "Factory[type=" + ((Class) this.matchTarget).getName() + ",adapter=" + this.adapter + "]";
            case 1:
                return "Factory[typeHierarchy=" + ((Class) this.matchTarget).getName() + ",adapter=" + this.adapter + "]";
            default:
                return super.toString();
        }
    }
}
