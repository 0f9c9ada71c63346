/*
 * Measures one constraint widget through a listener and resizes a container around its minimum
 * sizes. measureWidget fills the single shared MeasureResult from the widget and switches a
 * ratio-bound dimension to behaviour 1 when its rule is 4. It then lets the listener measure and
 * copies the size, baseline and wrap flag back onto the widget. Because that one result object is
 * reused, measure calls must not overlap.
 */
package app.constraint;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import s.ConstraintContainer;
import s.ConstraintWidget;

public final class ConstraintMeasurer {

  public interface LayoutListener {
  }

  public final ConstraintContainer layout;
  public final ArrayList<ConstraintWidget> widgets = new ArrayList<>();
  public final MeasureResult measure = new MeasureResult();

  public ConstraintMeasurer(ConstraintContainer layout) {
    this.layout = layout;
  }

  /**
   * Returns the listener's measured flag, which is reset to false first. The listener must be a
   * ConstraintLayout.b_2, or the cast throws ClassCastException.
   */
  public final boolean measureWidget(LayoutListener measurer, ConstraintWidget widget, boolean force) {
    int sizeBehaviourWrap;
    int sizeBehaviourMatchConstraint;
    boolean measureWidth;
    boolean measureHeight;
    boolean skipHorizontalMeasure;
    skipHorizontalMeasure = false;
    measureHeight = false;
    measureWidth = false;
    measure.horizontalBehavior = widget.dimensionBehaviors[0];
    measure.verticalBehavior = widget.dimensionBehaviors[1];
    measure.horizontalDimension = widget.getWidth();
    measure.verticalDimension = widget.getHeight();
    measure.measured = false;
    measure.forceLayout = force;
    sizeBehaviourWrap = 3;
      int[] matrix= widget.dimensionRules;
    sizeBehaviourMatchConstraint = measure.horizontalBehavior == sizeBehaviourWrap ? 1 : 0;
    if (measure.verticalBehavior == sizeBehaviourWrap) {
      skipHorizontalMeasure = true;
    }
    // Example: horizontal behaviour 3 with dimensionRatio 1.5 marks the width as ratio-bound; with
    // dimensionRatio 0 neither flag is set and both behaviours stay as read from the widget.
    if (sizeBehaviourMatchConstraint != 0 && widget.dimensionRatio > 0.0f) {
      measureWidth = true;
    }
    if (skipHorizontalMeasure && widget.dimensionRatio > 0.0f) {
      measureHeight = true;
    }
    // a ratio-bound dimension whose rule is 4 is measured with behaviour 1
    if (measureWidth && matrix[0] == 4) {
      measure.horizontalBehavior = 1;
    }
    if (measureHeight&& matrix[1] == 4) {
      measure.verticalBehavior = 1;
    }
    ((ConstraintLayout.b_2) measurer).a(widget, measure);
    widget.setWidth(measure.measuredWidth);
    widget.setHeight(measure.measuredHeight);
    widget.wrapNeeded = measure.wrapNeeded;
    // Stores the baseline and derives wrapNeeded from it: baseline 12 gives true, 0 gives false.
    widget.wrapNeeded = (widget.baseline = measure.baseline) > 0 ? true : false;
    measure.forceLayout = false;
    return measure.measured;
  }

  public final void applyDimensions(ConstraintContainer layout, int width, int height) {
    // retrieve existing minimum sizes
    int previousMinWidth = layout.minWidth;
    int previousMinHeight = layout.minHeight;
    // clear the minimum sizes while resizing
    layout.minWidth = 0;
    layout.minHeight = 0;
    layout.setWidth(width);
    layout.setHeight(height);
    // restore or reset minimum width
    if (previousMinWidth < 0) {
      // A negative previous minimum such as -5 is stored as 0, while 40 is restored as 40.
      layout.minWidth = 0;
    } else {
      layout.minWidth = previousMinWidth;
    }
    // restore or reset minimum height
    if (previousMinHeight < 0) {
      layout.minHeight = 0;
    } else {
      layout.minHeight = previousMinHeight;
    }
    // Updates the container given to the constructor, which need not be the one passed in.
    this.layout.updateLayout();
  }

  /**
   * Holds inputs (behaviours, dimensions, forceLayout) before the listener call; the measured
   * sizes, baseline, wrapNeeded and measured are read back afterwards.
   */
  public static final class MeasureResult {
    public int baseline;
    public boolean forceLayout;
    public int horizontalBehavior;
    public int horizontalDimension;
    public boolean measured;
    public int measuredHeight;
    public int measuredWidth;
    public int verticalBehavior;
    public int verticalDimension;
    public boolean wrapNeeded;
  }
}
