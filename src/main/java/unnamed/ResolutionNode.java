/*
 * A node resolves at most once between calls to clear(). resolve() notifies the dependents, and
 * each of them checks all its targets again, so resolution spreads through the graph as targets
 * complete.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A position in a layout's dependency graph. Once every target is resolved it resolves to the first
 * target's value plus margin, or, when delegated, leaves that to its run; a resolved node tells its
 * dependents.
 */
class ResolutionNode implements DependencySource {
    final DependencyRun run;
    final List<DependencySource> dependents = new ArrayList<>();
    final List<ResolutionNode> targets = new ArrayList<>();
    int value;
    int margin;
    boolean resolved;
    boolean readyToSolve;
    boolean delegated;

    ResolutionNode(DependencyRun run) {
        this.run = run;
    }

    void resolve(int value) {
        // This early return stops a node from resolving twice, which also ends propagation around
        // a cycle.
        if (resolved) {
            return;
        }
        this.value = value;
        resolved = true;
        for (DependencySource dependent : dependents) {
            dependent.onDependencyUpdated(this);
        }
    }

    @Override
    public void onDependencyUpdated(DependencySource source) {
        // Any unresolved target stops the work here, so only the last target to resolve gets past
        // this loop.
        for (ResolutionNode target : targets) {
            if (!target.resolved) {
                return;
            }
        }
        readyToSolve = true;
        if (delegated) {
            run.onDependencyUpdated(this);
        } else if (!targets.isEmpty()) {
            // For example, a first target at 40 with a margin of 8 resolves this node to 48; the
            // other targets only decide when this happens.
            resolve(targets.get(0).value + margin);
        }
    }

    void clear() {
        // Only this node's own links are dropped; other nodes that still list it have to be
        // cleared separately.
        dependents.clear();
        targets.clear();
        resolved = false;
        readyToSolve = false;
        delegated = false;
        value = 0;
        margin = 0;
    }
}
