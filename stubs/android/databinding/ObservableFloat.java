// Stand-in for the pre-AndroidX data-binding runtime (not served): an observable float.
package android.databinding;

import java.io.Serializable;

public class ObservableFloat extends BaseObservable implements Serializable {
    private float value;

    public ObservableFloat(float value) {
        this.value = value;
    }

    public ObservableFloat() {
    }

    public float get() {
        return value;
    }

    public void set(float value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
