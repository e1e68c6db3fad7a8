// Stand-in for the data-binding runtime (not served): an observable boolean.
package androidx.databinding;

import java.io.Serializable;

/**
 * This stub is not Parcelable, unlike the library class.
 */
public class ObservableBoolean extends BaseObservable implements Serializable {
    private boolean value;

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
