/*
 * View-type codes for root and child node rows, separate from 100 and 999.
 */
package com.bellevik.live.modules.main.common.adapter

const val TYPE_ROOT = 6000

const val TYPE_CHILD = 6001
