/*
 * Holds the fixed placement values of a guideline, which GuidelineRun reads through the getters
 * when it links and resolves its single position node.
 */
package unnamed;

/**
 * A guideline of a layout's dependency graph: orientation 1 places it along x, any other along y,
 * at a begin margin, an end margin (-1 when unset) or a percent of the parent.
 */
class GuideLine extends LayoutWidget {
    private final int orientation;
    /**
     * A fraction of the parent size. GuidelineRun multiplies the parent end value by it and rounds
     * half up, only when neither margin is set.
     */
    private final float percent;
    private final int beginMargin;
    private final int endMargin;

    GuideLine(int orientation, float percent, int beginMargin, int endMargin) {
        this.orientation = orientation;
        this.percent = percent;
        this.beginMargin = beginMargin;
        this.endMargin = endMargin;
    }

    int getOrientation() {
        return orientation;
    }

    float getPercent() {
        return percent;
    }

    int getBeginMargin() {
        return beginMargin;
    }

    int getEndMargin() {
        return endMargin;
    }
}
