package com.bribeno.morpheusmobile.data.models.challenge

/**
 * A challenge as the app keeps it in the challenge table; isNew is set while syncing, not stored.
 */
class Challenge {
    var uuid: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var imageUrl: String? = null
    var type: String? = null
    var title: String? = null
    var description: String? = null
    var joined: Boolean = false
    var isNew: Boolean = false
}
