/*
 * Serializer for kotlin.Double. Reading uses the decoder's E, writing unboxes any Number and
 * passes it to the encoder's h, and all calls share one static descriptor.
 */
package unnamed;

public final class DoubleSerializer implements x63 {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final gw4 descriptor = new gw4("kotlin.Double", bw4.r);

    @Override
    public final Object deserialize(fg1 decoder) {
        return decoder.E();
    }

    @Override
    public final qk5 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(nz1 encoder, Object obj) {
        encoder.h(((Number) obj).doubleValue());
    }
}
