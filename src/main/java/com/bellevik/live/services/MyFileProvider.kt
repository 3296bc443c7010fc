/*
 * Subclasses androidx FileProvider without changes, giving the app its own provider class.
 */
package com.bellevik.live.services

import androidx.core.content.FileProvider

class MyFileProvider : FileProvider()
