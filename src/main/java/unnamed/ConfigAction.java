package unnamed;

/**
 * The action a ConfigResult carries.
 */
public interface ConfigAction {
}
