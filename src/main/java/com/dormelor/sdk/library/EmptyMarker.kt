/*
 * Class with no members, so its instances differ only by identity.
 */
package com.dormelor.sdk.library

class EmptyMarker
