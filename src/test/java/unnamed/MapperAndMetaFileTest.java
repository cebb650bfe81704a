/*
 * Tests three helpers: SharedMapper's instance is expected to turn a ConvertibleValue into its
 * toString text and throw ClassCastException for a plain String; MetaFileLocator joins the user id
 * with "user.meta" or "keys.meta" inside its folder; and LatchContinuation counts its latch down
 * when handed a finished task.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class MapperAndMetaFileTest {

    @Test
    public void sharedMapperConvertsConvertibleValuesOnly() {
        ConvertibleValue value = new ConvertibleValue() {
            @Override
            public String toString() {
                return "42";
            }
        };
        assertEquals("42", SharedMapper.getInstance().map(value));
        assertThrows(ClassCastException.class, () -> SharedMapper.getInstance().map("42"));
    }

    @Test
    public void metaFilesAreNamedAfterTheUser() {
        MetaFileLocator locator = new MetaFileLocator(new File("/data/meta"));
        assertEquals(new File("/data/meta/u1user.meta"), locator.userMetaFile("u1"));
        assertEquals(new File("/data/meta/u1keys.meta"), locator.keysMetaFile("u1"));
    }

    @Test
    public void latchContinuationCountsDownWhenTaskFinishes() throws Exception {
        // Starting at 2 makes the expected count of 1 prove exactly one countdown, which a latch
        // of 1 reaching zero could not tell apart from several.
        CountDownLatch latch = new CountDownLatch(2);
        LatchContinuation.create(latch).then(Tasks.forResult(null));
        assertEquals(1, latch.getCount());
    }
}
