/*
 * Typed item exposing a label, a description and a match test.
 */
package com.dormelor.sdk.library

public interface LabelledItem<T> : DeclarationContainer, AnnotatedElement {

    public val label: String

    public val description: String

    public fun matches(other: Any?): Boolean
}
