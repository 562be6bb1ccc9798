/* Stand-in for the phone maker's closed networking SDK's statistics helper (only passed around; no statistics are sent). */
package com.heytap.nearx.taphttp.statitics

class HttpStatHelper
