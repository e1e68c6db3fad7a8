// Stand-in for the long-click callback class the data-binding build generates: hands a long click to its binding with the source id.
package android.databinding.generated.callback;

import android.view.View;

public final class OnLongClickListener implements View.OnLongClickListener {
    private final Listener listener;
    private final int sourceId;

    public OnLongClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View callbackArg_0) {
        return listener._internalCallbackOnLongClick(sourceId, callbackArg_0);
    }

    public interface Listener {
        boolean _internalCallbackOnLongClick(int sourceId, View callbackArg_0);
    }
}
