/*
 * Runs asynchronous calls under two limits: a total running cap (maxRequests, 64) and a per-host
 * cap (maxRequestsPerHost, 5), counted through each call's callsPerHost counter. Calls wait in
 * readyAsyncCalls. promoteAndExecute moves the eligible ones into runningAsyncCalls under the
 * lock, then hands them to a lazily built executor outside the lock. When a call finishes,
 * finishedAsyncCall lowers its host count, removes it from the running deque and promotes again.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class Dispatcher2 {
   public ExecutorService executorService;
   public int maxRequests = 64;
   public int maxRequestsPerHost = 5;
   public final ArrayDeque readyAsyncCalls = new ArrayDeque();
   public final ArrayDeque runningAsyncCalls = new ArrayDeque();
   public final ArrayDeque runningSyncCalls = new ArrayDeque();

   public final void finished(ArrayDeque calls, Object call) {
      synchronized(this) {
         // Removing a call that is not in the deque, such as one finished twice, throws. The
         // promotion pass runs after the lock is released.
         if (!calls.remove(call)) {
            throw new AssertionError("Call wasn't in-flight!");
         }
      }
      this.promoteAndExecute();
   }

   public final void finishedAsyncCall(AsyncCall call) {
      call.callsPerHost.decrementAndGet();
      this.finished(this.runningAsyncCalls, call);
   }

   public final void promoteAndExecute() {
      byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
      ArrayList executableCalls = new ArrayList();
      synchronized(this) {
         Iterator iterator = this.readyAsyncCalls.iterator();
         iterator.getClass();

         while(iterator.hasNext()) {
            AsyncCall asyncCall = (AsyncCall)iterator.next();
            // This is a break and not a continue, because once the total cap is reached no later
            // call can start. A call whose host is full is skipped but keeps its place in the
            // queue.
            if (this.runningAsyncCalls.size() >= this.maxRequests) {
               break;
            }

            if (asyncCall.callsPerHost.get() < this.maxRequestsPerHost) {
               iterator.remove();
               // The counter rises while the lock is still held, so a later same-host call in this
               // pass sees it. With a limit of 5 and a count of 4, the first call is promoted
               // (count 5) and the next one is skipped.
               asyncCall.callsPerHost.incrementAndGet();
               executableCalls.add(asyncCall);
               this.runningAsyncCalls.add(asyncCall);
            }
         }

         this.runningAsyncCalls.size();
         this.runningSyncCalls.size();
      }

      int i = 0;

      for(int size = executableCalls.size(); i < size; ++i) {
         AsyncCall asyncCall = (AsyncCall)executableCalls.get(i);
         ExecutorService executorService;
         synchronized(this) {
            if (this.executorService == null) {
               TimeUnit timeUnit = TimeUnit.SECONDS;
               SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
               String threadName = HttpUtil.clientName + " Dispatcher";
               NamedThreadFactory threadFactory = new NamedThreadFactory(threadName, false);
               // No core threads, no thread cap and a 60-second idle timeout, with a
               // SynchronousQueue. Each execute hands the call straight to an idle thread or
               // starts a new one.
               ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, timeUnit, queue, threadFactory);
               this.executorService = executor;
            }

            executorService = this.executorService;
         }

         asyncCall.getClass();
         RealCall call = asyncCall.call;
         Dispatcher2 dispatcher = call.client.dispatcher;
         byte[] callEmptyBytes = HttpUtil.EMPTY_BYTES;
         boolean success = false;

         try {
            executorService.execute(asyncCall);
            success = true;
         } catch (RejectedExecutionException e) {
            // If the executor refuses the call, the call fails with an InterruptedIOException
            // wrapping the cause and its callback gets onFailure.
            InterruptedIOException ioException = new InterruptedIOException("executor rejected");
            ioException.initCause(e);
            call.fail(ioException);
            Callback responseCallback = asyncCall.responseCallback;
            responseCallback.onFailure(call, ioException);
         } finally {
            // A call handed to the executor reports its own completion
            if (!success) {
               // This frees the running slot and the host count, and starts another promotion
               // pass.
               call.client.dispatcher.finishedAsyncCall(asyncCall);
            }
         }
      }

   }
}
