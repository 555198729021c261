package unnamed;

/**
 * Wraps all given loaders, in the order passed, in one CombinedLoader.
 */
public final class SequenceFactory implements LoaderCombinerFactory {
    @Override
    public ContinuousLoader createCombined(ContinuousLoader... first) {
        return new CombinedLoader(first);
    }
}
