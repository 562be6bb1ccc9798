/*
 * Declares two int status constants: a default of zero and 0xb.
 */
package app.constants;

public abstract class StatusConstants {

    public static final int STATUS_DEFAULT = 0x0;

    public static final int STATUS_CODE_11 = 0xb;
}
