package app.mine.request

import api.research.UserProfileApi

/**
 * The personal-info requests of the Me tab: the same user-profile update that api.research.UserProfileApi sends.
 */
typealias PersonalInfoRepository = UserProfileApi
