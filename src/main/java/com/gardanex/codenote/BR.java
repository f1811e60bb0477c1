/*
 * Holds the data-binding variable ids; only _all, id 0, is defined.
 */
package com.gardanex.codenote;

public class BR {
  public static final int _all = 0;
}
