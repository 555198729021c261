package unnamed;

import com.google.android.exoplayer2.source.CompositeSequenceableLoader;
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory;
import com.google.android.exoplayer2.source.SequenceableLoader;

/**
 * Wraps all given loaders, in the order passed, in one CompositeSequenceableLoader.
 */
public final class SequenceFactory implements CompositeSequenceableLoaderFactory {
    @Override
    public SequenceableLoader createCompositeSequenceableLoader(SequenceableLoader... first) {
        return new CompositeSequenceableLoader(first);
    }
}
