/*
 * Checks the default answers of the measurement config and flag classes, the has-bits and builder
 * behaviour of EventInfo and StringPairMessage, and the read-only view over StringListBase. It
 * runs as a plain JUnit test, with no Robolectric runner.
 */
package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ListIterator;

import org.junit.Test;

public class FlagsAndMessagesTest {
    @Test
    public void configFlagsAnswerTheirDefaults() {
        MeasurementConfigImpl config = new MeasurementConfigImpl();
        assertEquals(100000L, config.getMaxEventsPerDay());
        assertEquals("https://app-measurement.com/a", config.getUploadUrl());
        assertEquals(2419200000L, config.getMaxQueueTime());
        assertTrue(new CollectionFlagsImpl().isCollectionEnabled());
        assertFalse(new IntegrationFlagsImpl().isEnabled());
        assertFalse(FeatureFlagAccessor.isEnabled());
        assertTrue(FeatureFlagAccessor.initialize());
    }

    @Test
    public void eventInfoBuilderSetsValuesAndHasBits() {
        // A message built with nothing set reports no has-bit for either field.
        EventInfo empty = EventInfo.newBuilder().build();
        assertFalse(empty.hasSequence() || empty.hasTimestamp());
        // The builder stays usable after build: setting sequence 4 afterwards leaves info at 3,
        // while a second build gives 4, so build captures the values present when it is called.
        EventInfoBuilder builder = EventInfo.newBuilder().setSequence(3).setTimestamp(99L);
        EventInfo info = builder.build();
        builder.setSequence(4);
        assertTrue(info.hasSequence() && info.hasTimestamp());
        assertEquals(3, info.getSequence());
        assertEquals(99L, info.getTimestamp());
        assertEquals(4, builder.build().getSequence());
        StringPairMessage pair = ((StringPairMessageBuilder) StringPairMessage.DEFAULT_INSTANCE.newBuilder()).build();
        // Both string fields of a default-built pair read as empty strings.
        assertEquals("", pair.getFirstValue() + pair.getSecondValue());
    }

    @Test
    public void unmodifiableStringListReadsButRefusesChanges() {
        StringListBase list = new StringListBase();
        list.add(ByteSequence.copyFromUtf8("cache"));
        // The view reads through to list, so a value stored as UTF-8 bytes comes back as a String;
        // add, iterator remove and list iterator set all throw UnsupportedOperationException, and
        // list keeps its one element.
        UnmodifiableRawStringList view = (UnmodifiableRawStringList) list.getUnmodifiableView();
        assertEquals("cache", view.get(0));
        assertEquals("cache", view.iterator().next());
        assertThrows(UnsupportedOperationException.class, () -> view.add(ByteSequence.copyFromUtf8("x")));
        assertThrows(UnsupportedOperationException.class, () -> view.iterator().remove());
        ListIterator<String> iterator = view.listIterator(0);
        iterator.next();
        assertThrows(UnsupportedOperationException.class, () -> iterator.set("x"));
        assertEquals(1, list.size());
    }
}
