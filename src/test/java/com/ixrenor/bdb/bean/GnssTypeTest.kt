/*
 * Checks GnssType.getSbasType against a table of SBAS PRNs and their system names, including PRNs
 * outside every system that map to UNKNOWN.
 */
package com.ixrenor.bdb.bean

import org.junit.Assert.assertEquals
import org.junit.Test

class GnssTypeTest {

    @Test
    fun mapsEachSbasPrnToItsSystem() {
        val expected = mapOf(
            131 to "WAAS", 138 to "WAAS", 120 to "EGNOS", 136 to "EGNOS", 129 to "MSAS", 137 to "MSAS",
            127 to "GAGAN", 132 to "GAGAN", 125 to "SDCM", 141 to "SDCM", 130 to "BDSBAS", 144 to "BDSBAS",
            134 to "KASS", 122 to "SouthPAN",
            // Outside every system: below and above the SBAS range, and an unassigned PRN.
            119 to "UNKNOWN", 159 to "UNKNOWN", 139 to "UNKNOWN",
        )
        // Each failure message names the PRN, so a bad mapping shows which entry broke.
        expected.forEach { (prn, system) -> assertEquals("PRN $prn", system, GnssType.getSbasType(prn)) }
    }
}
