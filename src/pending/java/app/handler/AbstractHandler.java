/*
 * Provides an empty abstract base implementing okhttp3.m for handlers to extend.
 */
package app.handler;

import okhttp3.m;

/**
 * Declares no members, so concrete subclasses must implement all of m's abstract methods.
 */
public abstract class AbstractHandler implements m {
}
