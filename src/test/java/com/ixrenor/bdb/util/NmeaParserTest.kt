/*
 * Feeds sample NMEA sentences to NmeaParser. The tests expect altitude from GGA and GNS sentences
 * and DOP values from GSA sentences. Empty, truncated, non-numeric, $-less or short-addressed
 * sentences are expected to give null.
 */
package com.ixrenor.bdb.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NmeaParserTest {

    @Test
    fun readsAltitudeFromGgaAndGnsOnly() {
        // In both GGA and GNS the altitude sits at comma field index 9, counting the address as
        // index 0. That gives 61.7 here and -12.5 below, so the sign must survive.
        assertEquals(61.7, NmeaParser.parseAltitudeMsl("\$GPGGA,092750.000,5321.6802,N,00630.3372,W,1,8,1.03,61.7,M,55.2,M,,*76\r\n")!!, 0.0)
        assertEquals(-12.5, NmeaParser.parseAltitudeMsl("\$GNGNS,112257.00,3844.24011,N,00908.43828,W,AN,03,10.5,-12.5,55.0,,,V*61")!!, 0.0)
        assertNull(NmeaParser.parseAltitudeMsl("\$GNGSA,A,3,10,07,05,02,29,04,08,13,,,,,1.72,1.03,1.38*0A"))
    }

    @Test
    fun readsDopFromGsaWithOrWithoutSystemId() {
        val dop = NmeaParser.parseDop("\$GNGSA,A,3,10,07,05,02,29,04,08,13,,,,,1.72,1.03,1.38*0A")!!
        assertEquals(listOf(1.72, 1.03, 1.38), listOf(dop.pdop, dop.hdop, dop.vdop))
        // This GSA carries an extra system ID field (2) after VDOP, while the first one's VDOP
        // field ends in the *0A checksum. In both, PDOP, HDOP and VDOP sit at field indexes 15 to
        // 17.
        assertEquals(2.5, NmeaParser.parseDop("\$GNGSA,A,3,80,71,73,79,69,,,,,,,,1.83,1.09,2.5,2*0B")!!.vdop, 0.0)
    }

    @Test
    fun returnsNullForMissingFieldsAndMalformedSentences() {
        // No fix yet: empty altitude and DOP fields.
        assertNull(NmeaParser.parseAltitudeMsl("\$GPGGA,092750.000,,,,,0,0,,,M,,M,,*4A"))
        assertNull(NmeaParser.parseDop("\$GPGSA,A,1,,,,,,,,,,,,,,,*1E"))
        // Cut short, not numeric, no '$', a short address.
        assertNull(NmeaParser.parseAltitudeMsl("\$GPGGA,092750.000,5321.6802,N"))
        assertNull(NmeaParser.parseDop("\$GPGSA,A,3,10,07"))
        assertNull(NmeaParser.parseAltitudeMsl("\$GPGGA,092750.000,5321.6802,N,00630.3372,W,1,8,1.03,abc,M,55.2,M,,*76"))
        assertNull(NmeaParser.parseDop("GPGSA,A,3,10,07,05,02,29,04,08,13,,,,,1.72,1.03,1.38*0A"))
        assertNull(NmeaParser.parseAltitudeMsl("\$GGA,1,2,3,4,5,6,7,8,9"))
    }
}
