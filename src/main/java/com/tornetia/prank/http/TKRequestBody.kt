/*
 * Request payload for TKFunction.config. Gson uses these property names as the JSON keys.
 */
package com.tornetia.prank.http

data class TKRequestBody(
    var client_name: String,
    var client_version: String,
    var timestamp: Long,
    var category: String,
    var bundle_id: String,
    var platform: String
)
