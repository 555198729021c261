/*
 * A constraint-layout widget for a zero-thickness line inside its parent container, placed by a
 * start margin, an end margin or a percent of the parent. A single anchor stands for the line: top
 * for orientation 0, which lays out as a horizontal line, and left for orientation 1, a vertical
 * one. That anchor fills every anchor-list slot, so every side lookup through those lists reaches
 * it. addToSolver turns the active placement mode into equations against the parent's matching
 * anchors. updateFromSolver then reads the solved position back into x or y and spans the parent's
 * full width or height.
 */
package unnamed;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

public class Guideline extends ConstraintWidget {
    /**
     * The setters leave at most one of percent, startMargin and endMargin set; -1 marks the others
     * unset, and all three start unset.
     */
    protected float percent = -1.0F;
    protected int startMargin = -1;
    protected int endMargin = -1;
    private ConstraintAnchor anchor;
    private int orientation;
    /**
     * isDirty and needsSolving both report this flag; setAnchorMargin sets it and addToSolver
     * clears it after pinning the anchor.
     */
    private boolean dirty;

    /**
     * Starts in orientation 0 with top as the only anchor, replacing every mListAnchors slot so
     * any side reached through that array resolves to the same anchor.
     */
    public Guideline() {
        this.anchor = this.mTop;
        this.orientation = 0;
        this.mAnchors.clear();
        this.mAnchors.add(this.anchor);
        int len = this.mListAnchors.length;

        for(int i = 0; i < len; ++i) {
            this.mListAnchors[i] = this.anchor;
        }

    }

    public boolean isSupported() {
        return true;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public ConstraintAnchor getAnchor() {
        return this.anchor;
    }

    public boolean needsSolving() {
        return this.dirty;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public int getStartMargin() {
        return this.startMargin;
    }

    public int getEndMargin() {
        return this.endMargin;
    }

    /**
     * Only the side pair that matches the orientation returns the anchor: LEFT or RIGHT for
     * orientation 1, TOP or BOTTOM for orientation 0. For example, a guideline with orientation 0
     * asked for LEFT returns null, as does any other side.
     */
    @Override
    public ConstraintAnchor getAnchor(ConstraintAnchor.Type sideType) {
        switch(sideType) {
            case LEFT:
            case RIGHT:
                if (this.orientation == 1) {
                    return this.anchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (this.orientation == 0) {
                    return this.anchor;
                }
                break;
            default:
                break;
        }
        return null;
    }

    public float getPercent() {
        return this.percent;
    }

    /**
     * The next addToSolver fixes the anchor at this value once, then clears dirty.
     */
    public void setAnchorMargin(int margin) {
        this.anchor.setFinalValue(margin);
        this.dirty = true;
    }

    /**
     * Negative margins are ignored; a margin of 0 or more switches to start-margin mode by
     * clearing percent and endMargin, so the last accepted setter call decides the mode.
     */
    public void setStartMargin(int margin) {
        if (margin > -1) {
            this.percent = -1.0F;
            this.startMargin = margin;
            this.endMargin = -1;
        }

    }

    public void setEndMargin(int margin) {
        if (margin > -1) {
            this.percent = -1.0F;
            this.startMargin = -1;
            this.endMargin = margin;
        }

    }

    /**
     * Accepts any ratio above -1.0, so -0.5 is stored too; an accepted ratio clears both margins.
     */
    public void setPercent(float ratio) {
        if (ratio > -1.0F) {
            this.percent = ratio;
            this.startMargin = -1;
            this.endMargin = -1;
        }

    }

    /**
     * Returns early when nothing changes so the anchor lists are not rebuilt. Otherwise left
     * becomes the anchor for orientation 1 and top for any other value, and the lists are refilled
     * as in the constructor.
     */
    public void setOrientation(int orientation) {
        if (this.orientation == orientation) {
            return;
        }

        this.orientation = orientation;
        this.mAnchors.clear();
        if (this.orientation == 1) {
            this.anchor = this.mLeft;
        } else {
            this.anchor = this.mTop;
        }

        this.mAnchors.add(this.anchor);
        int len = this.mListAnchors.length;

        for(int i = 0; i < len; ++i) {
            this.mListAnchors[i] = this.anchor;
        }

    }

    @Override
    public void addToSolver(LinearSystem system, boolean addAnchors) {
        // The cast requires a ConstraintWidgetContainer parent; with no parent, no equations are
        // added.
        ConstraintWidgetContainer p = (ConstraintWidgetContainer)this.getParent();
        if (p != null) {
            ConstraintAnchor left = p.getAnchor(ConstraintAnchor.Type.LEFT);
            ConstraintAnchor right = p.getAnchor(ConstraintAnchor.Type.RIGHT);
            ConstraintWidget beginWidget = this.mParent;
            // True when the parent wraps its content along the axis the line is measured on (index
            // 0 for a vertical line, index 1 for a horizontal one); the inequalities it triggers
            // keep the line between the parent's two edges.
            boolean hasCapturedLeft = beginWidget != null && beginWidget.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
            SolverVariable parentLeft;
            SolverVariable variablerightState;
            // For orientation 0 the left and right locals are swapped for the parent's top and
            // bottom anchors.
            if (this.orientation == 0) {
                left = p.getAnchor(ConstraintAnchor.Type.TOP);
                right = p.getAnchor(ConstraintAnchor.Type.BOTTOM);
                beginWidget = this.mParent;
                hasCapturedLeft = beginWidget != null && beginWidget.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
            }

            // A pinned final value overrides the placement mode: the anchor is set equal to it,
            // and only the edge inequalities of an active margin mode are kept. Percent mode adds
            // nothing beyond the equality.
            if (this.dirty && this.anchor.hasFinalValue()) {
                variablerightState = system.createObjectVariable(this.anchor);
                system.addEquality(variablerightState, this.anchor.getFinalValue());
                if (this.startMargin != -1) {
                    if (hasCapturedLeft) {
                        system.addGreaterThan(system.createObjectVariable(right), variablerightState, 0, 5);
                    }
                } else if (this.endMargin != -1 && hasCapturedLeft) {
                    parentLeft = system.createObjectVariable(right);
                    system.addGreaterThan(variablerightState, system.createObjectVariable(left), 0, 5);
                    system.addGreaterThan(parentLeft, variablerightState, 0, 5);
                }

                this.dirty = false;
            } else if (this.startMargin != -1) {
                variablerightState = system.createObjectVariable(this.anchor);
                parentLeft = system.createObjectVariable(left);
                // Start mode measures from the near edge: with startMargin 16, anchor = parent
                // left (or top) + 16.
                system.addEquality(variablerightState, parentLeft, this.startMargin, 8);
                if (hasCapturedLeft) {
                    system.addGreaterThan(system.createObjectVariable(right), variablerightState, 0, 5);
                }
            } else if (this.endMargin != -1) {
                variablerightState = system.createObjectVariable(this.anchor);
                parentLeft = system.createObjectVariable(right);
                // End mode measures back from the far edge: with endMargin 16, anchor = parent
                // right (or bottom) - 16.
                system.addEquality(variablerightState, parentLeft, -this.endMargin, 8);
                if (hasCapturedLeft) {
                    system.addGreaterThan(variablerightState, system.createObjectVariable(left), 0, 5);
                    system.addGreaterThan(parentLeft, variablerightState, 0, 5);
                }
            } else if (this.percent != -1.0F) {
                // createRowDimensionPercent ties the anchor to the far edge scaled by percent; for
                // example, with the parent's right edge at 400 and percent 0.25, the anchor
                // resolves to 100.
                system.addConstraint(LinearSystem.createRowDimensionPercent(system, system.createObjectVariable(this.anchor), system.createObjectVariable(right), this.percent));
            }

        }
    }

    @Override
    public void updateFromSolver(LinearSystem system, boolean addAnchors) {
        if (this.getParent() != null) {
            // The solved anchor becomes x with full parent height for orientation 1, or y with
            // full parent width otherwise; the other size is 0. Without a parent, the geometry is
            // left unchanged.
            int where = system.getObjectVariableValue(this.anchor);
            if (this.orientation == 1) {
                this.setX(where);
                this.setY(0);
                this.setHeight(this.getParent().getHeight());
                this.setWidth(0);
            } else {
                this.setX(0);
                this.setY(where);
                this.setWidth(this.getParent().getWidth());
                this.setHeight(0);
            }

        }
    }
}
