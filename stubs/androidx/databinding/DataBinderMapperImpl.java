/*
 * Stand-in for the mapper that the databinding runtime generates in this package: it hands on to
 * the app's mapper (whose one dependency, the base-adapters mapper, has no layouts).
 */
package androidx.databinding;

public class DataBinderMapperImpl extends com.gardanex.codenote.DataBinderMapperImpl {
}
