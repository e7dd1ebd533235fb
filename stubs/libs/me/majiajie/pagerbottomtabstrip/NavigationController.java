/*
 * Stand-in for pager-bottom-tab-strip's controller (me.majiajie.pagerbottomtabstrip.NavigationController,
 * library not served). Own code: keeps the items of a PageNavigationView, selects the tapped
 * one and tells the listeners.
 */
package me.majiajie.pagerbottomtabstrip;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

public class NavigationController {
    private final List<BaseTabItem> items;
    private final List<SimpleTabItemSelectedListener> simpleListeners = new ArrayList<>();
    private int selected = -1;

    NavigationController(List<BaseTabItem> items) {
        this.items = new ArrayList<>(items);
        for (int i = 0; i < this.items.size(); i++) {
            final int index = i;
            this.items.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
        }
        // The first item starts selected, without telling listeners.
        if (!this.items.isEmpty()) {
            selected = 0;
            for (int i = 0; i < this.items.size(); i++) {
                this.items.get(i).setChecked(i == 0);
            }
        }
    }

    public void addSimpleTabItemSelectedListener(SimpleTabItemSelectedListener listener) {
        simpleListeners.add(listener);
    }

    /** Selects the item at index; a tap on the item already selected changes nothing. */
    private void select(int index) {
        if (index < 0 || index >= items.size() || index == selected) {
            return;
        }
        int old = selected;
        selected = index;
        if (old >= 0) {
            items.get(old).setChecked(false);
        }
        items.get(index).setChecked(true);
        for (SimpleTabItemSelectedListener listener : new ArrayList<>(simpleListeners)) {
            listener.onSelected(index, old);
        }
    }
}
