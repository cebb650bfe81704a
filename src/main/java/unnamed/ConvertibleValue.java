package unnamed;

/**
 * A value ValueConverter can turn into its text form.
 */
interface ConvertibleValue {
}
