/*
 * Acts as a lite message builder whose default instance is the one the superclass holds, with
 * clone delegating to cloneBuilder.
 */
package unnamed;

public final class ProtoLiteMessage extends LiteMessageBuilder implements LiteMessageOrBuilder {
   @Override
   public final LiteMessage getDefaultInstanceForType() {
      return defaultInstance;
   }

   @Override
   public final Object clone() {
      return cloneBuilder();
   }

   public ProtoLiteMessage(LiteMessage instance) {
      super(instance);
   }
}
