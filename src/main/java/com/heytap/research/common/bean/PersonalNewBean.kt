/*
 * Describes one personal-profile field as a key, display name, required flag, sort order, string
 * value and view type. Every property is mutable and has a default, so an instance can be built
 * empty and filled in later. The companion constants give the known field keys, the view-type
 * strings and the integer blood-pressure codes.
 */
package com.heytap.research.common.bean

data class PersonalNewBean(
    var key: String? = null,
    var name: String? = null,
    var required: Boolean = false,
    var sort: Int = 0,
    var value: String? = null,
    var viewSet: String? = null

) {
    companion object {
        const val KEY_SEX = "sex"
        const val KEY_BIRTHDAY = "birthday"
        const val KEY_USERNAME = "userName"
        const val KEY_NICKNAME = "nickName"
        const val KEY_PHONE_NUMBER = "phoneNumber"
        const val KEY_HEIGHT = "height"
        const val KEY_WEIGHT = "weight"
        const val KEY_NATIONALITY = "nationality"
        const val KEY_ETHNICITY = "ethnicity"
        const val KEY_EDUCATION = "education"
        const val KEY_EDUCATIONAL_YEARS = "educationalYears"
        const val KEY_BLOOD_TYPE = "bloodPressureType"
        const val KEY_HANDEDNESS = "handedness"

        const val VIEW_RADIO_BUTTON = "radio_button"
        const val VIEW_WEIGHT_PICKER = "weight_picker"
        const val VIEW_STRING_PICKER = "string_picker"
        const val VIEW_BIRTHDAY_PICKER = "birthday_picker"
        const val VIEW_JUMP_ACTIVITY = "jump_activity"
        const val VIEW_EDITTEXT = "edittext"
        const val VIEW_OPTIONAL_OPTION = "optional_option_textview"

        //1未知 2正常血压 3正常高压 4高血压 5低血压
        const val BLOOD_TYPE_UNKNOWN = 1
        const val BLOOD_TYPE_NORMAL = 2
        const val BLOOD_TYPE_NORMAL_HIGH = 3
        const val BLOOD_TYPE_HYPERTENSION = 4
        const val BLOOD_TYPE_LOW = 5
    }

    /**
     * Builds a description that hides value for six keys (height, phone number, weight, user name,
     * sex and birthday) and prints only hasValue, which is true when value is neither null nor
     * empty. Every other key, including a null key, falls to the else branch and prints value as
     * it is.
     */
    override fun toString(): String {
        return when (key) {
            // For example, key phoneNumber with value "123" gives hasValue=true, and value "" or
            // null gives hasValue=false; the number itself is never printed.
            KEY_HEIGHT,
            KEY_PHONE_NUMBER,
            KEY_WEIGHT,
            KEY_USERNAME,
            KEY_SEX,
            KEY_BIRTHDAY ->
                "PersonalNewBean(" +
                        "key=$key, name=$name, " +
                        "hasValue=${!value.isNullOrEmpty()}, " +
                        "required=$required, " +
                        "sort=$sort, " +
                        "viewSet=$viewSet)"
            else -> "PersonalNewBean(" +
                    "key=$key, " +
                    "name=$name, " +
                    "value=$value, " +
                    "required=$required, " +
                    "sort=$sort, " +
                    "viewSet=$viewSet)"
        }
    }
}
