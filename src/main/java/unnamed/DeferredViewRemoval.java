/*
 * Wraps an animation so that the parent's view transition for the child ends once the animation
 * has finished or has stopped being drawn. The constructor posts this object to the parent. Each
 * getTransformation call sets waitingForPost. Each run either re-posts, if a frame was drawn since
 * the last post, or calls endViewTransition on the child and sets finished.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class DeferredViewRemoval extends AnimationSet implements Runnable {

  public boolean hasEnded;

  public final View child;

  public boolean waitingForPost = true;

  public final ViewGroup parent;

  public boolean finished;

  public DeferredViewRemoval(Animation animation, ViewGroup container, View view) {
    super(false);
    this.parent = container;
    this.child = view;
    addAnimation(animation);
    container.post(this);
  }

  @Override
  public final boolean getTransformation(long currentTime, Transformation outTransformation) {
    waitingForPost = true;
    if (hasEnded) {
      return !finished;
    }
    // When the wrapped animation reports no more frames, hasEnded is set and of4.a is called. True
    // is still returned until run has ended the transition, and false after that.
    if (!super.getTransformation(currentTime, outTransformation)) {
      hasEnded = true;
      of4.a(parent, this);
    }
    return true;
  }

  @Override
  public final boolean getTransformation(
      long currentTime, Transformation outTransformation, float scale) {
    waitingForPost = true;
    if (hasEnded) {
      return !finished;
    }
    if (!super.getTransformation(currentTime, outTransformation, scale)) {
      hasEnded = true;
      of4.a(parent, this);
    }
    return true;
  }

  @Override
  public final void run() {
    // waitingForPost starts true, so the first run always re-posts. The transition ends early only
    // when no frame was drawn between two posts.
    if (!hasEnded && waitingForPost) {
      waitingForPost = false;
      parent.post(this);
    } else {
      parent.endViewTransition(child);
      finished = true;
    }
  }
}
