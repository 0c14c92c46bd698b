/*
 * A map entry tied to a WriteThroughMap that keeps its own key and value. It compares and hashes
 * like any Map.Entry, and setValue also stores the new value in the map.
 */
package unnamed;

import java.util.Map;

public final class WriteThroughEntry extends AbstractEntry {
   public final WriteThroughMap map;
   public final Object key;
   public Object value;

   public WriteThroughEntry(WriteThroughMap map, Object key, Object value) {
      super(0);
      this.map = map;
      this.key = key;
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)other;
         Object ownKey = this.key;
         Object otherKey = entry.getKey();
         // Matches any Map.Entry with equal key and value; a null key or value in this entry
         // throws.
         if (ownKey.equals(otherKey) && this.value.equals(entry.getValue())) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      return this.key.hashCode() ^ this.value.hashCode();
   }

   // Writes the new value through to the backing map as well
   @Override
   public final Object setValue(Object value) {
      // The map is updated first, so if put throws, the local value stays as it was; the map's
      // previous value is returned, not this entry's.
      Object previous = this.map.put(this.key, value);
      this.value = value;
      return previous;
   }
}
