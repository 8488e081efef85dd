package com.dormelor.sdk.library

/** Makes the render-view factory of a screen's player; the screen's subclass picks which. */
abstract class u910u90fu90au913u908u910u907u906u90b {
    abstract fun ऐइऔअऔइआ(): u909u905u913u90f
}

/** The render-view factory (u913u90cu907u905u905u908u90au907), under the names its makers use. */
typealias u909u905u913u90f = u913u90cu907u905u905u908u90au907
typealias u905u90fu906u908u914u90bu914 = u913u90cu907u905u905u908u90au907
