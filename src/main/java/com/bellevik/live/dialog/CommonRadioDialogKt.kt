/*
 * Declares only an empty class with no members or behaviour.
 */
package com.bellevik.live.dialog

class CommonRadioDialogKt
