package unnamed;

import androidx.savedstate.SavedStateRegistry;

/**
 * Adds access to the saved-state registry on top of LifecycleHolder.
 */
public interface StateRegistryOwner extends LifecycleHolder {
    SavedStateRegistry getSavedStateRegistry();
}
