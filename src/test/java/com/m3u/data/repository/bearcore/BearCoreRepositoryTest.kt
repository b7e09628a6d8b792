package com.m3u.data.repository.bearcore

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.m3u.data.api.ApiModule
import com.m3u.data.database.dao.PlaylistDao
import com.m3u.stubs.DeviceServiceStub
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BearCoreRepositoryTest {
    private val stub = DeviceServiceStub.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    // No local playlists: every DAO call answers an empty list.
    private val playlistDao = Proxy.newProxyInstance(
        PlaylistDao::class.java.classLoader, arrayOf(PlaylistDao::class.java)
    ) { _, _, _ -> emptyList<Any>() } as PlaylistDao

    private val repository = BearCoreRepository(
        context,
        ApiModule.provideBearCoreApi(
            ApiModule.provideRetrofitBuilder(
                ApiModule.provideChuckerOkhttpClient(context, ApiModule.provideOkhttpClient())
            )
        ),
        playlistDao
    )

    @Test
    fun registerStoresDeviceIdAndSupportCode() = runBlocking {
        val response = repository.registerDevice().getOrThrow()
        assertNotNull(response.supportCode)
        assertEquals(response.deviceId, repository.deviceId.first())
        assertEquals(response.supportCode, repository.supportCode.first())
    }

    @Test
    fun helloIsRefusedAndCarriesTheServiceVersionInfo() = runBlocking {
        stub.forceUpdate = true
        try {
            repository.registerDevice().getOrThrow()
            repository.sendHello().getOrThrow()
            assertEquals("NO_ENTITLEMENT", repository.entitlementState.value?.status)
            assertEquals(true, repository.updateState.value?.forceUpdate)
        } finally {
            stub.forceUpdate = false
        }
    }

    @Test
    fun playlistUrlAddedForTheDeviceIsPolledAndConfirmed() = runBlocking {
        val deviceId = repository.registerDevice().getOrThrow().deviceId
        assertTrue(repository.generatePairingToken().getOrThrow().token.isNotEmpty())
        val added = stub.addPlaylistUrl(
            deviceId, "http://127.0.0.1/list.m3u", "List", "M3U",
            metadata = mapOf("username" to "u")
        )
        val polled = repository.getPlaylistUrls().getOrThrow().playlists.orEmpty().single { it.id == added.id }
        assertEquals(mapOf("username" to "u"), polled.metadata)
        assertTrue(repository.confirmPlaylistUrlDelivery(polled.id).isSuccess)
        assertTrue(added.confirmed)
    }
}
