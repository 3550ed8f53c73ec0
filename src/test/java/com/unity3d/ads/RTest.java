/*
 * Checks the generated resource class by reflection. One test confirms that each styleable index
 * field selects its own attr id from its array. The other confirms that each resource type's ids
 * share a distinct 16-bit prefix whose top byte is 0x7f, with no id repeated.
 */
package com.unity3d.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void styleableIndexesPickTheirAttrs() throws Exception {
        int checked = 0;
        for (Field index : R.styleable.class.getFields()) {
            // The limit of 2 keeps underscores inside the attr name, so "Foo_bar_baz" splits into
            // "Foo" and "bar_baz".
            String[] name = index.getName().split("_", 2);
            // This skips the array fields themselves, which have no underscore, and framework
            // attrs, which have no field in R.attr.
            if (name.length < 2 || name[1].startsWith("android_")) continue;
            int[] table = (int[]) R.styleable.class.getField(name[0]).get(null);
            int attr = R.attr.class.getField(name[1]).getInt(null);
            assertEquals(index.getName(), attr, table[index.getInt(null)]);
            checked++;
        }
        assertTrue(checked > 0);
    }

    @Test
    public void eachTypeHasItsOwnPrefixAndNoIdTwice() throws Exception {
        Set<Integer> prefixes = new HashSet<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.styleable.class) continue;
            Field[] fields = type.getFields();
            // The prefix is the top 16 bits of the first id, so 0x7f040012 gives 0x7f04, and
            // shifting that by 8 gives 0x7f.
            int prefix = fields[0].getInt(null) >>> 16;
            assertEquals(type.getName(), 0x7f, prefix >>> 8);
            assertTrue(type.getName(), prefixes.add(prefix));
            for (Field field : fields) {
                int id = field.getInt(null);
                assertEquals(field.getName(), prefix, id >>> 16);
                assertTrue(field.getName(), ids.add(id));
            }
        }
        // Styleable was skipped, so there must be one prefix for every other nested class.
        assertEquals(R.class.getClasses().length - 1, prefixes.size());
    }
}
