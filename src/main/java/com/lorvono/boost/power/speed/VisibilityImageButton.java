package com.lorvono.boost.power.speed;

import android.widget.ImageButton;

public class VisibilityImageButton
  extends ImageButton
{
  /**
   * Changes only through setVisibility, or through applyVisibility with userSet true. Internal
   * changes leave it as it was.
   */
  private int userSetVisibility;
  
  @Override
  public void setVisibility(int visibility)
  {
    // Outside calls always count as user-set.
    applyVisibility(visibility, true);
  }
  
  // Applies the visibility; it is remembered as user-set only when userSet is true.
  protected final void applyVisibility(int visibility, boolean userSet)
  {
    super.setVisibility(visibility);
    if (userSet) {
      this.userSetVisibility = visibility;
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
