package me.majiajie.pagerbottomtabstrip.listener;

/**
 * Stand-in for the bottom tab bar library's tab listener (see PagerBottomTabLayout): told when a
 * tap selects a tab, and when the selected tab is tapped again.
 */
public interface OnTabItemSelectListener {

    void onSelected(int index, Object tag);

    void onRepeatClick(int index, Object tag);
}
