/*
 * Event object that carries a top margin value as a plain integer.
 */
package com.tornetia.prank.model

data class NotchStatusFreshEvent(var topMargin: Int)
