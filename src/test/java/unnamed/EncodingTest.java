/*
 * Checks the JSON form of KeyValue and the null and required-field checks on the ConfigResult and
 * KeyValue value types.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import org.junit.Test;

public class EncodingTest {

    @Test
    public void encodesKeyValueAsJson() {
        // The encoder is registered for the concrete generated class, which is the runtime type of
        // what KeyValue.create returns.
        DataEncoder encoder = new JsonDataEncoderBuilder()
                .registerEncoder(AutoValue_KeyValue.class, EncoderSingleton.getInstance()).build();
        // Fields appear in the order key, then value.
        assertEquals("{\"key\":\"os\",\"value\":\"android\"}", encoder.encode(KeyValue.create("os", "android")));
    }

    @Test
    public void valueTypesCheckForNulls() {
        // The same action instance is passed to both builds, so equality holds field by field.
        ConfigAction action = new ConfigAction() { };
        ConfigResult result = ConfigResult.builder().setPackageName("p").setStatus(ConfigResult.Status.OK)
                .setVersionName("1").setLabel("l").setAction(action).build();
        assertEquals(ConfigResult.builder().setPackageName("p").setStatus(ConfigResult.Status.OK)
                .setVersionName("1").setLabel("l").setAction(action).build(), result);
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> ConfigResult.builder().setPackageName("p").setVersionName("1").setLabel("l").build());
        // The message names the missing status and action.
        assertEquals("Missing required properties: status action", e.getMessage());
        // Setters and the factory reject null values at once.
        assertThrows(NullPointerException.class, () -> ConfigResult.builder().setLabel(null));

        assertEquals("v", KeyValue.create("k", "v").getValue());
        assertThrows(NullPointerException.class, () -> KeyValue.create(null, "v"));
        assertThrows(NullPointerException.class, () -> KeyValue.create("k", null));
    }
}
