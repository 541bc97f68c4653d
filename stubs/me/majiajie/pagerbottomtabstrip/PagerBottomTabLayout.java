/*
 * Each build() replaces the earlier tabs and clears the selection, so no tab shows as selected
 * until setSelect or a tap, while listeners added through the controller are kept across builds
 * and called in the order they were added.
 */
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectListener;

/**
 * Stand-in for PagerBottomTabLayout, a bottom tab bar.
 * Here: a row of equal tabs, each an icon (24dp) over its text, built with builder().addTabItem(...).build().
 * The selected tab shows its selected icon and its text in its selected colour, the others their
 * normal icon and grey text. Tapping another tab selects it and calls onSelected; tapping the
 * selected one calls onRepeatClick; Controller.setSelect selects without calling the listeners.
 * The tag handed to the listeners is the tab's text.
 */
public class PagerBottomTabLayout extends LinearLayout {

    private static final int NORMAL_COLOR = 0xFF888888;

    private final List<Item> items = new ArrayList<>();
    private final List<OnTabItemSelectListener> listeners = new ArrayList<>();
    private int selected = -1;

    public PagerBottomTabLayout(Context context) {
        this(context, null);
    }

    public PagerBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Builder builder() {
        return new Builder();
    }

    private static class Item {
        int normalIcon;
        int selectedIcon;
        int selectedColor;
        String text;
        ImageView icon;
        TextView label;
    }

    public class Builder {

        private final List<Item> newItems = new ArrayList<>();

        public Builder addTabItem(int normalIcon, int selectedIcon, String text, int selectedColor) {
            Item item = new Item();
            item.normalIcon = normalIcon;
            item.selectedIcon = selectedIcon;
            item.text = text;
            item.selectedColor = selectedColor;
            newItems.add(item);
            return this;
        }

        public Controller build() {
            removeAllViews();
            items.clear();
            selected = -1;
            int padding = (int) (4 * getResources().getDisplayMetrics().density);
            int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
            for (final Item item : newItems) {
                LinearLayout tab = new LinearLayout(getContext());
                tab.setOrientation(VERTICAL);
                tab.setGravity(Gravity.CENTER);
                tab.setPadding(0, padding, 0, padding);
                item.icon = new ImageView(getContext());
                tab.addView(item.icon, new LayoutParams(iconSize, iconSize));
                item.label = new TextView(getContext());
                item.label.setText(item.text);
                item.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                item.label.setGravity(Gravity.CENTER);
                tab.addView(item.label);
                final int index = items.size();
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tap(index);
                    }
                });
                items.add(item);
                addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                show(item, false);
            }
            return controller;
        }
    }

    private final Controller controller = new Controller() {
        @Override
        public void setSelect(int index) {
            select(index);
        }

        @Override
        public void addTabItemClickListener(OnTabItemSelectListener listener) {
            listeners.add(listener);
        }
    };

    private void show(Item item, boolean isSelected) {
        item.icon.setImageResource(isSelected ? item.selectedIcon : item.normalIcon);
        item.label.setTextColor(isSelected ? item.selectedColor : NORMAL_COLOR);
    }

    private void select(int index) {
        if (selected >= 0) {
            show(items.get(selected), false);
        }
        selected = index;
        show(items.get(index), true);
    }

    private void tap(int index) {
        Object tag = items.get(index).text;
        if (index == selected) {
            for (OnTabItemSelectListener listener : listeners) {
                listener.onRepeatClick(index, tag);
            }
        } else {
            select(index);
            for (OnTabItemSelectListener listener : listeners) {
                listener.onSelected(index, tag);
            }
        }
    }
}
