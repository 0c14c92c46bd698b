/*
 * Declares the operations a schema performs on the messages of one type. They create instances,
 * parse from a byte range into an existing message, read and write fields, merge one message into
 * another, make a message immutable, and compute size, hash and equality.
 */
package unnamed;

public interface MessageSchemaOps {
    boolean isInitializedFor(Object message);

    Object newInstance();

    int sizeOf(MessageInstance message);

    int hashCodeOf(MessageInstance message);

    void parseFrom(
            Object targetMessage,
            byte[] data,
            int position,
            int limit,
            ParseRegisters registers);

    void readFields(Object message, InputReader reader, ExtensionLookup extensionRegistry);

    void writeFields(Object message, OutputWriter writer);

    void mergeFields(Object targetMessage, Object sourceMessage);

    void makeImmutable(Object message);

    boolean equalsFor(MessageInstance firstMessage, MessageInstance secondMessage);
}
