/*
 * Converts UUIDs to and from JSON strings and maps JSON null to a null UUID in both directions.
 */
package unnamed;

import java.io.IOException;
import java.util.UUID;

public class UuidTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) {
        // 9 is the null token
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        String rawValue = reader.nextString();
        try {
            // A malformed string is rethrown wrapped together with the raw value and the reader's
            // path. For example, "abc" fails in UUID.fromString and is reported with its JSON
            // location.
            return UUID.fromString(rawValue);
        } catch (IllegalArgumentException e) {
            throw new WrappedException(StringConcat.start("Failed parsing '", rawValue, "' as UUID; at path ").append(reader.path(true)).toString(), e);
        }
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        UUID uuid = (UUID) value;
        // A null UUID is written through value(null), which emits a JSON null.
        out.value(uuid == null ? null : uuid.toString());
    }
}
