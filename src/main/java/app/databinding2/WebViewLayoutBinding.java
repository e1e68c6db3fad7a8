/*
 * Binds the web view layout, whose root is a RelativeLayout, by finding its title, web view and
 * image by id and passing them to WebViewBinding. It has no variables and observes nothing, so the
 * dirty-flag cycle is empty: the constructor and invalidateAll set bit 0x1, requestRebind
 * schedules executeBindings, and executeBindings only resets the flags to zero.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.DialogViewIds;

public class WebViewLayoutBinding extends WebViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 3 are found by view id; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags;

    private WebViewLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot order: 1 title, 3 image, 2 web view, matching the static block; the local field
        // count is 0 because nothing is observed.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[3], (WebView) bindings[2]);
        // Overwritten to 0x1 by invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's binding marker tag once mapBindings has read it.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public WebViewLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size, slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, since no variable is declared.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                // No local field is ever registered, so no change is handled.
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so the pass only clears the pending flag that
        // hasPendingBindings reports.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(DialogViewIds.webViewTitle, 1);
        sViewsWithIds.put(DialogViewIds.webView, 2);
        sViewsWithIds.put(DialogViewIds.webViewImage, 3);
    }
}
