package json;

import com.google.gson.Gson;

/** Converts stored objects to and from JSON text. */
public class JsonCodec {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
