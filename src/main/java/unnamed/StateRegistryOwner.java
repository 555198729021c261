package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

/**
 * Adds access to the saved-state registry on top of LifecycleOwner.
 */
public interface StateRegistryOwner extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
