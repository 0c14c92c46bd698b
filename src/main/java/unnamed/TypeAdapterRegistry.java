/*
 * Keeps encoders per class in two maps, serializers and deserializers. The constructor puts
 * String, Boolean and Date into deserializers, registerAdapter puts any class into serializers,
 * and each put removes the class from the other map.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry implements EncoderRegistrar {
    public static final FallbackEncoder defaultFactory = new FallbackEncoder(0);
    public static final ValueWriter stringFactory = new ValueWriter(0);
    public static final ValueWriter booleanFactory = new ValueWriter(1);
    public static final DateWriter dateFactory = new DateWriter();
    public final HashMap serializers = new HashMap();
    public final HashMap deserializers = new HashMap();
    /**
     * Every instance starts with the shared defaultFactory, and serializeNulls starts false.
     */
    public final FallbackEncoder factory = defaultFactory;
    public boolean serializeNulls = false;

    // A type is registered in only one of the two maps at a time.
    public TypeAdapterRegistry() {
        this.deserializers.put(String.class, stringFactory);
        this.serializers.remove(String.class);
        this.deserializers.put(Boolean.class, booleanFactory);
        this.serializers.remove(Boolean.class);
        this.deserializers.put(Date.class, dateFactory);
        this.serializers.remove(Date.class);
    }

    @Override
    public final EncoderRegistrar registerAdapter(Class cls, TypeEncoder typeEncoder) {
        // Registering String, Boolean or Date here removes its built-in entry from deserializers;
        // returning this lets calls chain.
        this.serializers.put(cls, typeEncoder);
        this.deserializers.remove(cls);
        return this;
    }
}
