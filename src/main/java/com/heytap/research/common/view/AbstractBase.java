/*
 * Declares an empty abstract class with no fields or methods for subclasses to inherit.
 */
package com.heytap.research.common.view;

public abstract class AbstractBase {
}
