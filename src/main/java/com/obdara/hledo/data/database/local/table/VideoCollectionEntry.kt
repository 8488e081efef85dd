package com.obdara.hledo.data.database.local.table

/** A collected video, a row of the local collection table (CollectionDbHelper). */
class VideoCollectionEntry {
    var id = 0
    var type_pid = 0
}
