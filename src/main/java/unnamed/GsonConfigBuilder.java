/*
 * Collects Gson settings and registered adapters, then builds a Gson. registerTypeAdapter turns
 * each adapter object into an instance-creator entry, a type-specific factory, or both. create
 * orders copies of those lists and appends date adapters before passing everything to the Gson
 * constructor, so the builder's own lists are not reordered.
 */
package unnamed;

import com.google.gson.DefaultDateTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GsonConfigBuilder {
    public Excluder excluder;
    public LongPolicy longSerializationPolicy;
    public FieldNamer fieldNamingStrategy;
    public final Map<Type, InstanceCreator<?>> instanceCreators;
    public final List<GsonTypeAdapterFactory> factories;
    public final List<GsonTypeAdapterFactory> hierarchyFactories;
    public boolean serializeNulls;
    public String dateFormat;
    public int dateStyle;
    public int timeStyle;
    public boolean complexMapKeySerialization;
    public boolean lenient;
    public boolean htmlSafe;
    public boolean prettyPrinting;
    public boolean serializeSpecialFloatingPointValues;
    public boolean generateNonExecutableJson;

    public GsonConfigBuilder() {
        this.excluder = Excluder.DEFAULT;
        this.longSerializationPolicy = LongPolicy.DEFAULT;
        this.fieldNamingStrategy = DefaultFieldNaming.DEFAULT;
        this.instanceCreators = new HashMap<Type, InstanceCreator<?>>();
        this.factories = new ArrayList<GsonTypeAdapterFactory>();
        this.hierarchyFactories = new ArrayList<GsonTypeAdapterFactory>();
        this.serializeNulls = false;
        // Both styles start at 2, which addDateAdapters treats as unset, so with no dateFormat
        // create adds no date adapters.
        this.dateStyle = 2;
        this.timeStyle = 2;
        this.complexMapKeySerialization = false;
        this.lenient = false;
        this.htmlSafe = true;
        this.prettyPrinting = false;
        this.serializeSpecialFloatingPointValues = false;
        this.generateNonExecutableJson = false;
    }

    public final void addDateAdapters(String datePattern, int dateStyle, int timeStyle, List<GsonTypeAdapterFactory> result) {
        // Style-based adapters are only added when neither style is left at 2.
        int defaultDateStyle = 2;
        DefaultDateTypeAdapter dateAdapter, timeAdapter, utcAdapter;
        // A non-blank pattern wins over styles, while a pattern of only spaces trims to empty and
        // falls through to the style check. Example: pattern null, dateStyle 3, timeStyle 2
        // returns without adding anything.
        if (datePattern != null && !"".equals(datePattern.trim())) {
            dateAdapter = new DefaultDateTypeAdapter(Date.class, datePattern);
            timeAdapter = new DefaultDateTypeAdapter(Timestamp.class, datePattern);
            utcAdapter = new DefaultDateTypeAdapter(java.sql.Date.class, datePattern);
        } else if (dateStyle != defaultDateStyle && timeStyle != defaultDateStyle) {
            dateAdapter = new DefaultDateTypeAdapter(Date.class, dateStyle, timeStyle);
            timeAdapter = new DefaultDateTypeAdapter(Timestamp.class, dateStyle, timeStyle);
            utcAdapter = new DefaultDateTypeAdapter(java.sql.Date.class, dateStyle, timeStyle);
        } else {
            return;
        }
        // The same pattern or style pair is applied to java.util.Date, Timestamp and
        // java.sql.Date, each bound to its exact class.
        result.add(TypeAdapters.newFactory(Date.class, dateAdapter));
        result.add(TypeAdapters.newFactory(Timestamp.class, timeAdapter));
        result.add(TypeAdapters.newFactory(java.sql.Date.class, utcAdapter));
    }

    public Gson create() {
        // The capacity covers both lists plus the up to three date factories added below.
        List<GsonTypeAdapterFactory> factories = new ArrayList<GsonTypeAdapterFactory>(this.factories.size()
                + this.hierarchyFactories.size() + 3);
        factories.addAll(this.factories);
        // Reversing puts the most recently registered factory first, and since Gson tries
        // factories in list order, a later registration for a type overrides an earlier one.
        Collections.reverse(factories);

        List<GsonTypeAdapterFactory> hierarchyFactories = new ArrayList<GsonTypeAdapterFactory>(this.hierarchyFactories);
        Collections.reverse(hierarchyFactories);
        // Hierarchy factories, also newest first, follow all exact-type factories, and the date
        // adapters come last.
        factories.addAll(hierarchyFactories);

        addDateAdapters(dateFormat, dateStyle, timeStyle, factories);
        return new Gson(excluder, fieldNamingStrategy,
                instanceCreators, serializeNulls,
                complexMapKeySerialization, serializeSpecialFloatingPointValues,
                htmlSafe, prettyPrinting,
                generateNonExecutableJson, lenient,
                longSerializationPolicy, dateFormat,
                dateStyle, timeStyle,
                this.factories, this.hierarchyFactories, factories);
    }

    /**
     * Registers a serializer, deserializer, instance creator or type adapter for the given type.
     */
    public GsonConfigBuilder registerTypeAdapter(Type type, Object typeAdapter) {
        // The argument must be one of the four accepted kinds, and this check runs before anything
        // is registered.
        Preconditions.check(typeAdapter instanceof Serializer
                || typeAdapter instanceof JsonDeserializer
                || typeAdapter instanceof InstanceCreator<?>
                || typeAdapter instanceof TypeAdapter<?>);
        // The three checks are independent, so an object implementing several of these interfaces
        // is registered once per matching kind. For example, an InstanceCreator that is also a
        // TypeAdapter adds a creator entry and a factory.
        if (typeAdapter instanceof InstanceCreator<?>) {
            instanceCreators.put(type, (InstanceCreator) typeAdapter);
        }
        if (typeAdapter instanceof Serializer
                || typeAdapter instanceof JsonDeserializer) {
            // A serializer and a deserializer in one object share a single tree-based factory for
            // exactly this type, not its subtypes.
            TypeToken<?> typeToken = TypeToken.get(type);
            factories.add(TreeTypeAdapter.newFactory(typeToken, typeAdapter));
        }
        if (typeAdapter instanceof TypeAdapter<?>) {
            factories.add(TypeAdapters.newFactory(TypeToken.get(type), (TypeAdapter) typeAdapter));
        }
        return this;
    }

}
