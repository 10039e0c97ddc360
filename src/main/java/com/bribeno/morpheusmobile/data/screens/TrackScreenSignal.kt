/*
 * Sealed base of the Show signal classes, so a when over it can cover every subclass without an
 * else branch.
 */
package com.bribeno.morpheusmobile.data.screens

sealed class TrackScreenSignal
