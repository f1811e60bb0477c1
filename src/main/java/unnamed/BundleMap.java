/*
 * Copies a Bundle's entries into a HashMap of strings so they can be serialized; a null Bundle
 * yields an empty map.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;

public class BundleMap implements Serializable{
    public final HashMap<String, String> values = new HashMap<String, String>();
    public BundleMap(Bundle values){
        if(values != null) {
            for(String key : values.keySet()){
                this.values.put(key,values.getString(key));
            }
        }
    }
 }
