/*
 * Encodes and decodes FundingInfo as a two-element structure of strings, with platform at index 0
 * and url at index 1. Both directions share one descriptor built in the static initialiser.
 * childSerializers supplies a string serializer for each element in the same index order.
 */
package unnamed;

/**
 * Serializer for {@link FundingInfo}.
 */
public final class FundingSerializer implements Serializer
{
    public static final FundingSerializer INSTANCE = new FundingSerializer();
    /**
     * INSTANCE is declared above the static block, so it is already set when it is passed to the
     * descriptor there.
     */
    private static final TypeDescriptor descriptor;

    @Override
    public final void serialize(final ValueEncoder encoder, final Object value) {
        final FundingInfo value2 = (FundingInfo)value;
        final TypeDescriptor descriptor = FundingSerializer.descriptor;
        final StructureEncoder composite = encoder.beginStructure(descriptor);
        final int n = 0;
        // These indices must match the addElement order in the static block.
        composite.encodeStringElement(descriptor, n, value2.platform);
        final int n2 = 1;
        composite.encodeStringElement(descriptor, n2, value2.url);
        composite.endStructure(descriptor);
    }

    static {
        final GeneratedDescriptor pr4 = new GeneratedDescriptor("com.mikepenz.aboutlibraries.entity.Funding", FundingSerializer.INSTANCE, 2);
        pr4.addElement("platform", false);
        pr4.addElement("url", false);
        descriptor = pr4;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        final ValueSerializer[] array = new ValueSerializer[2];
        final int n = 0;
        array[n] = StringValueSerializer.INSTANCE;
        final int n2 = 1;
        // Both slots hold the same string serializer instance.
        array[n2] = array[n];
        return array;
    }

    @Override
    public final Object deserialize(final ValueDecoder decoder) {
        final TypeDescriptor descriptor = FundingSerializer.descriptor;
        final StructureDecoder composite = decoder.beginStructure(descriptor);
        // This loop flag is cleared when decodeElementIndex returns -1, which means no elements
        // remain.
        int i = 1;
        // Bit 1 marks platform as decoded and bit 2 marks url; for example, input holding only url
        // yields mask 2 with platform left null, and FundingInfo receives that mask.
        int mask = 0;
        String platform = null;
        String url = null;
        while (i != 0) {
            final int j = composite.decodeElementIndex(descriptor);
            if (j != -1) {
                if (j != 0) {
                    if (j == 1) {
                        url = composite.decodeStringElement(descriptor, 1);
                        mask |= 2;
                        continue;
                    }
                    // An unknown index is reported and an exception is thrown, without calling
                    // endStructure.
                    WarningLogger.reportUnknownIndex(j);
                    throw new IllegalArgumentException("Unknown element index " + j);
                }
                platform = composite.decodeStringElement(descriptor, 0);
                mask |= 1;
                continue;
            }
            i = 0;
        }
        composite.endStructure(descriptor);
        return new FundingInfo(mask, platform, url);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return FundingSerializer.descriptor;
    }
}
