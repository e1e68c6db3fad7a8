// Stand-in for flipboard's MenuSheetView: a titled list of a menu resource's items; a tap hands the item to the listener.
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class MenuSheetView extends LinearLayout {
    private static final int PADDING_DP = 16;

    private final CharSequence title;
    private final OnMenuItemClickListener listener;
    private final Menu menu;

    public MenuSheetView(Context context, MenuType menuType, CharSequence title, OnMenuItemClickListener listener) {
        super(context);
        this.title = title;
        this.listener = listener;
        // The menu type is ignored here; the library lays items out as a list or a grid by it.
        this.menu = new PopupMenu(context, this).getMenu();
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
        removeAllViews();
        if (title != null) {
            TextView header = row(title);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            addView(header);
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = row(item.getTitle());
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(v -> listener.onMenuItemClick(item));
            addView(row);
        }
    }

    private TextView row(CharSequence text) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_DP, getResources().getDisplayMetrics());
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public enum MenuType {
        LIST
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
