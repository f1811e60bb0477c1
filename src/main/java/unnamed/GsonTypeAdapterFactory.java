/*
 * Contract for building a Gson TypeAdapter for the requested TypeToken, given the Gson instance in
 * use.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public interface GsonTypeAdapterFactory {
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}
