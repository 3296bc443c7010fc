package com.bellevik.live.dialog
