/*
 * Binds the first onboarding page layout, which observes nothing and binds no variable:
 * setVariable rejects every id and the rebind methods do nothing. Only the constructor and the
 * tag-checking bind method do any work.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of the first onboarding page: its layout binds no variable, so it holds just the root.
 */
public class OnboardingPage1Binding extends ViewDataBinding {

    public OnboardingPage1Binding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The one-slot array holds just the root, and the root's binding tag is cleared after the
        // lookup.
        Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The body is empty because no view depends on data, so hasPendingBindings never reports a
     * pending pass.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @NonNull
    public static OnboardingPage1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OnboardingPage1Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Any root not tagged for this layout is rejected with its tag in the message.
        if (!"layout/onboarding_page_1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OnboardingPage1Binding(bindingComponent, view);
    }
}
