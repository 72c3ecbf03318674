package com.tornetia.prank.manager

import com.google.gson.Gson
import com.tornetia.prank.LocalServer
import com.tornetia.prank.model.ResourceModel
import com.tornetia.prank.utils.Constants
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResourceManagerTest {
    private fun categories() = ResourceManager.resourceModel().prankSounds.map { it.categoryId }

    @Test
    fun bundledCatalogAtStart_downloadReplacesAndCachesIt() {
        assertEquals(listOf("Airhorn", "Animal Sound", "Gun", "Hair Clipper"), categories())
        LocalServer().use { runBlocking { ResourceManager.downloadResource() } }
        assertEquals(listOf("Airhorn", "Animal Sound", "Gun", "Hair Clipper", "Fart"), categories())
        val cached = Gson().fromJson(File(Constants.TEMP_RESOURCE_FILE).readText(), ResourceModel::class.java)
        assertEquals(ResourceManager.resourceModel(), cached)
        // The host is gone: the failure is swallowed and the catalog stays.
        runBlocking { ResourceManager.downloadResource() }
        assertEquals(5, categories().size)
    }
}
