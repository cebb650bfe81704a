/*
 * Declares AppConfig, a public interface with no members.
 */
package unnamed;

public interface AppConfig {
}
