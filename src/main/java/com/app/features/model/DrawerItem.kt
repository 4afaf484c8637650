/*
 * Drawer entry with a title, plus an optional web destination and click action that default to
 * empty and no-op.
 */
package com.app.features.model

data class DrawerItem(val title:String, val destinationWeb:String = "", val customClick:()-> Unit = {})
