/*
 * Checks ADManager.kidStrategy against hand-made OpenClose tables, and checks that initBlack gives
 * 0 when the native library can't load.
 */
package com.belbelia.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvanex.cjlqds.mi.NativeLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad strategy table, and the native library that picks the strategy. */
@RunWith(RobolectricTestRunner.class)
public class StrategyTest {

    /**
     * Saved when the test object is made and put back after each test, since OpenClose is static.
     */
    private final int[][][] table = ADManager.OpenClose;

    @After
    public void restoreTable() {
        ADManager.OpenClose = table;
    }

    @Test
    public void rowRateDecidesItsIds() {
        ADManager.OpenClose = new int[][][]{{{100, 7, 0}, {0, 8, 9, 0}}};
        // Repeated so that a result varying by chance would show; a row led by 100 allows its ids
        // and one led by 0 refuses them.
        for (int i = 0; i < 20; i++) {
            assertTrue(ADManager.kidStrategy(7));
            assertFalse(ADManager.kidStrategy(9));
        }
        // An id that appears in no row is allowed.
        assertTrue(ADManager.kidStrategy(10));
    }

    @Test
    public void noTableRefuses() {
        // Null and empty tables both refuse.
        ADManager.OpenClose = null;
        assertFalse(ADManager.kidStrategy(7));
        ADManager.OpenClose = new int[][][]{};
        assertFalse(ADManager.kidStrategy(7));
    }

    @Test
    public void withoutNativeLibraryBlackStaysZero() {
        assertFalse(NativeLoader.loadLibrary());
        assertEquals(0, ADManager.initBlack());
    }
}
