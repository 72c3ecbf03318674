/*
 * Follows ResourceManager's catalog through one sequence: the bundled catalog at start, then a
 * download from the local server that replaces it and writes the cache file. A later failed
 * download keeps the catalog. Last, a category and a sound go through Java serialization after
 * their images are loaded.
 */
package com.tornetia.prank.manager

import com.google.gson.Gson
import com.tornetia.prank.LocalServer
import com.tornetia.prank.model.ResourceModel
import com.tornetia.prank.model.ShowSoundInfo
import com.tornetia.prank.utils.Constants
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
class ResourceManagerTest {
    private fun categories() = ResourceManager.resourceModel().prankSounds.map { it.categoryId }

    @Test
    fun bundledCatalogAtStart_downloadReplacesAndCachesIt() {
        assertEquals(listOf("Airhorn", "Animal Sound", "Gun", "Hair Clipper"), categories())
        // downloadResource suspends, so runBlocking waits for it before the catalog is checked.
        LocalServer().use { runBlocking { ResourceManager.downloadResource() } }
        assertEquals(listOf("Airhorn", "Animal Sound", "Gun", "Hair Clipper", "Fart"), categories())
        val cached = Gson().fromJson(File(Constants.TEMP_RESOURCE_FILE).readText(), ResourceModel::class.java)
        // The cache file must decode to a model equal to the one held in memory.
        assertEquals(ResourceManager.resourceModel(), cached)
        // The host is gone: the failure is swallowed and the catalog stays.
        runBlocking { ResourceManager.downloadResource() }
        assertEquals(5, categories().size)
        // A category and its sound still serialize once their images are loaded.
        val category = ResourceManager.resourceModel().prankSounds.first()
        val sound = ShowSoundInfo(category.categoryId, category.soundList.first())
        // The images are loaded first on purpose: serialization has to succeed while they are
        // populated.
        assertNotNull(category.categoryImage())
        assertNotNull(sound.previewImage())
        ObjectOutputStream(ByteArrayOutputStream()).use { it.writeObject(category); it.writeObject(sound) }
    }
}
