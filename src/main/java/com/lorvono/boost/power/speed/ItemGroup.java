package com.lorvono.boost.power.speed;

import java.util.List;

/**
 * A row that holds child rows.
 */
public interface ItemGroup {
    List<? extends ListItem> getChildren();

    /** The kind of group, for adapters that mix kinds. */
    int getType();
}
