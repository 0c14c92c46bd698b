/*
 * Drives the output of video frames against a playback position. The constructor adds an InputSink
 * to the listener set, shares the builder's clock with the FrameReleaseControl, and builds a
 * FrameRenderControl whose callback targets this coordinator. renderOutputFrame runs only when
 * pendingFrameCount is 0. It peeks the oldest queued presentation timestamp, tracks stream-start
 * changes, and asks the release control for an action. That action decides whether the timestamp
 * is dequeued and which size, first-frame or frame events the registered sinks receive on their
 * executors.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import java.util.concurrent.CopyOnWriteArraySet;

public final class VideoSinkCoordinator {
    public static final SwitchingExecutor SENTINEL = new SwitchingExecutor(1);
    public Pair surfaceAndSize;
    public androidx.media3.common.b outputFormat;
    /**
     * renderOutputFrame does nothing unless this is 0.
     */
    public int pendingFrameCount;
    public FrameMetadataListener videoFrameMetadataListener;
    public SurfaceSize surfaceSize;
    public final InputSink inputSink;
    public final TimeSource clock;
    public final FrameReleaseControl releaseControl;
    public final FrameRenderControl renderControl;
    public final VideoGraphFactory videoGraphFactory;
    public final CopyOnWriteArraySet listeners;
    public int state;

    public VideoSinkCoordinator(CoordinatorBuilder builder) {
        Context context = (Context) builder.context;
        inputSink = new InputSink(this, context);
        clock = (TimeSource) builder.clock;
        releaseControl = (FrameReleaseControl) builder.releaseControl;
        // The release control gets the same clock, so its timing and the coordinator's read one
        // time source.
        releaseControl.clock = clock;
        // The render control calls back into this coordinator through the adapter;
        // renderOutputFrame reads it back as callback.target.
        renderControl = new FrameRenderControl(new CallbackAdapter(this, 2), releaseControl);
        VideoGraphFactory factory = (VideoGraphFactory) builder.videoGraphFactory;
        // Construction fails unless the builder supplied a video graph factory.
        Checks.checkStateNotNull(factory);
        videoGraphFactory = factory;
        listeners = new CopyOnWriteArraySet<>();
        state = 0;
        // The InputSink is registered here, so it receives the size-change and frame events posted
        // by renderOutputFrame.
        listeners.add(inputSink);
    }

    public final void renderOutputFrame(long positionUs, long elapsedRealtimeUs) {
        if (pendingFrameCount == 0) {
            FrameRenderControl renderControl = this.renderControl;
            VideoSinkCoordinator coordinator = (VideoSinkCoordinator) renderControl.callback.target;
            FrameReleaseControl releaseControl = renderControl.releaseControl;
            LongQueue timestamps = renderControl.presentationTimestamps;
            int size = timestamps.size;
            if (size != 0) {
                if (size != 0) {
                    // Peeks the oldest queued presentation timestamp without removing it.
                    long presentationTimeUs = ((long[]) timestamps.data)[timestamps.head];
                    Long streamStart = (Long) renderControl.streamStartPositions.pollFloor(presentationTimeUs);
                    // A stream start that differs from the current one becomes the output start
                    // and triggers onStreamChanged(2) before the action is chosen.
                    if (streamStart != null && streamStart.longValue() != renderControl.outputStreamStartPositionUs) {
                        renderControl.outputStreamStartPositionUs = streamStart;
                        releaseControl.onStreamChanged(2);
                    }
                    // Actions 0 and 1 dequeue the timestamp and run the size, first-frame and
                    // metadata steps. Actions 2 to 4 dequeue it and post event 0 to every sink.
                    // Action 5 leaves it queued, and any other value is reported through
                    // ErrorReporter.fail.
                    int action = renderControl.releaseControl.getFrameReleaseAction(presentationTimeUs, positionUs, elapsedRealtimeUs, renderControl.outputStreamStartPositionUs, false, renderControl.releaseInfo);
                    int i = 0;
                    if (action == 0 || action == 1) {
                        renderControl.lastPresentationTimeUs = presentationTimeUs;
                        long removedTimeUs = timestamps.remove();
                        FrameSize frameSize = (FrameSize) renderControl.videoSizes.pollFloor(removedTimeUs);
                        // A new size is published only when it is known and differs from the last
                        // reported one. It becomes a raw-video output format, and each sink gets a
                        // SizeChangedTask on its own executor.
                        if (frameSize != null && !frameSize.equals(FrameSize.UNKNOWN) && !frameSize.equals(renderControl.reportedVideoSize)) {
                            renderControl.reportedVideoSize = frameSize;
                            FormatBuilder formatBuilder = new FormatBuilder();
                            formatBuilder.width = frameSize.width;
                            formatBuilder.height = frameSize.height;
                            formatBuilder.sampleMimeType = MimeTypeUtils.normalize("video/raw");
                            coordinator.outputFormat = new androidx.media3.common.b(formatBuilder);
                            for (InputSink sink : (CopyOnWriteArraySet<InputSink>) coordinator.listeners) {
                                SinkListener listener = sink.listener;
                                sink.listenerExecutor.execute(new SizeChangedTask(sink, listener, frameSize));
                            }
                        }
                        // A first frame is reported only when firstFrameState was not yet 3, and
                        // event 1 goes out only if surfaceAndSize is set.
                        int firstFrame = releaseControl.firstFrameState != 3 ? 1 : i;
                        releaseControl.firstFrameState = 3;
                        releaseControl.clock.getClass();
                        // Records the release time in microseconds from the elapsed-realtime
                        // clock.
                        releaseControl.lastReleaseRealtimeUs = PlatformUtil.msToUs(SystemClock.elapsedRealtime());
                        if (firstFrame != 0 && coordinator.surfaceAndSize != null) {
                            for (InputSink sink : (CopyOnWriteArraySet<InputSink>) coordinator.listeners) {
                                SinkListener listener = sink.listener;
                                sink.listenerExecutor.execute(new SinkEventTask(sink, listener, 1));
                            }
                        }
                        if (coordinator.videoFrameMetadataListener != null) {
                            if (coordinator.outputFormat == null) {
                                FormatBuilder formatBuilder = new FormatBuilder();
                                new androidx.media3.common.b(formatBuilder);
                            }
                            FrameMetadataListener metadataListener = coordinator.videoFrameMetadataListener;
                            coordinator.clock.getClass();
                            System.nanoTime();
                            metadataListener.onFrameAboutToBeRendered();
                        }
                        Checks.checkStateNotNull(null);
                        throw null;
                    }
                    if (action == 2 || action == 3 || action == 4) {
                        renderControl.lastPresentationTimeUs = presentationTimeUs;
                        timestamps.remove();
                        for (InputSink sink : (CopyOnWriteArraySet<InputSink>) coordinator.listeners) {
                            SinkListener listener = sink.listener;
                            sink.listenerExecutor.execute(new SinkEventTask(sink, listener, 0));
                        }
                        Checks.checkStateNotNull(null);
                        throw null;
                    }
                    if (action != 5) {
                        ErrorReporter.fail(String.valueOf(action));
                        return;
                    }
                } else {
                    FailureUtils.unreachable();
                }
            }
        }
    }
}
