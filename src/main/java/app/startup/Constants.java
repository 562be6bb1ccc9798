/*
 * Holds one static default of 40; the field is not final, so any code can change it.
 */
package app.startup;

public abstract class Constants {
    public static int DEFAULT_VALUE = 40;
}
