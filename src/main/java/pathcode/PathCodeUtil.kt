package pathcode

/**
 * Path codes in deep links: "research://app_research/path=<code>?...". The hundreds digit of the
 * code names the study module (1 sleep, 3 vascular/PWV, 4 lifestyle, 5 sollelor, as the links
 * built in app/jsbridge2/AgreementJsInterface.kt show); the rest names a page in that module.
 */
object PathCodeUtil {
    private val MODULE_ROUTES = mapOf(
        1 to "/Sleep/SleepHomeFragment",
        3 to "/PwvProject",
        4 to "/BpLifestyle/BpLifestyleHomeFragment",
        5 to "/Sollelor/SollelorHomeFragment"
    )

    /** "/path=103" gives "103"; a path without the prefix is returned as it is. */
    @JvmStatic
    fun decode(path: String?): String = path.orEmpty().removePrefix("/").removePrefix("path=")

    /** The route path of the code's module, or the code itself when no module matches. */
    @JvmStatic
    fun getPath(code: String): String = MODULE_ROUTES[module(code)] ?: code

    /** The module number the code carries (its hundreds digit), 0 when it is not a code. */
    @JvmStatic
    fun getProjectId(code: String): Int = module(code)

    private fun module(code: String): Int = (code.toIntOrNull() ?: 0) / 100
}
