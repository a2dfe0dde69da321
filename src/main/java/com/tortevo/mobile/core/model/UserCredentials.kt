/*
 * An empty class with no members, built by its default constructor.
 */
package com.tortevo.mobile.core.model

class UserCredentials
