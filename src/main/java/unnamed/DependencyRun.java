/*
 * Base for the per-axis placement runs. Each run owns one widget and two resolution nodes whose
 * owner is the run itself. Subclasses supply dependency building, widget updates, clearing and
 * wrap support, and updates from other sources are ignored unless a subclass overrides them.
 */
package unnamed;

/** How one widget is placed along one axis, between a start node and an end node. */
abstract class DependencyRun implements DependencySource {
    final LayoutWidget widget;
    int orientation;
    final ResolutionNode startNode = new ResolutionNode(this);
    final ResolutionNode endNode = new ResolutionNode(this);

    DependencyRun(LayoutWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onDependencyUpdated(DependencySource source) {
    }

    abstract void buildDependencies();

    public abstract void applyToWidget();

    abstract void clear();

    abstract boolean supportsWrap();
}
