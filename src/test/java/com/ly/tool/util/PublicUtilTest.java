/*
 * Checks PublicUtil's degree-to-degrees-minutes-seconds text and its half-up rounding of doubles
 * and floats.
 */
package com.ly.tool.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PublicUtilTest {

    @Test
    public void degreesBecomeDegreesMinutesSeconds() {
        // 0.3916° × 60 = 23.496', so 23'; then 0.496' × 60 = 29.76".
        assertEquals("116°23'29.76\"", PublicUtil.latLongitudeTransition(116.3916));
        assertEquals("-39°54'0.00\"", PublicUtil.latLongitudeTransition(-39.9));
        // 59.9999 seconds round up into the next degree instead of showing 60 seconds
        assertEquals("40°0'0.00\"", PublicUtil.latLongitudeTransition(39.9999999));
    }

    @Test
    public void roundsHalfUp() {
        assertEquals(1.3, PublicUtil.round(1.25, 1), 0);
        assertEquals(39.90751, PublicUtil.round(39.907505, 5), 0);
        // Ties go away from zero, so -2.45 becomes -2.5.
        assertEquals(-2.5, PublicUtil.round(-2.45, 1), 0);
        assertEquals(2.35f, PublicUtil.round(2.345f, 2), 0);
        assertEquals(0.1f, PublicUtil.round(0.05f, 1), 0);
    }
}
