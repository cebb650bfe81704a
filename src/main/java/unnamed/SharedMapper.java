package unnamed;

/**
 * Stateless singleton mapper that delegates to {@link ValueConverter}
 */
final class SharedMapper implements Mapper {

    /**
     * Created eagerly when the class loads; holding no fields makes sharing it across threads
     * unproblematic.
     */
    private static final SharedMapper instance = new SharedMapper();
    private SharedMapper(){}


    public static Mapper getInstance(){
        return instance;
    }

    @Override
    public Object map(Object o0) {
        // Throws ClassCastException when the argument is not a ConvertibleValue.
        return ValueConverter.convert(((ConvertibleValue)o0));
    }
}
