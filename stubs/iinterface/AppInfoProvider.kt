/* Stand-in for the phone maker's closed networking SDK's app facts (the package name sent with requests). */
package iinterface

interface AppInfoProvider {
    fun packageName(): String
}
