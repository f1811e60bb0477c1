/*
 * Builds ObjectConstructor factories for a requested TypeToken. It tries, in order, a creator
 * registered for the exact generic type, one registered for the raw class, the class's declared
 * no-argument constructor, a default collection or map, and finally UnsafeAllocator. The choice is
 * made once in get, and the returned object creates the instance only when construct is called.
 * Errors such as a throwing constructor or an unusable EnumSet type therefore appear at construct
 * time, not during lookup. The creators map is kept as the same reference that was passed in.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;

// Picks a way to create instances of a requested type: registered creators, the no-arg constructor,
// default collection/map implementations, or an unsafe allocator as the last resort.
public final class ObjectCreatorProvider {
    public final ReflectionAccessor accessor = ReflectionAccessor.getInstance();
    /**
     * Keyed by Type, so a parameterized type such as List<String> and its raw class List are
     * separate entries.
     */
    public final Map<Type, InstanceCreator<?>> creators;

    public ObjectCreatorProvider(Map<Type, InstanceCreator<?>> instanceCreators) {
        creators = instanceCreators;
    }
    public <T> ObjectConstructor<T> get(final TypeToken<T> typeToken) {
        final Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();

        // An exact match wins, so a creator registered for Map<String, Integer> is used for that
        // exact type ahead of one registered for Map.
        final InstanceCreator creator = creators.get(type);
        if (creator != null) {
            return new ObjectConstructor<T>() {
                @Override
                @SuppressWarnings("unchecked") // T is the same raw type as is requested
                public T construct() {
                    return (T) creator.createInstance(type);
                }
            };
        }

        // The raw-type creator still receives the full generic type, so one creator registered for
        // a raw class can see each request's type arguments.
        final InstanceCreator rawTypeCreator = creators.get(rawType);
        if (rawTypeCreator != null) {
            return new ObjectConstructor<T>() {
                @Override
                @SuppressWarnings("unchecked") // T is the same raw type as is requested
                public T construct() {
                    return (T) rawTypeCreator.createInstance(type);
                }
            };
        }

        // Any class with a declared no-argument constructor, even a private one, takes this path
        // before the collection defaults. Interfaces declare no constructors and fall through.
        ObjectConstructor<T> constructor = newDefaultConstructorCreator(rawType);
        if (constructor != null) {
            return constructor;
        }

        ObjectConstructor<T> collectionOrMapConstructor = newCollectionOrMapCreator(type, rawType);
        if (collectionOrMapConstructor != null) {
            return collectionOrMapConstructor;
        }

        return newUnsafeAllocatorCreator(type, rawType);
    }

    public final <T> ObjectConstructor<T> newDefaultConstructorCreator(Class<? super T> rawType) {
        try {
            final Constructor<? super T> constructor = rawType.getDeclaredConstructor();
            // Access is widened once, when the factory is built, so each later construct call can
            // invoke a private constructor. That is why IllegalAccessException is treated as
            // impossible below.
            if (!constructor.isAccessible()) {
                accessor.makeAccessible(constructor);
            }
            return new ObjectConstructor<T>() {
                @Override
                public T construct() {
                    try {
                        // A null varargs array invokes the constructor with no arguments.
                        Object[] args = null;
                        return (T) constructor.newInstance(args);
                    } catch (InstantiationException e) {
                        // InstantiationException, for example from an abstract class, and the
                        // constructor's own exception taken out of InvocationTargetException are
                        // wrapped in a RuntimeException that names the constructor.
                        throw new RuntimeException(StringDecoder.get("") + constructor + StringDecoder.get(""), e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(StringDecoder.get("") + constructor + StringDecoder.get(""),
                                e.getTargetException());
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            };
        } catch (NoSuchMethodException e) {
            // No declared no-argument constructor yields null, which tells get to try the next
            // strategy.
            return null;
        }
    }

    public final <T> ObjectConstructor<T> newCollectionOrMapCreator(final Type type, Class<? super T> rawType) {
        // Checks run from the most to the least specific interface, because a SortedSet is also a
        // Set. A SortedSet request gets a TreeSet, another Set a LinkedHashSet, a Queue an
        // ArrayDeque, and any remaining collection, such as List, an ArrayList.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                return new ObjectConstructor<T>() {
                    @Override
                    @SuppressWarnings("unchecked") // T is the same raw type as is requested
                    public T construct() {
                        return (T) new TreeSet<Object>();
                    }
                };
            } else if (EnumSet.class.isAssignableFrom(rawType)) {
                return new ObjectConstructor<T>() {
                    @Override
                    @SuppressWarnings("unchecked") // T is the same raw type as is requested
                    public T construct() {
                        // EnumSet needs its element class when it is created, so the type must be
                        // parameterized with a plain Class argument. EnumSet<Color> works, while a
                        // raw EnumSet or a type-variable element makes construct throw
                        // InvalidTypeException.
                        if (type instanceof ParameterizedType) {
                            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                            if (!(elementType instanceof Class)) {
                                throw new InvalidTypeException(StringDecoder.get("") + type.toString());
                            }
                            return (T) EnumSet.noneOf((Class) elementType);
                        } else {
                            throw new InvalidTypeException(StringDecoder.get("") + type.toString());
                        }
                    }
                };
            } else if (Set.class.isAssignableFrom(rawType)) {
                return new ObjectConstructor<T>() {
                    @Override
                    @SuppressWarnings("unchecked") // T is the same raw type as is requested
                    public T construct() {
                        return (T) new LinkedHashSet<Object>();
                    }
                };
            } else if (Queue.class.isAssignableFrom(rawType)) {
                return new ObjectConstructor<T>() {
                    @Override
                    @SuppressWarnings("unchecked") // T is the same raw type as is requested
                    public T construct() {
                        return (T) new ArrayDeque<Object>();
                    }
                };
            } else {
                return new ObjectConstructor<T>() {
                    @Override
                    @SuppressWarnings("unchecked") // T is the same raw type as is requested
                    public T construct() {
                        return (T) new ArrayList<Object>();
                    }
                };
            }
        }

        if (Map.class.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap is tested before ConcurrentMap and SortedMap, because it
            // extends both and would otherwise get a less specific implementation.
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                return new ObjectConstructor<T>() {
                    @Override
                    @SuppressWarnings("unchecked") // T is the same raw type as is requested
                    public T construct() {
                        return (T) new ConcurrentSkipListMap<Object, Object>();
                    }
                };
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                return new ObjectConstructor<T>() {
                    @Override
                    @SuppressWarnings("unchecked") // T is the same raw type as is requested
                    public T construct() {
                        return (T) new ConcurrentHashMap<Object, Object>();
                    }
                };
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                return new ObjectConstructor<T>() {
                    @Override
                    @SuppressWarnings("unchecked") // T is the same raw type as is requested
                    public T construct() {
                        return (T) new TreeMap<Object, Object>();
                    }
                };
            } else if (type instanceof ParameterizedType && !(String.class.isAssignableFrom(
                    TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType()))) {
                // Reached for a parameterized map whose key type is not assignable to String, such
                // as Map<Integer, X>. Map<String, X> and a raw Map go to the LinkedTreeMap branch
                // below.
                return new ObjectConstructor<T>() {
                    @Override
                    @SuppressWarnings("unchecked") // T is the same raw type as is requested
                    public T construct() {
                        return (T) new LinkedHashMap<Object, Object>();
                    }
                };
            } else {
                return new ObjectConstructor<T>() {
                    @Override
                    @SuppressWarnings("unchecked") // T is the same raw type as is requested
                    public T construct() {
                        return (T) new LinkedTreeMap<String, Object>();
                    }
                };
            }
        }

        // A type that is neither a collection nor a map yields null, so get falls back to the
        // allocator.
        return null;
    }

    public final <T> ObjectConstructor<T> newUnsafeAllocatorCreator(final Type type, final Class<? super T> rawType) {
        return new ObjectConstructor<T>() {
            // The allocator is created once, when this factory is built, and reused by every
            // construct call.
            public final UnsafeAllocator allocator = UnsafeAllocator.create();
            @Override
            public T construct() {
                // Any exception from the allocator is wrapped in a RuntimeException whose message
                // names the requested generic type, not just the raw class.
                try {
                    @SuppressWarnings("unchecked") // T is the same raw type as is requested
                    T newInstance = (T) allocator.newInstance(rawType);
                    return newInstance;
                } catch (Exception e) {
                    throw new RuntimeException(StringDecoder.get("")
                            + type + StringDecoder.get(""), e);
                }
            }
        };
    }

    @Override
    public String toString() {
        // Shows only the registered creators map.
        return creators.toString();
    }
}
