/*
 * Checks the client's injection factory. create calls no Provider, and every get builds a new
 * client, asking each dependency Provider once. The credentials Provider is stored, never called.
 * Fields are read by reflection and compared by identity.
 */
package com.tortevo.mobile.virtual_classes.client

import com.fasterxml.jackson.databind.ObjectMapper
import com.tortevo.mobile.core.model.UserCredentials
import com.tortevo.mobile.register.usecases.ILocalisationUseCase
import com.tortevo.mobile.virtual_classes.feature.IVirtualClassesFeature
import javax.inject.Provider
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test

class VirtualClassesClient_FactoryTest {
    /**
     * Counts get calls and returns the same value each time, so the identity checks hold.
     */
    private class Counting<T>(private val value: T) : Provider<T> {
        var calls = 0
        override fun get(): T = value.also { calls++ }
    }

    /**
     * Reads a private constructor property through its backing field, which carries the property's
     * name.
     */
    private fun VirtualClassesClient.held(field: String): Any? =
        javaClass.getDeclaredField(field).apply { isAccessible = true }.get(this)

    @Test
    fun eachGetBuildsANewClientFromFreshlyResolvedDependenciesAndTheCredentialsProvider() {
        val objectMapper = ObjectMapper()
        val httpClient = OkHttpClient()
        val virtualClassesFeature = object : IVirtualClassesFeature {}
        val localisationUseCase = object : ILocalisationUseCase {}
        val credentials = Counting(UserCredentials())
        val mapper = Counting(objectMapper)
        val http = Counting(httpClient)
        val feature = Counting<IVirtualClassesFeature>(virtualClassesFeature)
        val localisation = Counting<ILocalisationUseCase>(localisationUseCase)
        val providers = listOf(credentials, mapper, http, feature, localisation)

        val factory = VirtualClassesClient_Factory.create(credentials, mapper, http, feature, localisation)
        // create only stores the Providers.
        assertEquals(listOf(0, 0, 0, 0, 0), providers.map { it.calls })

        val first = factory.get()
        val second = factory.get()
        assertNotSame(first, second)
        // Two builds call each dependency Provider twice. The credentials Provider stays at 0,
        // because the client keeps the Provider itself.
        assertEquals(listOf(0, 2, 2, 2, 2), providers.map { it.calls })
        assertSame(credentials, first.held("userCredentialsProvider"))
        assertSame(objectMapper, first.held("objectMapper"))
        assertSame(httpClient, first.held("authorizableHttpClient"))
        assertSame(virtualClassesFeature, first.held("feature"))
        assertSame(localisationUseCase, first.held("localisationUseCase"))

        // newInstance takes the resolved values plus the credentials Provider, and stores them as
        // given.
        val direct = VirtualClassesClient_Factory.newInstance(
            credentials, objectMapper, httpClient, virtualClassesFeature, localisationUseCase
        )
        assertSame(credentials, direct.held("userCredentialsProvider"))
        assertSame(httpClient, direct.held("authorizableHttpClient"))
    }
}
