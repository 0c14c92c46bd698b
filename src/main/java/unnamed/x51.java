/*
 * Enum of three constants: COROUTINE_SUSPENDED, UNDECIDED and RESUMED.
 */
package unnamed;

public enum x51 {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private x51() {
    }
}
