/*
 * Consumer2 whose onEvent has an empty body, so every event is ignored.
 */
package unnamed;

public final class EventConsumer implements Consumer2 {
    @Override
    public final void onEvent(Event event) {
    }
}
