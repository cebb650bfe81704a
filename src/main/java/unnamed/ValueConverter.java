package unnamed;

final class ValueConverter {

    /**
     * Returns the value's text form.
     */
    static Object convert(ConvertibleValue value) {
        // A null value throws NullPointerException here rather than returning null.
        return value.toString();
    }
}
