package com.ixrenor.bdb.bean

/**
 * SBAS systems by the PRN (svid) their geostationary satellites broadcast on.
 */
object GnssType {

    private val SBAS_BY_PRN: Map<Int, String> = mapOf(
        "WAAS" to listOf(131, 133, 135, 138),
        "EGNOS" to listOf(120, 121, 123, 124, 126, 136),
        "MSAS" to listOf(129, 137),
        "GAGAN" to listOf(127, 128, 132),
        "SDCM" to listOf(125, 140, 141),
        "BDSBAS" to listOf(130, 143, 144),
        "KASS" to listOf(134),
        "SouthPAN" to listOf(122),
    ).flatMap { (name, prns) -> prns.map { it to name } }.toMap()

    /** The SBAS system of [svid], or "UNKNOWN" for a PRN no system uses. */
    fun getSbasType(svid: Int): String = SBAS_BY_PRN[svid] ?: "UNKNOWN"
}
