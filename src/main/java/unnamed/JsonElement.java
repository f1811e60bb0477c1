/*
 * Base of a JSON tree whose kinds are told apart with instanceof. The getAsJsonArray,
 * getAsJsonObject and getAsJsonPrimitive casts throw IllegalStateException on the wrong kind, with
 * the element's JSON text in the message. The scalar getters throw UnsupportedOperationException
 * naming the runtime class unless a subclass overrides them. toString writes the element through
 * JsonElementReader.write into a lenient JsonWriter over a StringWriter.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;

/**
 * A class representing an element of Json. It could either be a {@link JsonObject}, a
 * {@link JsonArray}, a {@link JsonPrimitive} or a {@link JsonNull}.
 */

public abstract class JsonElement {

    public boolean isJsonArray() {
        return this instanceof JsonArray;
    }

    public JsonArray getAsJsonArray() {
        if (isJsonArray()) {
            return (JsonArray) this;
        } else {
            // Concatenating this calls toString, so the message carries the whole element
            // serialized as JSON.
            throw new IllegalStateException(ENCRYPT.decode("") + this);
        }
    }

    public boolean isJsonNull() {
        return this instanceof JsonNull;
    }

    public boolean isJsonObject() {
        return this instanceof JsonObject;
    }

    public JsonObject getAsJsonObject() {
        if (isJsonObject()) {
            return (JsonObject) this;
        } else {
            throw new IllegalStateException(ENCRYPT.decode("") + this);
        }
    }

    public boolean isJsonPrimitive() {
        return this instanceof JsonPrimitive;
    }

    public JsonPrimitive getAsJsonPrimitive() {
        if (isJsonPrimitive()) {
            return (JsonPrimitive) this;
        } else {
            throw new IllegalStateException(ENCRYPT.decode("") + this);
        }
    }


    public String getAsString() {
        // The simple class name tells the caller which kind of element refused the conversion.
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }


    public int getAsInt() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public long getAsLong() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }


    public boolean getAsBoolean() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }


    @Override
    public String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            jsonWriter.setLenient(true);
            JsonElementReader.write(this, jsonWriter);
            return stringWriter.toString();
        } catch (IOException e) {
            // A StringWriter does no real I/O, so an IOException is treated as impossible and
            // rethrown as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
