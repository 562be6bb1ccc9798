/*
 * Holds a person's profile as nullable strings and overrides toString so that logs show some
 * fields only as present or absent.
 */
package com.heytap.research.common.bean

/**
 * Every field defaults to null, so a no-argument instance is valid and each value can be set
 * later.
 */
data class PersonalBean(
        var userName: String? = null,//真实姓名
        var nickName: String? = null,//昵称
        var phoneNumber : String? = null,
        //生日
        var birthday: String? = null,
        //身高
        var height: String? = null,
        //体重
        var weight: String? = null,

        var sex: String? = null,
        var nationality: String?= null,// 民族
        var ethnicity:String?= null,//族群
        var handedness: String? = null,//惯用手
        var education: String? = null,//教育程度
        var educationalYears: String? = null,//受教育年限
        var bloodType: String? = null//血型
) {

    // Personal fields are reported only as present or absent
    override fun toString(): String {
        // Birthday, height, weight and sex print as true or false via isNullOrEmpty, so an empty
        // string counts as absent; name, nickname and phone number are left out, while the other
        // fields print their raw values.
        return "PersonalBean(" +
                "hasBirthday=${!(birthday.isNullOrEmpty())}, hasHeight=${!(height.isNullOrEmpty())}, hasWeight=${!(weight.isNullOrEmpty())}, hasSex=${!(sex.isNullOrEmpty())}" +
                ", nationality=$nationality, ethnicity=$ethnicity, handedness=$handedness, education=$education" +
                ", educationalYears=$educationalYears," +
                " bloodType=$bloodType" +
                ")"
    }
}
