/*
 * Stores the fixed inputs of one width-and-scale animation for a line-style item and, on each
 * frame, passes them along with the running animator to LineStyleAdapter.animateSize. That method
 * turns the animator's 0-to-1 value into the current container width and seek-bar scale.
 */
package aod.clock.adapter;

import android.animation.ValueAnimator;

public final class LineSizeUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final LineStyleAdapter owner;
  public final int startWidth;
  public final int endWidth;
  public final float startScale;
  public final float endScale;
  public final LineStyleAdapter.LineStyleViewHolder holder;
  public final boolean selected;
  
  public LineSizeUpdateListener(LineStyleAdapter owner, int startWidth, int endWidth, float startScale, float endScale, LineStyleAdapter.LineStyleViewHolder holder, boolean selected)
  {
    this.owner = owner;
    this.startWidth = startWidth;
    this.endWidth = endWidth;
    this.startScale = startScale;
    this.endScale = endScale;
    this.holder = holder;
    this.selected = selected;
  }
  
  @Override
  public final void onAnimationUpdate(ValueAnimator it)
  {
    // The animator is passed along so animateSize can read the frame's fraction from
    // getAnimatedValue.
    LineStyleAdapter.animateSize(this.owner, this.startWidth, this.endWidth, this.startScale, this.endScale, this.holder, this.selected, it);
  }
}
