/*
 * Declares an empty abstract class with no members.
 */
package com.heytap.research.vascular.widget;

public abstract class PwvWidgetHelper {

}
