/*
 * Integer status codes, with NONE at 0 and READY at 1.
 */
package device.status;

/**
 * Status code constants.
 */
public abstract class StatusCodes {
  public static final int STATUS_NONE = 0;

  public static final int STATUS_READY = 1;

  public static final int STATUS_ACTIVE = 1 << 3;

  /**
   * The shift is applied before the OR, so this is 8 | 3, which is 11.
   */
  public static final int STATUS_DONE = 1 << 3 | 3;
}
