// Stand-in for the after-text-changed callback class the data-binding build generates: hands the edited text to its binding with the source id.
package android.databinding.generated.callback;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AfterTextChanged implements TextViewBindingAdapter.AfterTextChanged {
    private final Listener listener;
    private final int sourceId;

    public AfterTextChanged(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void afterTextChanged(Editable callbackArg_0) {
        listener._internalCallbackAfterTextChanged(sourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackAfterTextChanged(int sourceId, Editable callbackArg_0);
    }
}
