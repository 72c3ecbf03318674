/*
 * Serializable holder of three integers, stored as PlaceVideoConfig timing entries.
 */
package com.tornetia.prank.giftboss

import java.io.Serializable

class DateSetting(
    var day: Int,
    var begin: Int,
    var ratio: Int
): Serializable
