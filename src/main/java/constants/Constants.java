/*
 * Holds public integer constants, each named after the value it holds.
 */
package constants;

/**
 * description ：所有数值类常量
 */
public abstract class Constants {
    public static final int ZERO = 0;
    public static final int ELEVEN = 11;
}
