/*
 * Single callback through which one graph element tells another that it changed.
 */
package unnamed;

/** A part of a layout's dependency graph that is told when something it depends on changes. */
interface DependencySource {
    void onDependencyUpdated(DependencySource source);
}
