/*
 * Declares a member-less interface that types can implement as a tag.
 */
package com.dormelor.sdk.library

interface Marker
