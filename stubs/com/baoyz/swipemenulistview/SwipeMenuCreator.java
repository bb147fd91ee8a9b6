// Part of a small working replacement for the SwipeMenuListView library, which no registry here
// serves: fills the menu of a row when it is swiped open.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
