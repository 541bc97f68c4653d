package me.majiajie.pagerbottomtabstrip;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectListener;

/**
 * Stand-in for the bottom tab bar library's controller (see PagerBottomTabLayout): selects a tab
 * from code, without telling the listeners, and takes listeners for taps.
 */
public interface Controller {

    void setSelect(int index);

    void addTabItemClickListener(OnTabItemSelectListener listener);
}
