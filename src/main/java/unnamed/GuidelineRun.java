/*
 * Resolves one position for a guideline widget in the layout's dependency graph and writes it back
 * to the widget. buildDependencies links the run's single startNode to the parent's start or end
 * node on the guideline's axis, and makes the widget's own start and end nodes follow it.
 * onDependencyUpdated computes a percent position once the node is ready, and applyToWidget copies
 * the resolved value to x or y. buildDependencies must run before onDependencyUpdated, because the
 * latter reads the first target that buildDependencies added.
 */
package unnamed;

class GuidelineRun extends DependencyRun {

    /**
     * The widget's horizontal and vertical runs are cleared, and this single run takes their
     * place. The widget must be a GuideLine, or the cast throws.
     */
    public GuidelineRun(LayoutWidget widgetRun) {
        super(widgetRun);
        widgetRun.horizontalRun.clear();
        widgetRun.verticalRun.clear();
        // The orientation is cached on the run when it is built, while buildDependencies and
        // applyToWidget read it again from the GuideLine itself.
        orientation = ((GuideLine) widgetRun).getOrientation();
    }

    /**
     * The given node is made to follow startNode, so it resolves once startNode does.
     */
    private void addDependency(ResolutionNode dependency) {
        // The link is recorded on both nodes, the same way buildDependencies links to the parent,
        // so each node lists the other.
        startNode.dependents.add(dependency);
        dependency.targets.add(startNode);
    }

    /**
     * This resolves only percent-placed guidelines. It waits until the node is ready, and an
     * already resolved node is left unchanged.
     */
    @Override
    public void onDependencyUpdated(DependencySource pass) {
        ResolutionNode node = startNode;
        // A node that is not ready still has unresolved targets, so reading the parent value now
        // would give a stale position.
        if (node.readyToSolve == false) {
            return;
        }
        if (node.resolved) {
            // ignore if we are already resolved
            return;
        }
        // The first target is the parent node added in buildDependencies, so targets must not be
        // empty.
        ResolutionNode dependency = startNode.targets.get(0);
        // The position is the parent value times the percent, rounded half up. For example, 301 *
        // 0.5 = 150.5, and adding 0.5 gives 151.
        int value = (int) (dependency.value * ((GuideLine) widget).getPercent() + 0.5f);
        // Resolving fixes the value that applyToWidget later copies to x or y.
        startNode.resolve(value);
    }

    @Override
    void buildDependencies() {
        GuideLine guide = (GuideLine) this.widget;

        int startMargin = guide.getBeginMargin();
        int endMargin = guide.getEndMargin();
        int bias = (int) (guide.getPercent() + 0.5f);
        // Orientation 1 uses the parent's horizontal run and any other value uses the vertical
        // run. A margin of -1 means unset, and the begin margin wins over the end margin.
        if (guide.getOrientation() == 1) {
            if (startMargin != -1) {
                // The parent start node and this node are linked both ways, with this node waiting
                // on the parent start and the parent listing it as a dependent.
                startNode.targets.add(this.widget.parent.horizontalRun.startNode);
                this.widget.parent.horizontalRun.startNode.dependents.add(startNode);
                startNode.margin = startMargin;
            } else if (endMargin != -1) {
                startNode.targets.add(this.widget.parent.horizontalRun.endNode);
                this.widget.parent.horizontalRun.endNode.dependents.add(startNode);
                // An end margin counts back from the parent end. For example, an end margin of 16
                // places the guideline 16 before the end.
                startNode.margin = -endMargin;
            } else {
                // With no margin the node is delegated and waits on the parent end node until
                // onDependencyUpdated applies the percent.
                startNode.delegated = true;
                startNode.targets.add(this.widget.parent.horizontalRun.endNode);
                this.widget.parent.horizontalRun.endNode.dependents.add(startNode);
            }
            // The widget's own start and end nodes both follow the guideline position.
            addDependency(this.widget.horizontalRun.startNode);
            // Both widget nodes follow one node, so the guideline has zero extent along its axis.
            addDependency(this.widget.horizontalRun.endNode);
        } else {
            if (startMargin != -1) {
                // This branch mirrors the horizontal one on the parent's vertical run, with the
                // same margin precedence and the same delegated percent case.
                startNode.targets.add(this.widget.parent.verticalRun.startNode);
                this.widget.parent.verticalRun.startNode.dependents.add(startNode);
                startNode.margin = startMargin;
            } else if (endMargin != -1) {
                startNode.targets.add(this.widget.parent.verticalRun.endNode);
                this.widget.parent.verticalRun.endNode.dependents.add(startNode);
                startNode.margin = -endMargin;
            } else {
                startNode.delegated = true;
                startNode.targets.add(this.widget.parent.verticalRun.endNode);
                this.widget.parent.verticalRun.endNode.dependents.add(startNode);
            }
            addDependency(this.widget.verticalRun.startNode);
            // As in the horizontal branch, both vertical widget nodes take the guideline's single
            // position.
            addDependency(this.widget.verticalRun.endNode);
        }
    }

    @Override
    public void applyToWidget() {
        // Orientation 1 writes the resolved value to x and any other value writes it to y.
        if (((GuideLine) widget).getOrientation() == 1) {
            // The same orientation test as in buildDependencies is used, so the value lands on the
            // axis whose parent run it was taken from.
            widget.setX(startNode.value);
        } else {
            widget.setY(startNode.value);
        }
    }

    @Override
    void clear() {
        // Only startNode is cleared, since this run uses no other node and the constructor already
        // emptied the widget's own runs.
        startNode.clear();
    }

    /**
     * Guidelines take no size from content, so wrap is never supported.
     */
    @Override
    boolean supportsWrap() {
        return false;
    }
}
