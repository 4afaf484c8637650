/*
 * Holds the store identifiers for current and retired subscriptions and the one-time purchase,
 * grouped into monthly, yearly and in-app lists. The query lists and the server type code all come
 * from these same private groups, so adding an identifier to a group updates both.
 */
package com.app.features.billing

object BillingConstants {

    const val MONTHLY_SKU = "monthly04"
    const val YEARLY_SKU = "yearly03"
    const val FOREVER_SKU = "forever"

    /**
     * Old SKUs, still recognised.
     */
    private const val OLD_MONTHLY_SKU_1 = "monthly"
    private const val OLD_MONTHLY_SKU_2 = "new_monthly"
    private const val OLD_MONTHLY_SKU_3 = "new_monthly_2"
    private const val OLD_MONTHLY_SKU_4 = "new_monthly_3"
    private const val OLD_MONTHLY_SKU_5 = "monthly03"

    private const val OLD_YEARLY_SKU_1 = "yearly"
    private const val OLD_YEARLY_SKU_2 = "new_yearly_2"
    private const val OLD_YEARLY_SKU_3 = "new_yearly_3"

    /**
     * The retired identifiers are kept here so that purchases made under them are still classed as
     * monthly.
     */
    private val ALL_MONTHLY_SKU = listOf(
        MONTHLY_SKU,
        OLD_MONTHLY_SKU_1,
        OLD_MONTHLY_SKU_2,
        OLD_MONTHLY_SKU_3,
        OLD_MONTHLY_SKU_4,
        OLD_MONTHLY_SKU_5
    )
    private val ALL_YEARLY_SKU = listOf(
        YEARLY_SKU,
        OLD_YEARLY_SKU_1,
        OLD_YEARLY_SKU_2,
        OLD_YEARLY_SKU_3
    )

    private val SUBSCRIPTIONS_SKU = ALL_MONTHLY_SKU + ALL_YEARLY_SKU
    private val IN_APP_SKU = listOf(FOREVER_SKU)

    /**
     * Only the exact string "inapp" selects the one-time list; any other type returns both
     * subscription groups.
     */
    fun getSkuList(type: String) = if (type == "inapp") {
        IN_APP_SKU
    } else {
        SUBSCRIPTIONS_SKU
    }

    fun getFullSkuList(): List<String> {
        return IN_APP_SKU + SUBSCRIPTIONS_SKU
    }

    /**
     * Server type code: 1 monthly, 4 yearly, 5 in-app, 0 unknown.
     */
    fun getTypeOfSkuForServer(sku: String): Int {
        // The checks run monthly, then yearly, then in-app. For example, "new_yearly_2" misses the
        // monthly list and returns 4, and an unlisted identifier returns 0.
        return if (ALL_MONTHLY_SKU.contains(sku)) {
            1
        } else if (ALL_YEARLY_SKU.contains(sku)) {
            4
        } else if (IN_APP_SKU.contains(sku)) {
            5
        } else {
            0
        }
    }
}
