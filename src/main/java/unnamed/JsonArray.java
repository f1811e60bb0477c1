/*
 * An ordered, growable list of JSON elements that can also act as a single value. The scalar
 * getters unwrap an array holding exactly one element, and equality and hashing follow the backing
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsonArray extends JsonElement implements Iterable<JsonElement> {
    public final List<JsonElement> elements;

    public JsonArray() {
        elements = new ArrayList<JsonElement>();
    }

    @Override
    public boolean getAsBoolean() {
        // Only a one-element array converts, e.g. [true] gives true. Empty or longer arrays throw
        // IllegalStateException, as do the int, long and string getters.
        if (elements.size() == 1) {
            return elements.get(0).getAsBoolean();
        }
        throw new IllegalStateException();
    }

    @Override
    public int getAsInt() {
        if (elements.size() == 1) {
            return elements.get(0).getAsInt();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object other) {
        // Two arrays are equal when they hold equal elements in the same order, and hashCode
        // matches this by using the list's own hash.
        return other == this
                || other instanceof JsonArray && ((JsonArray) other).elements.equals(elements);
    }

    @Override
    public long getAsLong() {
        if (elements.size() == 1) {
            return elements.get(0).getAsLong();
        }
        throw new IllegalStateException();
    }

    @Override
    public String getAsString() {
        if (elements.size() == 1) {
            return elements.get(0).getAsString();
        }
        throw new IllegalStateException();
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public Iterator<JsonElement> iterator() {
        return elements.iterator();
    }

    /**
     * Adds the specified element to self array.
     *
     * @param element the element that needs to be added to the array.
     */
    public void addElement(JsonElement element) {
        // Null is stored as JsonNull.INSTANCE, so no element added through this method is null.
        if (element == null) {
            element = JsonNull.INSTANCE;
        }
        elements.add(element);
    }

    public JsonElement getElement(int i) {
        return elements.get(i);
    }

    public int size() {
        return elements.size();
    }
}
