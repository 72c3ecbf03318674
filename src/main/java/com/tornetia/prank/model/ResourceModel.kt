package com.tornetia.prank.model

import java.io.Serializable

/**
 * Equality follows the list contents, which stay mutable after construction.
 */
data class ResourceModel(var PrankSounds: MutableList<CategoryInfo>) : Serializable
