/*
 * Serializer for kotlin.ULong built on a descriptor from TrafficLogger.d. Reading takes a long
 * from the decoder for that descriptor and wraps it in xr6; writing unwraps xr6.a and passes it to
 * F.
 */
package unnamed;

public final class ULongSerializer implements x63 {
    public static final ULongSerializer INSTANCE = new ULongSerializer();
    public static final fw2 descriptor = TrafficLogger.d(wn3.a, "kotlin.ULong");

    @Override
    public final Object deserialize(fg1 decoder) {
        return new xr6(decoder.q(descriptor).v());
    }

    @Override
    public final qk5 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(nz1 encoder, Object obj) {
        long value = ((xr6) obj).a;
        encoder.m(descriptor).F(value);
    }
}
