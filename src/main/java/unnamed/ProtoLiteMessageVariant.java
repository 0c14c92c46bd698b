/*
 * Gives another lite message type the same builder shape: the default instance comes from the
 * superclass and clone goes through cloneBuilder.
 */
package unnamed;

public final class ProtoLiteMessageVariant extends LiteMessageBuilder implements LiteMessageOrBuilder {
   @Override
   public final LiteMessage getDefaultInstanceForType() {
      return defaultInstance;
   }

   @Override
   public final Object clone() {
      return cloneBuilder();
   }

   public ProtoLiteMessageVariant(LiteMessage instance) {
      super(instance);
   }
}
