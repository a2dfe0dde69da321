package com.tortevo.mobile.virtual_classes.client

import com.fasterxml.jackson.databind.ObjectMapper
import com.tortevo.mobile.core.model.UserCredentials
import com.tortevo.mobile.register.usecases.ILocalisationUseCase
import com.tortevo.mobile.virtual_classes.feature.IVirtualClassesFeature

import javax.inject.Inject
import javax.inject.Provider

import okhttp3.OkHttpClient

/** Keeps the credentials as their Provider, so they are read when needed, not at construction. */
class VirtualClassesClient @Inject constructor(
    private val userCredentialsProvider: Provider<UserCredentials>,
    private val objectMapper: ObjectMapper,
    private val authorizableHttpClient: OkHttpClient,
    private val feature: IVirtualClassesFeature,
    private val localisationUseCase: ILocalisationUseCase
)
