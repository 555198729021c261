/*
 * Holds a graph widget's two runs, its parent link and its coordinates; the setters only assign.
 */
package unnamed;

/** A widget of a layout's dependency graph: its runs along each axis, its parent and its position. */
class LayoutWidget {
    DependencyRun horizontalRun;
    DependencyRun verticalRun;
    LayoutWidget parent;
    int x;
    int y;

    void setX(int x) {
        this.x = x;
    }

    void setY(int y) {
        this.y = y;
    }
}
