/*
 * Holds a snapshot of request and session counters that Gson maps to and from snake_case JSON
 * keys, and gives it value equality, hashing and a readable string form. Equality and hashing both
 * go through all six fields in declaration order.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class AppStats(
    @SerializedName("seq_num")
    val sequenceNumber: String,
    @SerializedName("preqs")
    val priorRequestCount: Int,
    @SerializedName("preqs_in_session")
    val priorRequestInSessionCount: Int,
    @SerializedName("time_in_session")
    val timeInSessionMilliseconds: Long,
    @SerializedName("preqs_by_format")
    val priorRequestCountByFormat: Map<String, Int>,
    @SerializedName("consent_form_action_identifier")
    val numberOfConsentFormsShown: Int
) {
    /**
     * Returns false at the first field that differs; the format map is compared by content through
     * Map equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AppStats)
            return false
        val st1 = other
        if (sequenceNumber != st1.sequenceNumber)
            return false
        if (priorRequestCount != st1.priorRequestCount)
            return false
        if (priorRequestInSessionCount != st1.priorRequestInSessionCount)
            return false
        if (timeInSessionMilliseconds != st1.timeInSessionMilliseconds)
            return false
        if (priorRequestCountByFormat != st1.priorRequestCountByFormat)
            return false
        return numberOfConsentFormsShown == st1.numberOfConsentFormsShown
    }

    override fun hashCode(): Int {
        // Starts from sequenceNumber times 31 and folds in each further field in declaration
        // order, the same fields equals checks; the map adds its content-based hash.
        val i = sequenceNumber.hashCode() * 31
        val a = Utf8Codec.hashCombine(priorRequestCount, i)
        val d = HashUtils.combineLong(Utf8Codec.hashCombine(priorRequestInSessionCount, a), 31, timeInSessionMilliseconds)
        val i1 = (priorRequestCountByFormat.hashCode() + d) * 31
        return numberOfConsentFormsShown.hashCode() + i1
    }

    override fun toString(): String {
        // The helper builds the text up to the priorRequestInSessionCount label from
        // priorRequestCount and the leading labels; the remaining fields are appended in
        // declaration order.
        return StringBuilderUtils.appendParts(priorRequestCount, "AppStats(sequenceNumber=", sequenceNumber, ", priorRequestCount=", ", priorRequestInSessionCount=")
                .append(priorRequestInSessionCount)
                .append(", timeInSessionMilliseconds=")
                .append(timeInSessionMilliseconds)
                .append(", priorRequestCountByFormat=")
                .append(priorRequestCountByFormat)
                .append(", numberOfConsentFormsShown=")
                .append(numberOfConsentFormsShown)
                .append(")")
                .toString()
    }
}
