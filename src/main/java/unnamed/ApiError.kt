/*
 * Immutable error value carrying a numeric code, a message and a domain. equals and hashCode both
 * use all three fields, so two errors match only when every field matches. toString renders the
 * object through a km2 instance built from shared settings and empty collections.
 */
package unnamed

import java.util.ArrayDeque
import java.util.Objects

class ApiError(
    @el5("Code") private val code: Int,
    @el5("Message") private val message: String,
    @el5("Domain") private val domain: String
) : Equality() {

    fun getCode(): Int? = code

    fun getDomain(): String = domain

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiError) return false
        if (code != other.code) return false
        if (message != other.message) return false
        if (domain != other.domain) return false
        return true
    }

    fun getMessage(): String = message

    /**
     * Folds the same three fields as equals with the multiplier 31, so equal errors hash equally.
     * For example, code 2 with both strings hashing to 0 gives 31 * (31 * 2) = 1922.
     */
    override fun hashCode(): Int {
        var result = code
        result = 31 * result + message.hashCode()
        result = 31 * result + domain.hashCode()
        return result
    }

    override fun toString(): String {
        val excluder = h22.c
        val keyMap = HashMap<Any?, Any?>()
        val leftClasses = ArrayList<Any?>()
        val rightClasses = ArrayList<Any?>()
        val leftSerializers = km2.l
        val dateSerializer = km2.n
        val markerSerializer = km2.o
        val leftMarkers = ArrayDeque<Any?>()
        val policy = df2.e
        Objects.requireNonNull(policy)

        // Reverses the left list, then appends the reversed right list. Both lists start empty
        // here, so the combined list ends empty but is sized for three more entries.
        val combinedLeft = ArrayList<Any?>(rightClasses.size + leftClasses.size + 3)
        combinedLeft.addAll(leftClasses)
        combinedLeft.reverse()
        val combinedRight = ArrayList<Any?>(rightClasses)
        combinedRight.reverse()
        combinedLeft.addAll(combinedRight)

        val sqlTypesSupported = n06.a
        val contextMap = HashMap(keyMap)
        val leftList2 = ArrayList(leftClasses)
        val rightList2 = ArrayList(rightClasses)
        val polymorphic = ArrayList(leftMarkers)
        return km2(
            excluder,
            1,
            contextMap,
            true,
            policy,
            leftList2,
            rightList2,
            combinedLeft,
            dateSerializer,
            markerSerializer,
            polymorphic
        ).g(this)
    }
}
