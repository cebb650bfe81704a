/*
 * Contract for any source that hands out an AppConfig and a DeviceConfig.
 */
package unnamed;

public interface SettingsSource {

    AppConfig getAppConfig();

    DeviceConfig getDeviceConfig();

}
