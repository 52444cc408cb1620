package com.ixrenor.bdb.util

/**
 * Reads the fields HomeFragment shows from single NMEA 0183 sentences. Every method returns null
 * when the sentence is not of the expected type or lacks the field.
 */
object NmeaParser {

    class DopResult(val pdop: Double, val hdop: Double, val vdop: Double)

    /** Altitude above mean sea level in metres, from GGA or GNS (field 9 in both). */
    fun parseAltitudeMsl(sentence: String): Double? {
        val fields = fields(sentence) ?: return null
        if (type(fields) != "GGA" && type(fields) != "GNS") return null
        return fields.getOrNull(9)?.toDoubleOrNull()
    }

    /** PDOP, HDOP and VDOP from GSA (fields 15 to 17, after the twelve satellite slots). */
    fun parseDop(sentence: String): DopResult? {
        val fields = fields(sentence) ?: return null
        if (type(fields) != "GSA") return null
        val pdop = fields.getOrNull(15)?.toDoubleOrNull() ?: return null
        val hdop = fields.getOrNull(16)?.toDoubleOrNull() ?: return null
        val vdop = fields.getOrNull(17)?.toDoubleOrNull() ?: return null
        return DopResult(pdop, hdop, vdop)
    }

    /** The comma-separated fields from the address on, without checksum and line end. */
    private fun fields(sentence: String): List<String>? {
        val start = sentence.indexOf('$')
        if (start < 0) return null
        val body = sentence.substring(start + 1).substringBefore('*').trim()
        val fields = body.split(',')
        return if (fields[0].length == 5) fields else null
    }

    /** Sentence formatter after the two-letter talker id, for example "GGA" of "GNGGA". */
    private fun type(fields: List<String>): String = fields[0].substring(2)
}
