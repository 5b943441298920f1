package com.zalbedex.ui.main;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MainBaseActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager<Object> {

    // generated component (hilt internals)
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    // injection guard
    private boolean injected = false;

    MainBaseActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        registerInjectListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the fast path see a fully built manager,
        // and the lock ensures only one is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called once the Activity is attached to the context.
     * This is where field injection is performed.
     */
    protected void inject() {
        if (!injected) {
            // Set before injecting so a re-entrant call during injection cannot inject twice.
            injected = true;
            ((MainActivityEntryPoint) generatedComponent())
                    .injectActivity((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Registers a callback that will be executed
     * when the Activity context becomes available.
     */
    private void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Creates the Hilt component manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Wraps the default ViewModel factory with the injecting one.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is handed to the wrapper rather than replaced.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the generated component for injection.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
