/*
 * Takes a snapshot of a builder's four maps, copying each into a new HashMap. Later changes to the
 * builder's maps therefore do not reach the registry, although keys and values are shared.
 */
package unnamed;

import java.util.HashMap;

public final class HandlerRegistry {
   public final HashMap handlers;
   public final HashMap interceptors;
   public final HashMap decorators;
   public final HashMap fallbacks;

   public HandlerRegistry(HandlerRegistryBuilder builder) {
      this.handlers = new HashMap<>((HashMap) builder.handlers);
      this.interceptors = new HashMap<>((HashMap) builder.interceptors);
      this.decorators = new HashMap<>((HashMap) builder.decorators);
      this.fallbacks = new HashMap<>((HashMap) builder.fallbacks);
   }
}
