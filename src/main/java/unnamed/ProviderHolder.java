/*
 * Chooses one Converter when the class loads and delegates transform to it.
 */
package unnamed;

public class ProviderHolder {
    public static final Converter provider;

    static {
        StringDecoder.decode("");
        Converter tmpProvider = null;
        // 按类名加载实现，失败时使用默认实现
        try {
            // A ClassCastException from a non-Converter class is caught as well, so any of the
            // four listed failures leads to new Converter().
            tmpProvider = (Converter) Class.forName(StringDecoder.decode("")).newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
        }

        provider = tmpProvider == null ? new Converter() : tmpProvider;
    }

    public static String transform(Convertible encInfo) {
        return provider.convert(encInfo);
    }
}
