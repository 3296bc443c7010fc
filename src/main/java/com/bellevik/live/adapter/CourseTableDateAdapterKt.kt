package com.bellevik.live.adapter
