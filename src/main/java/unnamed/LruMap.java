/*
 * LinkedHashMap whose accepted key and value types depend on mode. Lookups, containment checks and
 * removals first test the argument's type, and for a mismatched type they answer false, null or
 * the supplied default without consulting the map. removeEldestEntry drops the oldest entry once
 * size passes 128; with accessOrder true, oldest means least recently accessed, which gives LRU
 * eviction.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.LinkedHashMap;
import java.util.Map;

// Map bounded to 128 entries; mode 0 maps names to drawable states, other modes map lookup keys to strings
public final class LruMap extends LinkedHashMap {
	public final int mode;

	/**
	 * accessOrder goes straight to LinkedHashMap: true orders entries by last access, false by
	 * insertion.
	 */
	public LruMap(boolean accessOrder, int initialCapacity, float loadFactor, int mode) {
		super(initialCapacity, loadFactor, accessOrder);
		this.mode = mode;
	}

	@Override
	public final boolean containsKey(Object key) {

		switch(this.mode) {
			case 0:
				return key instanceof String ? super.containsKey((String) key) : false;
			default:
				return key instanceof LookupKey ? super.containsKey((LookupKey) key) : false;
		}
	}

	@Override
	public final boolean containsValue(Object value) {

		switch(this.mode) {
			case 0:
				return value instanceof Drawable.ConstantState ? super.containsValue((Drawable.ConstantState) value) : false;
			default:
				return value instanceof String ? super.containsValue((String) value) : false;
		}
	}

	@Override
	public final Object get(Object key) {

		switch(this.mode) {
			case 0:
				return key instanceof String ? (Drawable.ConstantState) super.get((String) key) : null;
			default:
				return key instanceof LookupKey ? (String) super.get((LookupKey) key) : null;
		}
	}

	@Override
	public final Object getOrDefault(Object key, Object defaultValue) {

		switch(this.mode) {
			case 0:
				return key instanceof String ? (Drawable.ConstantState) super.getOrDefault((String) key, (Drawable.ConstantState) defaultValue) : defaultValue;
			default:
				// A key of the wrong type returns defaultValue unchanged, even when the map holds
				// entries.
				return key instanceof LookupKey ? (String) super.getOrDefault((LookupKey) key, (String) defaultValue) : defaultValue;
		}
	}

	@Override
	public final Object remove(Object key) {

		switch(this.mode) {
			case 0:
				return key instanceof String ? (Drawable.ConstantState) super.remove((String) key) : null;
			default:
				return key instanceof LookupKey ? (String) super.remove((LookupKey) key) : null;
		}
	}

	@Override
	public final boolean remove(Object key, Object value) {

		switch(this.mode) {
			case 0:
				return (key instanceof String) && (value instanceof Drawable.ConstantState) && super.remove((String) key, (Drawable.ConstantState) value);
			default:
				return (key instanceof LookupKey) && (value instanceof String) && super.remove((LookupKey) key, (String) value);
		}
	}


	@Override
	public final boolean removeEldestEntry(Map.Entry entry) {
		switch(this.mode) {
			case 0:
				return super.size() > 128;
			default:
				return super.size() > 128;
		}
	}
}
