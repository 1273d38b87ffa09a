/*
 * Declares an empty internal class, visible only inside its module.
 */
package com.ixbelix.suishentingfm.bean

internal class AudioAccessExternalSyntheticBackport0 {
}
