/*
 * Supplies subscription product ids and prices, each falling back to a built-in constant when
 * empty.
 */
package com.tornetia.prank.giftboss

import android.text.TextUtils
import java.io.Serializable

class GiftShopConfig : Serializable {

    /**
     * Each getter replaces an empty value with its constant and stores it, so setting a property
     * to an empty string restores the default on the next read.
     */
    var subNormalId = ""
        get() {
            if (TextUtils.isEmpty(field)) {
                field = ONE_WEEK_ID
            }
            return field
        }

    var subNormalPrice = ""
        get() {
            if (TextUtils.isEmpty(field)) {
                field = ONE_WEEK_PRICE
            }
            return field
        }

    var subNormalYearNoTrialId = ""
        get() {
            if (TextUtils.isEmpty(field)) {
                field = ONE_YEAR_NO_TRIAL_ID
            }
            return field
        }

    var subNormalYearNoTrialPrice = ""
        get() {
            if (TextUtils.isEmpty(field)) {
                field = ONE_YEAR_NO_TRIAL_PRICE
            }
            return field
        }

    /**
     * Always returns the two constant ids in a new list, whatever values were set on the id
     * properties.
     */
    fun subsList(): MutableList<String> {
        val list = ArrayList<String>()
        list.add(ONE_WEEK_ID)
        list.add(ONE_YEAR_NO_TRIAL_ID)
        return list
    }

    companion object {
        const val ONE_WEEK_ID = "com.prankapp.funnysound.weekly.4.99"
        const val ONE_WEEK_PRICE = "4.99"
        const val ONE_YEAR_NO_TRIAL_ID = "com.prankapp.funnysound.yearly.29.99"
        const val ONE_YEAR_NO_TRIAL_PRICE = "29.99"
    }
}
