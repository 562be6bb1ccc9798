/*
 * Integer constants for off and on states and a maximum level.
 */
package app.constants2;

public abstract class CameraModes {

    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
    public static final int MAX_LEVEL = 11;
}
