/*
 * Declares DeviceConfig, a public interface with no members.
 */
package unnamed;

public interface DeviceConfig {
}
