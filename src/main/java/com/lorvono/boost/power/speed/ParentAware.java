package com.lorvono.boost.power.speed;

/**
 * A child row that knows its group.
 */
public interface ParentAware {
    ItemGroup getParent();

    void setParent(ItemGroup parent);
}
