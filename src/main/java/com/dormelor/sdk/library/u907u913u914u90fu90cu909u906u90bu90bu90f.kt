package com.dormelor.sdk.library

/** A cast device connection: connected, failed, or a value it reported. */
interface u907u913u914u90fu90cu909u906u90bu90bu90f {
    fun ईआईऊऋईऐ(device: u914u90bu90cu90fu907u906u905u913u90fu908<*, *, *>)

    fun ऋअऊअअओऔऐ(device: u914u90bu90cu90fu907u906u905u913u90fu908<*, *, *>)

    fun इआउइ(eventedValue: u905u90au914u906u910u909u90c<*>)
}
