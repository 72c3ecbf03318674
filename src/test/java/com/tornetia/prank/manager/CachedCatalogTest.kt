/*
 * Checks that a catalog JSON written to the cache file before ResourceManager is first read
 * replaces the bundled one. It looks for the Fart category, which only the server stub's catalog
 * has.
 */
package com.tornetia.prank.manager

import com.tornetia.prank.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CachedCatalogTest {
    @Test
    fun cachedCatalogIsLoadedAtStart() {
        File(Constants.TEMP_RESOURCE_FILE).writeText(File("stubs/server/data/resource_android_v5.json").readText())
        assertEquals("Fart", ResourceManager.resourceModel().prankSounds.last().categoryId)
    }
}
