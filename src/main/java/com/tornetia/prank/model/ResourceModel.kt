/*
 * Root of the sound catalog; Gson fills prankSounds from the "PrankSounds" key.
 */
package com.tornetia.prank.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResourceModel(@SerializedName("PrankSounds") var prankSounds: MutableList<CategoryInfo>) : Serializable
