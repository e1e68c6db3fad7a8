/*
 * RecyclerView holder that carries only the given view, with no binding or fields.
 */
package com.quadaro.meistertask.viewholders;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class SimpleLayoutViewHolder extends RecyclerView.ViewHolder {

    public SimpleLayoutViewHolder(View view) {
        super(view);
    }
}
