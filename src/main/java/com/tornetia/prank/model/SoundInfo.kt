/*
 * Holds one sound's metaId, metaName and type, and is serializable inside CategoryInfo.
 */
package com.tornetia.prank.model

import java.io.Serializable

data class SoundInfo(var metaId: String, var metaName: String, var type: Int) : Serializable
