package com.oplus.nearx.track.autoevent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the closed event-tracking SDK's marker of code that its build plug-in instrumented for
 * automatic tracking (the calls to AutoTrackHelper stay in the code).
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Instrumented {
}
