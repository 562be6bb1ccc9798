/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.platform.usercenter.sdk.verifysystembasic.utils;

public abstract class VerifySysUtils {
}
