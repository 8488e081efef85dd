/*
 * Declares a generic SelectSink class, parameterised by element type, without members.
 */
package com.dormelor.sdk.library

public class ReceiveSelectClause<T> : SelectSink
