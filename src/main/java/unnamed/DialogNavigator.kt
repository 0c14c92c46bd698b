/*
 * d passes each entry to b().f; e passes the entry to b().e, then every entry listed after it to
 * b().c.
 */
package unnamed

@t94("dialog")
public class DialogNavigator : u94() {
    override fun a(): l74 = bo1(this)

    override fun d(entries: List<w64>, options: f84?) {
        entries.forEach { entry -> b().f(entry) }
    }

    override fun e(entry: w64, saveState: Boolean) {
        b().e(entry, saveState)
        // The index is looked up after b().e runs; if the entry is absent it is -1, so every entry
        // reaches c.
        val index = (b().f.a.value as Iterable<Any>).indexOf(entry)
        for ((i, value) in (b().f.a.value as Iterable<Any>).withIndex()) {
            val laterEntry = value as w64
            if (i > index) {
                b().c(laterEntry)
            }
        }
    }
}
