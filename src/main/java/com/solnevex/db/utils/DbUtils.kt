/*
 * Shortcut to the search-history DAO of the shared AppDatabase, resolved on first use.
 */
package com.solnevex.db.utils

import com.solnevex.db.AppDatabase

object DbUtils {

    @JvmStatic
    val searchHistoryDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppDatabase.instance.getSearchHistoryDao() }
}
