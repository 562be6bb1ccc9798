/*
 * Open subclass with no body that inherits all behaviour from AbstractWebExtActivity.
 */
package com.heytap.webpro.core

open class WebProActivity: AbstractWebExtActivity()
