/* Stand-in for the closed customer feedback SDK's request record types
 * (com.customer.feedback.sdk.model.RequestData): the kinds the app's callback tells apart. */
package com.customer.feedback.sdk.model

sealed class RequestData(val content: String?) {
    class OpenId(content: String?) : RequestData(content)
    class Brand(content: String?) : RequestData(content)
    class Model(content: String?) : RequestData(content)
    class Os(content: String?) : RequestData(content)
    class Contact(content: String?) : RequestData(content)
    class Log(content: String?) : RequestData(content)
    class Statistics(content: String?) : RequestData(content)
    class Feedback(content: String?) : RequestData(content)
}
