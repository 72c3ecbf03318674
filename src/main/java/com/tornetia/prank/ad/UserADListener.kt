/*
 * Callbacks that RewardAdMax sends to the caller of playAd during one play.
 */
package com.tornetia.prank.ad

interface UserADListener {

    fun onHidden()

    fun onPlayFailed(error: String)

    fun onPlaySucceed()

    fun onReward()
}
