/*
 * TextureView that relays its SurfaceTexture lifecycle to a single render listener and lets
 * callers set its size directly. The view registers itself as its own SurfaceTextureListener only
 * when setRenderListener is called, so no surface callbacks are forwarded before that. Both
 * background setters are ignored. Throwables raised by the superclass on detach or on a visibility
 * change are caught and reported, not propagated.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

public final class ResizableTextureView extends TextureView implements TextureView.SurfaceTextureListener, RenderSurfaceView {
    public com.bytedance.sdk.openadsdk.core.kus.ahm.ct renderListener;

    /**
     * Both background setters do nothing, so no drawable reaches TextureView's own background
     * handling.
     */
    @Override
    public void setBackground(Drawable background) {
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
    }

    /**
     * Also registers this view as the surface listener. Passing null keeps that registration, and
     * the callbacks below simply stop forwarding.
     */
    @Override
    public final void setRenderListener(com.bytedance.sdk.openadsdk.core.kus.ahm.ct listener) {
        this.renderListener = listener;
        setSurfaceTextureListener(this);
    }

    public void setWindowVisibilityChangedListener(final WindowVisibilityListener windowVisibilityChangeListener) {
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Overwrites width and height in the existing layout params, so the view must already have
     * params or getLayoutParams returns null and this throws. For example, resize(640, 360) sets
     * width 640 and height 360, and setLayoutParams requests a new layout.
     */
    @Override
    public final void resize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        setLayoutParams(layoutParams);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Any Throwable from the superclass detach is passed to the reporting call and not rethrown.
     */
    @Override
    public final void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Throwable th) {
            com.bytedance.sdk.openadsdk.fpz.rz.kgy(th, "", "", "", 69);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        com.bytedance.sdk.openadsdk.core.kus.ahm.ct listener = this.renderListener;
        if (listener != null) {
            listener.kgy(surfaceTexture, width, height);
        }
    }

    /**
     * Returns the listener's answer. With no listener it returns false, which under TextureView's
     * contract leaves releasing the SurfaceTexture to application code.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        com.bytedance.sdk.openadsdk.core.kus.ahm.ct listener = this.renderListener;
        if (listener != null) {
            return listener.kgy(surfaceTexture);
        }
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        com.bytedance.sdk.openadsdk.core.kus.ahm.ct listener = this.renderListener;
        if (listener != null) {
            listener.ahm(surfaceTexture);
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        try {
            super.onWindowVisibilityChanged(visibility);
        } catch (Throwable th) {
            com.bytedance.sdk.openadsdk.fpz.rz.kgy(th, "", "", "", 129);
        }
    }

    /**
     * Returns null, because this view exposes no SurfaceHolder.
     */
    @Override
    public SurfaceHolder getHolder() {
        return null;
    }

    public ResizableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
