/*
 * An interface with no members, so an empty object implements it.
 */
package com.tortevo.mobile.register.usecases

interface ILocalisationUseCase
