/*
 * Serializable holder for a resolved place, with its administrative names, street address and
 * lat/lon coordinates.
 */
package com.alleno.txutils.network.model

import java.io.Serializable

data class LocationInfoBean(
    var country: String,
    var province: String,
    var city: String,
    var district: String,
    var address: String,
    var lat: Double,
    var lon: Double
) : Serializable
