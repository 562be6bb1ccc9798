/*
 * Declares an empty singleton object with no members, so it holds no state and offers nothing to
 * call.
 */
package com.platform.usercenter.verify.di.component

object SubComponentModule
