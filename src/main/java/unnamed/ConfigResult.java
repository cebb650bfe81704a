/*
 * Immutable record of a package's config check, holding its name, version, label, action and an OK
 * or BAD_CONFIG status. It is created only through the generated builder.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ConfigResult {

  public enum Status {
    OK,
    BAD_CONFIG
  }

  public abstract String getPackageName();

  public abstract Status getStatus();

  public abstract String getVersionName();

  public abstract String getLabel();

  public abstract ConfigAction getAction();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setPackageName(String packageName);

    public abstract Builder setStatus(Status s);

    public abstract Builder setVersionName(String versionName);

    public abstract Builder setLabel(String label);

    public abstract Builder setAction(ConfigAction action);

    public abstract ConfigResult build();
  }

  /**
   * AutoValue's build() throws IllegalStateException if any property was never set.
   */
  public static Builder builder() {
    return new AutoValue_ConfigResult.Builder();
  }
}
