package com.lorvono.boost.power.speed;

/**
 * A group row that shows its children while it is checked.
 */
public interface ExpandableGroup {
    boolean isChecked();

    void setChecked(boolean checked);
}
