/*
 * Holds three fixed integer attribute values in a public static array.
 */
package app.clipart;

public final class AttributeIds {
    public static final int[] attributeValues = {2130969340, 2130969341, 2130969342};

}
