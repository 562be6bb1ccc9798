/* Stand-in for the phone maker's closed networking SDK's request engine type (also imported as app.useragent.IRequestHandler). */
package iinterface

import com.heytap.nearx.net.NetRequest
import com.heytap.nearx.net.NetResponse

interface IRequestHandler {
    fun handle(request: NetRequest): NetResponse
}
