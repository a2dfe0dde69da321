/*
 * A member-less interface that an empty anonymous object can implement.
 */
package com.tortevo.mobile.virtual_classes.feature

interface IVirtualClassesFeature
