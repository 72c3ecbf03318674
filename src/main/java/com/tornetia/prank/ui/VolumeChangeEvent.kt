/*
 * Declares VolumeChangeEvent, an empty event class that carries no data.
 */
package com.tornetia.prank.ui

class VolumeChangeEvent
