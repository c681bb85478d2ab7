package com.lorvono.boost.power.speed;

import android.widget.ImageButton;

public class VisibilityImageButton
  extends ImageButton
{
  /**
   * Changes only through setVisibility, or through applyVisibility with the flag true. Internal
   * changes leave it as it was.
   */
  private int userSetVisibility;
  
  @Override
  public void setVisibility(int paramInt)
  {
    // Outside calls always count as user-set.
    applyVisibility(paramInt, true);
  }
  
  // Applies the visibility; it is remembered as user-set only when the flag is true.
  protected final void applyVisibility(int paramInt, boolean paramBoolean)
  {
    super.setVisibility(paramInt);
    if (paramBoolean) {
      this.userSetVisibility = paramInt;
    }
  }
  
  public final int getUserSetVisibility()
  {
    return this.userSetVisibility;
  }
  
  protected VisibilityImageButton()
  {
    super(null);
  }
}
