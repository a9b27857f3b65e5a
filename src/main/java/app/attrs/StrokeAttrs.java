/*
 * Holds a fixed pair of attribute resource ids in their declared order.
 */
package app.attrs;

public final class StrokeAttrs {
    public static final int[] attributeIds = {
      2130969263,
      2130969264
    };
  }
