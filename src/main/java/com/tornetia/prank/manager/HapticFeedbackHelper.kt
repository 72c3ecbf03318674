/*
 * Maps three gestures to a time value and an amplitude for clickVibrator. On MIUI devices, as
 * reported by DeviceBrandTools, the time value is doubled. Only clickVibrator() also plays the
 * click sound.
 */
package com.tornetia.prank.manager

import notchtools.geek.com.notchtools.helper.DeviceBrandTools

object HapticFeedbackHelper {

    /**
     * The amplitude is 37 on every device. Only the time value changes, 10 on MIUI and 5
     * elsewhere.
     */
    fun shapeBrowVibrator() {
        if (DeviceBrandTools.getInstance().isMiui) {
            clickVibrator(10, 37)
        } else {
            clickVibrator(5, 37)
        }
    }

    fun tapVibrator() {
        if (DeviceBrandTools.getInstance().isMiui) {
            clickVibrator(10, 63)
        } else {
            clickVibrator(5, 63)
        }
    }

    fun clickVibrator() {
        if (DeviceBrandTools.getInstance().isMiui) {
            clickVibrator(14, 81)
        } else {
            clickVibrator(7, 81)
        }
        playClickSound()
    }

    private fun clickVibrator(time: Long, amplitude: Int) {
    }

    private fun playClickSound() {
    }
}
