/*
 * Keeps, for each function-type key, the watch model codes that belong to it. It answers per-model
 * questions with three values: true, false, or null when a rule does not decide the model. The
 * public check methods each send a function type to one private rule and return null for any type
 * they do not handle. Rules differ on a null or empty model: some count it as supported and some
 * do not.
 */
package health.ui.shell

/**
 * Device model rules per function type.
 */
internal object FeatureModelRules {

    private const val FUNCTION_BP = "function_bp"
    private const val FUNCTION_BP_TAYCAN = "function_bp_taycan"
    private const val FUNCTION_PERSONAL_INFO = "function_personal_info"
    private const val FUNCTION_PWV = "function_pwv"
    private const val FUNCTION_HEALTH_PROFILE = "function_health_profile"
    private const val MODEL_OWW211 = "OWW211"
    private const val MODEL_OWW212 = "OWW212"
    private const val MODEL_OWW213 = "OWW213"
    private const val MODEL_OWW221 = "OWW221"
    private const val MODEL_OWW242 = "OWW242"
    private const val MODEL_OWW251 = "OWW251"
    private const val MODEL_OWW261 = "OWW261"
    private const val MODEL_OWW262 = "OWW262"
    private const val MODEL_OWW263 = "OWW263"
    private const val MODEL_OWW264 = "OWW264"

    /**
     * Each list builder returns a new mutable list on every call, so a caller that changes a
     * result from getModelList does not alter later results.
     */
    private fun personalInfoModelCodes(): List<String> {
        return mutableListOf(MODEL_OWW221, MODEL_OWW251, MODEL_OWW242, MODEL_OWW261, MODEL_OWW262)
    }

    private fun healthProfileModelCodes(): List<String> {
        return mutableListOf(MODEL_OWW251, MODEL_OWW242, MODEL_OWW261, MODEL_OWW262, MODEL_OWW263, MODEL_OWW264)
    }

    private fun pwvModelCodes(): List<String> {
        return mutableListOf(MODEL_OWW211, MODEL_OWW221, MODEL_OWW251, MODEL_OWW262, MODEL_OWW261)
    }

    private fun bpModelCodes(): List<String> {
        return mutableListOf(MODEL_OWW221, MODEL_OWW251, MODEL_OWW242, MODEL_OWW261, MODEL_OWW263, MODEL_OWW264)
    }

    private fun taycanModelCodes(): List<String> {
        return mutableListOf(MODEL_OWW261, MODEL_OWW263, MODEL_OWW264)
    }

    /**
     * Any type without a rule gives an empty list, not null.
     */
    fun getModelList(type: String): List<String> = when (type) {
        FUNCTION_PERSONAL_INFO -> personalInfoModelCodes()
        FUNCTION_HEALTH_PROFILE -> healthProfileModelCodes()
        FUNCTION_PWV -> pwvModelCodes()
        FUNCTION_BP -> bpModelCodes()
        FUNCTION_BP_TAYCAN -> taycanModelCodes()
        else -> mutableListOf()
    }

    fun checkModel(type: String, model: String?): Boolean? = when (type) {
        FUNCTION_PWV -> isPwvModelSupported(model)
        FUNCTION_BP -> isKnownBpModel(model)
        else -> null
    }

    /**
     * Null or empty counts as a known BP model. A code outside the BP list gives null, not false,
     * e.g. OWW262 or OWW211.
     */
    private fun isKnownBpModel(model: String?): Boolean? = when {
        model.isNullOrEmpty() -> true
        model in bpModelCodes() -> true
        else -> null
    }

    /**
     * Unlike isKnownBpModel, null or empty is false here, and only OWW221 is an explicit false.
     * Codes such as OWW211 and OWW262 give null.
     */
    private fun isBpModelSupported(model: String?): Boolean? = when {
        model.isNullOrEmpty() -> false
        model in listOf(MODEL_OWW251, MODEL_OWW261, MODEL_OWW263, MODEL_OWW264, MODEL_OWW242) -> true
        MODEL_OWW221 == model -> false
        else -> null
    }

    private fun isPwvModelSupported(model: String?): Boolean? = when {
        model.isNullOrEmpty() -> true
        model in pwvModelCodes() -> true
        else -> null
    }

    /**
     * OWW261, OWW263 and OWW264 are special, while OWW221, OWW242 and OWW251 are not. Any other
     * code, such as OWW262, gives null, and null or empty gives false.
     */
    private fun isBpSpecialModel(model: String?): Boolean? = when {
        model.isNullOrEmpty() -> false
        model in listOf(MODEL_OWW261, MODEL_OWW263, MODEL_OWW264) -> true
        MODEL_OWW221 == model || MODEL_OWW242 == model || MODEL_OWW251 == model -> false
        else -> null
    }

    /**
     * True for every value except OWW262, null included.
     */
    fun isNotPwvRestricted(model: String?): Boolean = MODEL_OWW262 != model

    /**
     * Personal info and health profile share one rule that never returns null, so only the PWV and
     * BP branches and unknown types can give null.
     */
    fun checkModelSupport(type: String, model: String?): Boolean? {
        return when (type) {
            FUNCTION_PWV -> isPwvModelRestricted(model)
            FUNCTION_BP -> isBpModelSupported(model)
            FUNCTION_PERSONAL_INFO, FUNCTION_HEALTH_PROFILE -> isPersonalInfoModelSupported(model)
            else -> null
        }
    }

    fun checkBpModel(type: String, model: String?): Boolean? {
        return when (type) {
            FUNCTION_BP -> isBpSpecialModel(model)
            else -> null
        }
    }

    /**
     * OWW211 and OWW221 give false, and OWW251, OWW261 and OWW262 give true. Other codes, such as
     * OWW242, give null, and null or empty gives false.
     */
    private fun isPwvModelRestricted(model: String?): Boolean? {
        return when {
            model.isNullOrEmpty() -> false
            MODEL_OWW211 == model || MODEL_OWW221 == model -> false
            model in listOf(MODEL_OWW251, MODEL_OWW261, MODEL_OWW262) -> true
            else -> null
        }
    }

    /**
     * Works as a deny list: only null, empty and the four listed codes are rejected, so any other
     * string is treated as supported.
     */
    private fun isPersonalInfoModelSupported(model: String?): Boolean {
        return when {
            model.isNullOrEmpty() -> false
            model in listOf(MODEL_OWW211, MODEL_OWW212, MODEL_OWW213, MODEL_OWW221) -> false
            else -> true
        }
    }
}
