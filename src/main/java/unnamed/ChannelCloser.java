/*
 * Turns close() into a signal by offering a Unit value to a channel the closer creates for itself;
 * each call makes another offer.
 */
package unnamed;

public final class ChannelCloser implements CloseHandle {
   public final DisposableOwner owner;
   public final SignalChannel channel;

   public ChannelCloser(DisposableOwner owner) {
      super();
      this.owner = owner;
      this.channel = ChannelFactory.create(0, 7, null);
   }

   @Override
   public final void close() {
      this.channel.offer(UnitValue.INSTANCE);
   }
}
