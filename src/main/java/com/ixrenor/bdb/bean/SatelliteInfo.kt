package com.ixrenor.bdb.bean

/**
 * One satellite of a status report, as drawn by CompassSatelliteView and counted by HomeFragment.
 * constellationType is one of GnssStatus.CONSTELLATION_* (0-7); 0 when the source gives none.
 */
class SatelliteInfo(
    val svid: Int,
    val constellationType: Int,
    val elevation: Float,
    val azimuth: Float,
    val snr: Float,
    hasAlmanac: Boolean,
    hasEphemeris: Boolean,
    val usedInFix: Boolean,
) {

    /** Legacy GpsStatus satellite, which carries no constellation. */
    constructor(
        prn: Int,
        snr: Float,
        elevation: Float,
        azimuth: Float,
        usedInFix: Boolean,
        hasAlmanac: Boolean,
        hasEphemeris: Boolean,
    ) : this(prn, 0, elevation, azimuth, snr, hasAlmanac, hasEphemeris, usedInFix)

    var hasCarrierFrequency: Boolean = false
    var carrierFrequencyHz: Float = 0f
    var sbasType: String = ""

    val type: Int get() = constellationType

    val isActive: Boolean get() = usedInFix

    /** PRN with the constellation's letter, for example "G12" or "C21". */
    val typeLabel: String get() = TYPE_LETTERS.getOrElse(constellationType) { "?" } + svid

    val defaultLabel: String get() = svid.toString()

    private companion object {
        // Index = GnssStatus.CONSTELLATION_*: unknown, GPS, SBAS, GLONASS, QZSS, BeiDou, Galileo, IRNSS.
        val TYPE_LETTERS = listOf("?", "G", "S", "R", "J", "C", "E", "I")
    }
}
