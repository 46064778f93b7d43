/*
 * Checks, under Robolectric, that GsonUtils.safeFromJsonList reads a JSON array into a list of the
 * given element type, and gives null for the JSON literal null.
 */
package com.alsavio.basic.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GsonUtilsTest {

    @Test
    public void readsListsOfStringsAndBoxedNumbers() {
        assertEquals(Arrays.asList("a", "b"), GsonUtils.safeFromJsonList("[\"a\",\"b\"]", String.class));
        // Integer.equals is false for any other number type, so this equality holds only when the
        // elements come back as Integer.
        assertEquals(Arrays.asList(1, 2), GsonUtils.safeFromJsonList("[1,2]", Integer.class));
    }

    @Test
    public void jsonNullGivesNoList() {
        assertNull(GsonUtils.safeFromJsonList("null", String.class));
    }
}
