package com.bellevik.live.widget
