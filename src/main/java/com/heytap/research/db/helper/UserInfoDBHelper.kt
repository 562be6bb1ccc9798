/*
 * Sets up the same lazy database handle and lazily created private instance as the other helpers,
 * but has no database operations.
 */
package com.heytap.research.db.helper

import com.heytap.research.db.DBHelper

class UserInfoDBHelper private constructor() {

    private val dbLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DBHelper.getInstance().getDatabase()
    }

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
            UserInfoDBHelper()
        }
    }
}
